/*
 * Holds a keyboard theme's drawing settings as public mutable fields: style, shape and gradient
 * codes checked by the nested IntDef annotations, a colour array, stroke width, corner radius,
 * alpha values and background. The no-arg constructor fills default visual parameters. The two
 * long constructors set every listed value explicitly and differ only in typeTheme. Subclasses
 * such as BasicTheme rely on the no-arg constructor and then overwrite selected fields.
 */
package com.elrelin.telrotro.theme_keyboard;

import android.graphics.Color;

import androidx.annotation.IntDef;

public class Theme{
    @StyleType
    public int style;
    @ShapeType
    public int shape;
    @GradientType
    public int gradient;
    public int[] colors;
    public int id;
    public String name;
    public int resource;
    /**
     * These initializers still apply when a long constructor runs, because neither of those
     * constructors assigns labelColor, fillWithStrokeColor, bgKeyColor, keyPressColor,
     * keyPopupColor or isRun.
     */
    public int labelColor = 0;
    public int fillWithStrokeColor = 0;
    public int bgKeyColor = 0;
    public int keyPressColor = 0;
    public int keyPopupColor = 0;
    public float strokeWidth;
    public int speedColor;
    public int rangeColor;
    public float borderRadius;
    public float alpha = 255;
    public int keyAlpha = 30;
    public boolean isRun = true;
    public int backgroundColor = Color.BLACK;
    public int backgroundDrawable = 0;
    public int typeTheme = 0;


    /**
     * These defaults match GradientThemeBuilder's field initializers, so keep the two in step.
     * Field initializers such as alpha 255, keyAlpha 30 and backgroundColor Color.BLACK run before
     * this body.
     */
    public Theme() {
        this.gradient = GradientType.GRADIENT_1;
        this.shape = ShapeType.SHAPE_0;
        this.colors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLUE, Color.MAGENTA};
        this.style = StyleType.STYLE_1;
        this.strokeWidth = 1;
        this.speedColor = 50;
        this.rangeColor = 50;
        this.borderRadius = 8;
    }

    /**
     * Stores the given colors array itself rather than a copy, so later changes to that array show
     * in this theme, and typeTheme stays at its initializer value 0.
     */
    public Theme(int id, String name, int resource, int gradient, int shape, int[] colors, int style, float strokeWidth, int speedColor, int rangeColor, float borderRadius, float alpha, int keyAlpha, int backgroundColor, int backgroundDrawable) {
        this.name = name;
        this.resource = resource;
        this.gradient = gradient;
        this.shape = shape;
        this.colors = colors;
        this.style = style;
        this.strokeWidth = strokeWidth;
        this.speedColor = speedColor;
        this.rangeColor = rangeColor;
        this.borderRadius = borderRadius;
        this.alpha = alpha;
        this.keyAlpha = keyAlpha;
        this.backgroundColor = backgroundColor;
        this.backgroundDrawable = backgroundDrawable;
        this.id = id;
    }

    /**
     * Matches the previous constructor plus typeTheme. Neither long constructor calls Theme(), so
     * defaults such as the six-colour array are not applied and colors is exactly what the caller
     * passes, null included.
     */
    public Theme(int id, String name, int resource, int gradient, int shape, int[] colors, int style, float strokeWidth, int speedColor, int rangeColor, float borderRadius, float alpha, int keyAlpha, int backgroundColor, int backgroundDrawable, int typeTheme) {
        this.name = name;
        this.resource = resource;
        this.gradient = gradient;
        this.shape = shape;
        this.colors = colors;
        this.style = style;
        this.strokeWidth = strokeWidth;
        this.speedColor = speedColor;
        this.rangeColor = rangeColor;
        this.borderRadius = borderRadius;
        this.alpha = alpha;
        this.keyAlpha = keyAlpha;
        this.backgroundColor = backgroundColor;
        this.backgroundDrawable = backgroundDrawable;
        this.id = id;
        this.typeTheme = typeTheme;
    }

    /**
     * IntDef lets Android lint flag an int other than 0 or 1 assigned to gradient. Constants
     * declared inside the annotation are implicitly public static final and serve as the named
     * values.
     */
    @IntDef({0, 1})
    public @interface GradientType {
        public static final int GRADIENT_0 = 0;
        public static final int GRADIENT_1 = 1;
    }

    @IntDef({0, 1, 2})
    public @interface StyleType {
        public static final int STYLE_0 = 0;
        public static final int STYLE_1 = 1;
        public static final int STYLE_2 = 2;
    }

    @IntDef({0, 1, 2 , 3})
    public @interface ShapeType {
        public static final int SHAPE_0 = 0;
        public static final int SHAPE_1 = 1;
        public static final int SHAPE_2 = 2;
        public static final int SHAPE_3 = 3;
    }
}
