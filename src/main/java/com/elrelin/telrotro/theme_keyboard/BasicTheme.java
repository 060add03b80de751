/*
 * Assembles a keyboard Theme subclass through a fluent builder. Callers chain setters on
 * BasicThemeBuilder, each returning the same builder, then call build(), which passes the builder
 * to the private constructor that copies its fields. Anything the Theme no-arg constructor sets
 * that the builder does not carry, such as colors, shape and gradient, keeps those defaults.
 */
package com.elrelin.telrotro.theme_keyboard;

import androidx.annotation.NonNull;

public class BasicTheme extends Theme {
    private int keyTextColor;
    private int moreKeysBackgroundDrawable;

    /**
     * Theme() runs implicitly first, and its values are then overwritten. backgroundColor is
     * copied from the builder even when it was never set, so an unset builder gives 0 rather than
     * Theme's Color.BLACK.
     */
    private BasicTheme(@NonNull BasicThemeBuilder basicThemeBuilder) {
        this.backgroundColor = basicThemeBuilder.backgroundColor;
        this.keyTextColor = basicThemeBuilder.keyTextColor;
        this.moreKeysBackgroundDrawable = basicThemeBuilder.moreKeysBackgroundDrawable;
        this.name = basicThemeBuilder.name;
        this.resource = basicThemeBuilder.resource;
        this.id = basicThemeBuilder.id;
        this.keyPopupColor = basicThemeBuilder.keyPopupColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getKeyTextColor() {
        return keyTextColor;
    }

    public int getMoreKeysBackgroundDrawable() {
        return moreKeysBackgroundDrawable;
    }

    /**
     * Setter names differ from the fields they fill: setKeyColor fills keyPopupColor, setTextColor
     * fills keyTextColor, setKeyBackgroundRes fills moreKeysBackgroundDrawable and setPreviewRes
     * fills resource.
     */
    public static class BasicThemeBuilder {
        public int backgroundColor;
        public int keyTextColor;
        public int moreKeysBackgroundDrawable;
        public String name;
        public int resource;
        public int id;
        public int keyPopupColor;

        /**
         * id is the only value required up front, and every other field stays 0 or null until its
         * setter is called.
         */
        public BasicThemeBuilder(int id) {
            this.id = id;
        }


        public BasicThemeBuilder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }


        public BasicThemeBuilder setKeyColor(int keyPopupColor) {
            this.keyPopupColor = keyPopupColor;
            return this;
        }

        public BasicThemeBuilder setTextColor(int keyTextColor) {
            this.keyTextColor = keyTextColor;
            return this;
        }

        public BasicThemeBuilder setKeyBackgroundRes(int moreKeysBackgroundDrawable) {
            this.moreKeysBackgroundDrawable = moreKeysBackgroundDrawable;
            return this;
        }

        public BasicThemeBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public BasicThemeBuilder setPreviewRes(int resource) {
            this.resource = resource;
            return this;
        }


        public BasicTheme build() {
            return new BasicTheme(this);
        }
    }
}
