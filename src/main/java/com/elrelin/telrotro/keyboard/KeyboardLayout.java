package com.elrelin.telrotro.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A key layout read from an XML resource in the framework's Keyboard format, tagged with the kind
 * of layout it is.
 */
public class KeyboardLayout extends Keyboard {
    public static final int[] DELETE_CODES = {KEYCODE_DELETE};

    public final TypeKeyBoard type;
    public boolean isShifted;

    public KeyboardLayout(Context context, int xmlLayoutResId, TypeKeyBoard type) {
        super(context, xmlLayoutResId);
        this.type = type;
    }

    @Override
    public boolean setShifted(boolean shiftState) {
        isShifted = shiftState;
        return super.setShifted(shiftState);
    }

    @Override
    public boolean isShifted() {
        return isShifted;
    }
}
