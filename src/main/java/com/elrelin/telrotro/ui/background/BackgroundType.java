package com.elrelin.telrotro.ui.background;

/**
 * What the custom keyboard background is made of; the value is stored in the key_background_type
 * preference.
 */
public enum BackgroundType {
    TYPE_IMAGE(0),
    TYPE_COLOR(1),
    TYPE_GRADIENT(2);

    private final int value;

    BackgroundType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
