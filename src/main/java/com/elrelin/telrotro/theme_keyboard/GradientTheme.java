/*
 * Collects theme values in the public fields of GradientThemeBuilder, each with a default, through
 * chainable setters; build() passes the builder to the private GradientTheme constructor. That
 * constructor reads every value back through the builder's static accessors into the fields
 * inherited from Theme and into GradientTheme's own two fields. Builder and theme share no state
 * after build() except the colors array, and the theme's fields stay public, so a built theme can
 * still be changed in place.
 */
package com.elrelin.telrotro.theme_keyboard;

import android.graphics.Color;

import androidx.annotation.NonNull;

/**
 * Theme with a linear gradient angle and a diagonal flag, created only through
 * GradientThemeBuilder.
 */
public class GradientTheme extends Theme {

    /**
     * These initial values never survive construction: the constructor overwrites both from the
     * builder, where linearGradientDegree also starts at 0 and bottomLeftToTopRight at false.
     */
    public float linearGradientDegree = 0;
    public boolean bottomLeftToTopRight = false;

    /**
     * Every inherited field is assigned here, so all values set by the implicit Theme() call are
     * replaced and GradientTheme's defaults come only from GradientThemeBuilder. A field added to
     * Theme needs a line here, or it keeps Theme's default.
     */
    private GradientTheme(@NonNull GradientThemeBuilder themeBuilder) {
        // The builder's name has no initializer, so a theme built without setName gets a null
        // name.
        name = GradientThemeBuilder.getName(themeBuilder);
        resource = GradientThemeBuilder.getResource(themeBuilder);
        gradient = GradientThemeBuilder.getGradient(themeBuilder);
        shape = GradientThemeBuilder.getShape(themeBuilder);
        colors = GradientThemeBuilder.getColors(themeBuilder);
        style = GradientThemeBuilder.getStyle(themeBuilder);
        labelColor = GradientThemeBuilder.getLabelColor(themeBuilder);
        fillWithStrokeColor = GradientThemeBuilder.getFillWithStrokeColor(themeBuilder);
        bgKeyColor = GradientThemeBuilder.getBgKeyColor(themeBuilder);
        strokeWidth = GradientThemeBuilder.getStrokeWidth(themeBuilder);
        speedColor = GradientThemeBuilder.getSpeedColor(themeBuilder);
        rangeColor = GradientThemeBuilder.getRangeColor(themeBuilder);
        borderRadius = GradientThemeBuilder.getBorderRadius(themeBuilder);
        // alpha is a float whose builder default is 255, while keyAlpha below is an int defaulting
        // to 30; the two are separate values.
        alpha = GradientThemeBuilder.getAlpha(themeBuilder);
        keyAlpha = GradientThemeBuilder.getKeyAlpha(themeBuilder);
        linearGradientDegree = GradientThemeBuilder.getLinearGradientDegree(themeBuilder);
        backgroundColor = GradientThemeBuilder.getBackgroundColor(themeBuilder);
        backgroundDrawable = GradientThemeBuilder.getBackgroundDrawable(themeBuilder);
        isRun = GradientThemeBuilder.isRun(themeBuilder);
        // This is the id given to the builder's constructor unless setId replaced it before
        // build().
        id = GradientThemeBuilder.getId(themeBuilder);
        bottomLeftToTopRight = GradientThemeBuilder.isBottomLeftToTopRight(themeBuilder);
        keyPressColor = GradientThemeBuilder.getKeyPressColor(themeBuilder);
        keyPopupColor = GradientThemeBuilder.getKeyPopupColor(themeBuilder);
        typeTheme = GradientThemeBuilder.getTypeTheme(themeBuilder);
    }


    /**
     * Chainable builder. Each build() makes a new GradientTheme from the current values, so one builder
     * can produce several themes that differ by the setters called in between. Setters do no range
     * checks, and shape, style and gradient are not annotated with their IntDef here.
     */
    public static class GradientThemeBuilder {
        /**
         * Stays null until setName is called.
         */
        public String name;
        public int resource;
        public int gradient = GradientType.GRADIENT_1;
        /**
         * Themes are animated by default; setAnimated(false) turns this off.
         */
        public boolean isRun = true;
        public int shape = ShapeType.SHAPE_0;
        /**
         * Each builder gets its own default array, but that same array is handed to every GradientTheme
         * it builds.
         */
        public int[] colors = new int[]{Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.BLUE, Color.MAGENTA};
        public int style = StyleType.STYLE_1;
        public float strokeWidth = 1;
        public int speedColor = 50;
        public int rangeColor = 50;
        /**
         * Color.TRANSPARENT is 0, so these five colours start fully transparent, and bgKeyColor
         * already holds the value setKeyBackgroundEnabled(false) would set.
         */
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
        /**
         * 0 is never a real Android resource id, so by default no drawable id is set.
         */
        public int backgroundDrawable = 0;
        /**
         * No initializer, so this is false until setBottomLeftToTopRight(true).
         */
        public boolean bottomLeftToTopRight;
        public int id;
        public int typeTheme = 0;


        /**
         * Only id is set here; every other field keeps its declared default until a setter changes
         * it.
         */
        public GradientThemeBuilder(int id) {
            this.id = id;
        }

        /**
         * The static accessors return the builder's fields as stored, with no defaults or checks
         * added. The GradientTheme constructor reads every value through them.
         */
        public static float getAlpha(GradientThemeBuilder builder) {
            return builder.alpha;
        }

        public static int getBackgroundColor(GradientThemeBuilder builder) {
            return builder.backgroundColor;
        }

        public static int getBackgroundDrawable(GradientThemeBuilder builder) {
            return builder.backgroundDrawable;
        }

        public static int getBgKeyColor(GradientThemeBuilder builder) {
            return builder.bgKeyColor;
        }

        public static float getBorderRadius(GradientThemeBuilder builder) {
            return builder.borderRadius;
        }


        public static boolean isBottomLeftToTopRight(GradientThemeBuilder builder) {
            return builder.bottomLeftToTopRight;
        }

        public static int[] getColors(GradientThemeBuilder builder) {
            return builder.colors;
        }

        public static int getFillWithStrokeColor(GradientThemeBuilder builder) {
            return builder.fillWithStrokeColor;
        }

        public static int getGradient(GradientThemeBuilder builder) {
            return builder.gradient;
        }

        public static int getId(GradientThemeBuilder builder) {
            return builder.id;
        }

        public static boolean isRun(GradientThemeBuilder builder) {
            return builder.isRun;
        }

        public static int getKeyAlpha(GradientThemeBuilder builder) {
            return builder.keyAlpha;
        }

        public static int getKeyPopupColor(GradientThemeBuilder builder) {
            return builder.keyPopupColor;
        }

        public static int getKeyPressColor(GradientThemeBuilder builder) {
            return builder.keyPressColor;
        }

        public static int getLabelColor(GradientThemeBuilder builder) {
            return builder.labelColor;
        }

        public static float getLinearGradientDegree(GradientThemeBuilder builder) {
            return builder.linearGradientDegree;
        }

        public static String getName(GradientThemeBuilder builder) {
            return builder.name;
        }

        public static int getRangeColor(GradientThemeBuilder builder) {
            return builder.rangeColor;
        }

        public static int getResource(GradientThemeBuilder builder) {
            return builder.resource;
        }

        public static int getShape(GradientThemeBuilder builder) {
            return builder.shape;
        }

        public static int getSpeedColor(GradientThemeBuilder builder) {
            return builder.speedColor;
        }

        public static float getStrokeWidth(GradientThemeBuilder builder) {
            return builder.strokeWidth;
        }

        public static int getStyle(GradientThemeBuilder builder) {
            return builder.style;
        }

        public static int getTypeTheme(GradientThemeBuilder builder) {
            return builder.typeTheme;
        }


        /**
         * Setter names do not always match the field they write: this one writes alpha, which
         * getAlpha returns. Each setter writes exactly one field and returns this, so calls can be
         * chained in any order, except for setKeyBackgroundEnabled below.
         */
        public GradientThemeBuilder setMaxAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public GradientThemeBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public GradientThemeBuilder setBackgroundRes(int backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public GradientThemeBuilder setKeyColor(int bgKeyColor) {
            this.bgKeyColor = bgKeyColor;
            return this;
        }

        public GradientThemeBuilder setCornerRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }


        public GradientThemeBuilder setBottomLeftToTopRight(boolean bottomLeftToTopRight) {
            this.bottomLeftToTopRight = bottomLeftToTopRight;
            return this;
        }

        /**
         * False leaves the keys unfilled: only their border and label are drawn.
         */
        public GradientThemeBuilder setKeyBackgroundEnabled(boolean enabled) {
            // True leaves bgKeyColor as it is, so it cannot restore an earlier colour. Order
            // matters: setKeyBackgroundEnabled(false) followed by setKeyColor(c) ends with c,
            // while the reverse order ends transparent.
            if (!enabled) this.bgKeyColor = Color.TRANSPARENT;
            return this;
        }

        public GradientThemeBuilder setColors(int[] colors) {
            // The caller's array itself is stored, not a copy, so later writes to it show in this
            // builder and in every theme built after the call.
            this.colors = colors;
            return this;
        }

        public GradientThemeBuilder setBorderColor(int fillWithStrokeColor) {
            this.fillWithStrokeColor = fillWithStrokeColor;
            return this;
        }

        public GradientThemeBuilder setEffectType(int gradient) {
            this.gradient = gradient;
            return this;
        }

        /**
         * When one builder makes several themes, call this between builds; otherwise every theme
         * gets the same id.
         */
        public GradientThemeBuilder setId(int id) {
            this.id = id;
            return this;
        }

        public GradientThemeBuilder setKeyAlpha(int keyAlpha) {
            this.keyAlpha = keyAlpha;
            return this;
        }

        public GradientThemeBuilder setAccentColor(int keyPopupColor) {
            this.keyPopupColor = keyPopupColor;
            return this;
        }

        public GradientThemeBuilder setShadowColor(int keyPressColor) {
            this.keyPressColor = keyPressColor;
            return this;
        }

        public GradientThemeBuilder setTextColor(int labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        /**
         * Any float is kept as is; for example 450 is not reduced to 90 here.
         */
        public GradientThemeBuilder setGradientAngle(float linearGradientDegree) {
            this.linearGradientDegree = linearGradientDegree;
            return this;
        }

        public GradientThemeBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public GradientThemeBuilder setEffectSize(int rangeColor) {
            this.rangeColor = rangeColor;
            return this;
        }

        public GradientThemeBuilder setPreviewRes(int resource) {
            this.resource = resource;
            return this;
        }

        public GradientThemeBuilder setAnimated(boolean run) {
            this.isRun = run;
            return this;
        }

        public GradientThemeBuilder setEffectStyle(int shape) {
            this.shape = shape;
            return this;
        }

        public GradientThemeBuilder setEffectSpeed(int speedColor) {
            this.speedColor = speedColor;
            return this;
        }

        public GradientThemeBuilder setBorderWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public GradientThemeBuilder setBorderType(int style) {
            this.style = style;
            return this;
        }

        public GradientThemeBuilder setGroup(int typeTheme) {
            this.typeTheme = typeTheme;
            return this;
        }

        /**
         * Scalars are copied into the new theme now, so setters called afterwards change only
         * themes built later; for example setName("B") after building theme "A" leaves "A" named
         * "A".
         */
        public GradientTheme build() {
            return new GradientTheme(this);
        }

    }
}
