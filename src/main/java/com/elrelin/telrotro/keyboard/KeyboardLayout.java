package com.elrelin.telrotro.keyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import com.elrelin.telrotro.utils.AppPreferences;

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

    /**
     * The size settings: the key height scales with keyboardHeightKey (50, the default, keeps the
     * layout's own height; 0 halves it, 100 makes it one and a half times), and
     * keyboardVerticalMarginKey is the space below each row in dp.
     */
    @Override
    protected Row createRowFromXml(Resources res, XmlResourceParser parser) {
        Row row = super.createRowFromXml(res, parser);
        AppPreferences prefs = AppPreferences.Companion.getInstance();
        row.defaultHeight = row.defaultHeight * (50 + prefs.getKeyboardHeightKey()) / 100;
        row.verticalGap = Math.round(prefs.getKeyboardVerticalMarginKey() * res.getDisplayMetrics().density);
        return row;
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
