package com.elrelin.telrotro.theme_keyboard;

import android.graphics.Color;

import androidx.annotation.NonNull;

/**
 * Theme with a linear gradient angle and a diagonal flag, created only through Theme2Builder.
 */
public class Theme2 extends Theme {

    public float linearGradientDegree = 0;
    public boolean bottomLeftToTopRight = false;

    /**
     * Every inherited field is assigned here, so all values set by the implicit Theme() call are
     * replaced and Theme2's defaults come only from Theme2Builder. A field added to Theme needs a
     * line here, or it keeps Theme's default.
     */
    private Theme2(@NonNull Theme2Builder themeBuilder) {
        name = Theme2Builder.getName(themeBuilder);
        resource = Theme2Builder.getResource(themeBuilder);
        gradient = Theme2Builder.getGradient(themeBuilder);
        shape = Theme2Builder.getShape(themeBuilder);
        // This refers to the builder's array itself. Changing that array after build(), or
        // building several themes from one builder, means they all share it.
        colors = Theme2Builder.getColors(themeBuilder);
        style = Theme2Builder.getStyle(themeBuilder);
        labelColor = Theme2Builder.getLabelColor(themeBuilder);
        fillWithStrokeColor = Theme2Builder.getFillWithStrokeColor(themeBuilder);
        bgKeyColor = Theme2Builder.getBgKeyColor(themeBuilder);
        strokeWidth = Theme2Builder.getStrokeWidth(themeBuilder);
        speedColor = Theme2Builder.getSpeedColor(themeBuilder);
        rangeColor = Theme2Builder.getRangeColor(themeBuilder);
        borderRadius = Theme2Builder.getBorderRadius(themeBuilder);
        alpha = Theme2Builder.getAlpha(themeBuilder);
        keyAlpha = Theme2Builder.getKeyAlpha(themeBuilder);
        linearGradientDegree = Theme2Builder.getLinearGradientDegree(themeBuilder);
        backgroundColor = Theme2Builder.getBackgroundColor(themeBuilder);
        backgroundDrawable = Theme2Builder.getBackgroundDrawable(themeBuilder);
        isRun = Theme2Builder.isRun(themeBuilder);
        id = Theme2Builder.getId(themeBuilder);
        bottomLeftToTopRight = Theme2Builder.isBottomLeftToTopRight(themeBuilder);
        keyPressColor = Theme2Builder.getKeyPressColor(themeBuilder);
        keyPopupColor = Theme2Builder.getKeyPopupColor(themeBuilder);
        typeTheme = Theme2Builder.getTypeTheme(themeBuilder);
    }


    /**
     * Chainable builder. Each build() makes a new Theme2 from the current values, so one builder
     * can produce several themes that differ by the setters called in between. Setters do no range
     * checks, and shape, style and gradient are not annotated with their IntDef here.
     */
    public static class Theme2Builder {
        public String name;
        public int resource;
        public int gradient = GradientType.GRADIENT_1;
        public boolean isRun = true;
        public int shape = ShapeType.SHAPE_0;
        /**
         * Each builder gets its own default array, but that same array is handed to every Theme2
         * it builds.
         */
        public int[] colors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLUE, Color.MAGENTA};
        public int style = StyleType.STYLE_1;
        public float strokeWidth = 1;
        public int speedColor = 50;
        public int rangeColor = 50;
        public int bgKeyColor = 0;
        public int labelColor = 0;
        public int fillWithStrokeColor = 0;
        public int keyPressColor = 0;
        public int keyPopupColor = 0;
        public float borderRadius = 8;
        public float alpha = 255;
        public int keyAlpha = 30;
        public float linearGradientDegree = 0;
        public int backgroundColor = Color.BLACK;
        public int backgroundDrawable = 0;
        /**
         * No initializer, so it is false until set.
         */
        public boolean bottomLeftToTopRight;
        public int id;
        public int typeTheme = 0;


        /**
         * The id is required up front, but setId can still replace it before build().
         */
        public Theme2Builder(int id) {
            this.id = id;
        }

        /**
         * The static accessors return the builder's fields as stored, with no defaults or checks
         * added. The Theme2 constructor reads every value through them.
         */
        public static float getAlpha(Theme2Builder builder) {
            return builder.alpha;
        }

        public static int getBackgroundColor(Theme2Builder builder) {
            return builder.backgroundColor;
        }

        public static int getBackgroundDrawable(Theme2Builder builder) {
            return builder.backgroundDrawable;
        }

        public static int getBgKeyColor(Theme2Builder builder) {
            return builder.bgKeyColor;
        }

        public static float getBorderRadius(Theme2Builder builder) {
            return builder.borderRadius;
        }


        public static boolean isBottomLeftToTopRight(Theme2Builder builder) {
            return builder.bottomLeftToTopRight;
        }

        public static int[] getColors(Theme2Builder builder) {
            return builder.colors;
        }

        public static int getFillWithStrokeColor(Theme2Builder builder) {
            return builder.fillWithStrokeColor;
        }

        public static int getGradient(Theme2Builder builder) {
            return builder.gradient;
        }

        public static int getId(Theme2Builder builder) {
            return builder.id;
        }

        public static boolean isRun(Theme2Builder builder) {
            return builder.isRun;
        }

        public static int getKeyAlpha(Theme2Builder builder) {
            return builder.keyAlpha;
        }

        public static int getKeyPopupColor(Theme2Builder builder) {
            return builder.keyPopupColor;
        }

        public static int getKeyPressColor(Theme2Builder builder) {
            return builder.keyPressColor;
        }

        public static int getLabelColor(Theme2Builder builder) {
            return builder.labelColor;
        }

        public static float getLinearGradientDegree(Theme2Builder builder) {
            return builder.linearGradientDegree;
        }

        public static String getName(Theme2Builder builder) {
            return builder.name;
        }

        public static int getRangeColor(Theme2Builder builder) {
            return builder.rangeColor;
        }

        public static int getResource(Theme2Builder builder) {
            return builder.resource;
        }

        public static int getShape(Theme2Builder builder) {
            return builder.shape;
        }

        public static int getSpeedColor(Theme2Builder builder) {
            return builder.speedColor;
        }

        public static float getStrokeWidth(Theme2Builder builder) {
            return builder.strokeWidth;
        }

        public static int getStyle(Theme2Builder builder) {
            return builder.style;
        }

        public static int getTypeTheme(Theme2Builder builder) {
            return builder.typeTheme;
        }


        public Theme2Builder setMaxAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Theme2Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Theme2Builder setBackgroundRes(int backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Theme2Builder setKeyColor(int bgKeyColor) {
            this.bgKeyColor = bgKeyColor;
            return this;
        }

        public Theme2Builder setCornerRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }


        public Theme2Builder setBottomLeftToTopRight(boolean bottomLeftToTopRight) {
            this.bottomLeftToTopRight = bottomLeftToTopRight;
            return this;
        }

        /**
         * False leaves the keys unfilled: only their border and label are drawn.
         */
        public Theme2Builder setKeyBackgroundEnabled(boolean enabled) {
            if (!enabled) this.bgKeyColor = Color.TRANSPARENT;
            return this;
        }

        public Theme2Builder setColors(int[] colors) {
            this.colors = colors;
            return this;
        }

        public Theme2Builder setBorderColor(int fillWithStrokeColor) {
            this.fillWithStrokeColor = fillWithStrokeColor;
            return this;
        }

        public Theme2Builder setEffectType(int gradient) {
            this.gradient = gradient;
            return this;
        }

        public Theme2Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Theme2Builder setKeyAlpha(int keyAlpha) {
            this.keyAlpha = keyAlpha;
            return this;
        }

        public Theme2Builder setAccentColor(int keyPopupColor) {
            this.keyPopupColor = keyPopupColor;
            return this;
        }

        public Theme2Builder setShadowColor(int keyPressColor) {
            this.keyPressColor = keyPressColor;
            return this;
        }

        public Theme2Builder setTextColor(int labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        public Theme2Builder setGradientAngle(float linearGradientDegree) {
            this.linearGradientDegree = linearGradientDegree;
            return this;
        }

        public Theme2Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Theme2Builder setEffectSize(int rangeColor) {
            this.rangeColor = rangeColor;
            return this;
        }

        public Theme2Builder setPreviewRes(int resource) {
            this.resource = resource;
            return this;
        }

        /**
         * Writes the field isRun, which is read back through the static isRun(builder).
         */
        public Theme2Builder setAnimated(boolean run) {
            this.isRun = run;
            return this;
        }

        public Theme2Builder setEffectStyle(int shape) {
            this.shape = shape;
            return this;
        }

        public Theme2Builder setEffectSpeed(int speedColor) {
            this.speedColor = speedColor;
            return this;
        }

        public Theme2Builder setBorderWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Theme2Builder setBorderType(int style) {
            this.style = style;
            return this;
        }

        public Theme2Builder setGroup(int typeTheme) {
            this.typeTheme = typeTheme;
            return this;
        }

        /**
         * Values are read at this moment. Setters called afterwards affect only later builds.
         */
        public Theme2 build() {
            return new Theme2(this);
        }

    }
}
