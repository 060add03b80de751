/*
 * Renders every key of a KeyboardLayout as a themed rounded box with an icon or label, and turns
 * touches into listener calls. A down on a key calls onPress, shows a preview bubble and schedules
 * a long-press check. An up then calls either onKey (a tap) or a swipe callback, and finally
 * onRelease. A long press skips both the tap and the swipe. pressedKey, longPressed and the down
 * position are the gesture state shared between onTouchEvent, the long-press runnable and
 * cancelPress; onDraw reads pressedKey to highlight the held key.
 */
package com.elrelin.telrotro.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.elrelin.telrotro.R;
import com.elrelin.telrotro.theme_keyboard.BasicTheme;
import com.elrelin.telrotro.theme_keyboard.Theme;
import com.elrelin.telrotro.utils.AppPreferences;
import com.elrelin.telrotro.utils.AppUtilsKt;
import com.elrelin.telrotro.view.PreviewTextView;

import java.util.List;

import app.language.LanguageEntity;

/**
 * Draws the keys of a KeyboardLayout in the keyboard theme and reports touches to its
 * KeyboardActionListener: a press, then on release either the key (a tap), a swipe, or nothing
 * after a long press. Key codes and labels follow the font table handed over by setFonts.
 */
public class AppKeyboardView extends View {

    /**
     * Callbacks for one gesture arrive in this order: onPress on down, onLongPress if the finger
     * is held past the timeout, then on up one of onKey or a swipe (only when there was no long
     * press), and always onRelease last.
     */
    public interface KeyboardActionListener {
        void onPress(int primaryCode);

        void onRelease(int[] keyCodes);

        void onLongPress(int[] keyCodes);

        void onKey(int[] keyCodes, int[] nearbyKeyCodes);

        void onText(CharSequence text);

        void swipeLeft();

        void swipeRight();

        void swipeDown();

        void swipeUp();
    }

    private KeyboardLayout keyboard;
    private KeyboardActionListener onKeyboardActionListener;
    private Theme theme;
    private boolean previewEnabled;
    private boolean shifted;
    private EditorInfo editorInfo;

    /**
     * These paints and the rect are reused for every key on every draw; each drawing step resets
     * the shader, colour and alpha it needs before using them.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF keyRect = new RectF();
    /**
     * Pixels per dp, used to turn the dp sizes below (gaps, radii, stroke widths) into pixels.
     */
    private final float density;

    /**
     * The key under the initial down, kept for the whole gesture; movement afterwards does not
     * change it.
     */
    private Keyboard.Key pressedKey;
    private float downX;
    private float downY;
    /**
     * Set when the long-press runnable fires, so that the following up skips both the tap and the
     * swipe.
     */
    private boolean longPressed;
    /**
     * Created lazily on the first preview and reused afterwards; previewText is its content view.
     */
    private PopupWindow previewPopup;
    private PreviewTextView previewText;

    /**
     * Posted on down and removed by cancelPress, so it only fires while the same key is still
     * held.
     */
    private final Runnable longPress = () -> {
        if (pressedKey != null && onKeyboardActionListener != null) {
            longPressed = true;
            dismissPreview();
            onKeyboardActionListener.onLongPress(pressedKey.codes);
        }
    };

    public AppKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.key_text_size));
        borderPaint.setStyle(Paint.Style.STROKE);
        AppPreferences prefs = AppPreferences.Companion.getInstance();
        previewEnabled = prefs.isShowPreviewKeyboard();
        // Theme type 1 selects the featured lookup; redraw is false because the view has not drawn
        // yet.
        applyTheme(prefs.getThemeKeyboard(), false, prefs.getThemeType() == 1);
    }

    /**
     * Featured themes are looked up among the featured ones, the others in the whole catalogue
     * (an unknown id gives the first theme).
     */
    public void applyTheme(int themeId, boolean redraw, boolean isFeatured) {
        Theme found = isFeatured ? AppUtilsKt.findThemeById(themeId) : null;
        theme = found != null ? found : AppUtilsKt.findThemeByIdOrDefault(themeId);
        // The bubble exists only after a first preview, so its colours are refreshed here only
        // when it has been built.
        if (previewText != null) {
            previewText.updateTheme(fillPaint, theme, 6 * density);
        }
        if (redraw) {
            invalidate();
        }
    }

    public Theme getTheme() {
        return theme;
    }

    public KeyboardLayout getKeyboard() {
        return keyboard;
    }

    public void setKeyboard(KeyboardLayout keyboard) {
        this.keyboard = keyboard;
        // The new layout takes the view's current shift state, and cancelPress drops any press,
        // because pressedKey belongs to the old layout.
        keyboard.setShifted(shifted);
        cancelPress();
        requestLayout();
        invalidate();
    }

    public KeyboardActionListener getOnKeyboardActionListener() {
        return onKeyboardActionListener;
    }

    public void setOnKeyboardActionListener(KeyboardActionListener listener) {
        this.onKeyboardActionListener = listener;
    }

    public boolean getPreviewEnabled() {
        return previewEnabled;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
        // Turning previews off also hides a bubble that is showing.
        if (!previewEnabled) {
            dismissPreview();
        }
    }

    /** The enter key is labelled after the editor's action. */
    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
        invalidate();
    }

    public void setShiftState(boolean shifted) {
        this.shifted = shifted;
        if (keyboard != null) {
            keyboard.setShifted(shifted);
        }
        invalidate();
    }

    public boolean isShifted() {
        return shifted;
    }

    public void refreshKeys() {
        invalidate();
    }

    /**
     * Entry i of the table goes to key i of the layout on screen. A key whose codes change is
     * labelled with its new code points; the others (shift, language, space...) keep their label.
     * The space bar shows the language, if there is one.
     */
    public void setFonts(List<Models.KeyCodePoints> fonts, LanguageEntity language) {
        if (keyboard == null) return;
        List<Keyboard.Key> keys = keyboard.getKeys();
        // The loop stops at the shorter of the two lists, so extra keys or extra table entries are
        // left alone. For example, entry [65] on a key with codes [97] gives codes [65], label "A"
        // and no icon.
        for (int i = 0; i < keys.size() && i < fonts.size(); i++) {
            Keyboard.Key key = keys.get(i);
            List<Integer> points = fonts.get(i).getCodePoints();
            int[] codes = new int[points.size()];
            for (int j = 0; j < codes.length; j++) codes[j] = points.get(j);
            if (!java.util.Arrays.equals(codes, key.codes)) {
                key.codes = codes;
                key.label = new String(codes, 0, codes.length);
                key.icon = null;
            }
            // The language name replaces the label even when the codes were unchanged, so the
            // space bar always reflects the language passed in.
            if (codes.length == 1 && codes[0] == ' ' && language != null) {
                key.label = language.getDisplayName();
            }
        }
        invalidate();
    }

    /** Ends a press in progress and hides the key popup. */
    public void cancelPress() {
        // Removing the pending runnable keeps a long press from firing after the finger has lifted
        // or the layout has changed.
        removeCallbacks(longPress);
        pressedKey = null;
        dismissPreview();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is the layout height plus vertical padding. Without a layout the view
        // measures to its padding only, and an UNSPECIFIED width falls back to the layout's
        // minimum width.
        int height = keyboard == null ? 0 : keyboard.getHeight();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && keyboard != null) {
            width = keyboard.getMinWidth();
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (keyboard == null || theme == null) return;
        float gap = 3 * density;
        // BasicTheme keys use a fixed 6 dp corner; other themes use half of borderRadius, in dp.
        float radius = (theme instanceof BasicTheme ? 6 : theme.borderRadius / 2) * density;
        int textColor = theme instanceof BasicTheme ? ((BasicTheme) theme).getKeyTextColor()
                : theme.labelColor != 0 ? theme.labelColor : Color.WHITE;
        textPaint.setColor(textColor);
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Each key is inset by 3 dp on every side and shifted down by the top padding. With
            // density 2, a key at x 0 with width 100 gets left 6 and right 94.
            keyRect.set(key.x + gap, key.y + gap + getPaddingTop(), key.x + key.width - gap,
                    key.y + key.height - gap + getPaddingTop());
            drawKeyBackground(canvas, key, radius);
            Drawable icon = key.icon;
            if (icon != null) {
                // The cast applies before the division, so for an 88 by 100 rect the icon is 44 px
                // square, centred in the key.
                int size = (int) Math.min(keyRect.width(), keyRect.height()) / 2;
                int left = (int) (keyRect.centerX() - size / 2f);
                int top = (int) (keyRect.centerY() - size / 2f);
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(canvas);
            } else {
                CharSequence label = labelOf(key);
                if (label != null) {
                    // ascent is negative, so this moves the baseline to centre the glyphs
                    // vertically. With ascent -30 and descent 8, the baseline sits 11 px below
                    // centerY.
                    float y = keyRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                    canvas.drawText(label.toString(), keyRect.centerX(), y, textPaint);
                }
            }
        }
    }

    private void drawKeyBackground(Canvas canvas, Keyboard.Key key, float radius) {
        boolean pressed = key == pressedKey;
        // BasicTheme draws its resource drawable (0 means none), dimmed to alpha 160 while
        // pressed; without one it draws a rounded rect in keyPopupColor, or grey. The fill and
        // border steps below are then skipped.
        if (theme instanceof BasicTheme) {
            Drawable background = ((BasicTheme) theme).getMoreKeysBackgroundDrawable() != 0
                    ? ContextCompat.getDrawable(getContext(), ((BasicTheme) theme).getMoreKeysBackgroundDrawable()) : null;
            if (background != null) {
                background.setBounds((int) keyRect.left, (int) keyRect.top, (int) keyRect.right, (int) keyRect.bottom);
                background.setAlpha(pressed ? 160 : 255);
                background.draw(canvas);
            } else {
                fillPaint.setShader(null);
                fillPaint.setColor(theme.keyPopupColor != 0 ? theme.keyPopupColor : Color.GRAY);
                canvas.drawRoundRect(keyRect, radius, radius, fillPaint);
            }
            return;
        }
        // A key with no background colour gets no fill unless it is pressed; a pressed key with no
        // colours becomes light grey and is always opaque. Otherwise the fill uses keyAlpha,
        // clamped to 0..255.
        int fill = pressed && theme.keyPressColor != 0 ? theme.keyPressColor : theme.bgKeyColor;
        if (fill != 0 || pressed) {
            fillPaint.setShader(null);
            fillPaint.setColor(fill != 0 ? fill : Color.LTGRAY);
            fillPaint.setAlpha(pressed ? 255 : Math.max(0, Math.min(255, theme.keyAlpha)));
            canvas.drawRoundRect(keyRect, radius, radius, fillPaint);
        }
        // Border styles 1 and 2 draw an outline in the theme colours (a gradient when several).
        if (theme.style != Theme.StyleType.STYLE_0 && theme.strokeWidth > 0) {
            borderPaint.setStrokeWidth(theme.strokeWidth * density);
            int[] colors = theme.colors;
            // fillWithStrokeColor takes precedence over the colour list. The gradient spans the
            // whole view from corner to corner, so each key's outline shows a different part of
            // it.
            if (theme.fillWithStrokeColor != 0) {
                borderPaint.setShader(null);
                borderPaint.setColor(theme.fillWithStrokeColor);
            } else if (colors != null && colors.length > 1) {
                borderPaint.setColor(Color.WHITE);
                borderPaint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.MIRROR));
            } else {
                borderPaint.setShader(null);
                borderPaint.setColor(colors != null && colors.length == 1 ? colors[0] : Color.WHITE);
            }
            borderPaint.setAlpha(Math.max(0, Math.min(255, (int) theme.alpha)));
            canvas.drawRoundRect(keyRect, radius, radius, borderPaint);
        }
    }

    private CharSequence labelOf(Keyboard.Key key) {
        // Code 10 is the enter key. Its label comes from the editor's action bits; any other
        // action keeps the key's own label.
        if (key.codes.length > 0 && key.codes[0] == 10 && editorInfo != null) {
            switch (editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION) {
                case EditorInfo.IME_ACTION_GO: return "Go";
                case EditorInfo.IME_ACTION_NEXT: return "Next";
                case EditorInfo.IME_ACTION_SEARCH: return "Search";
                case EditorInfo.IME_ACTION_SEND: return "Send";
                default: return key.label;
            }
        }
        CharSequence label = key.label;
        // Only a single lowercase character is uppercased while shifted; longer labels such as a
        // language name stay as they are.
        if (shifted && label != null && label.length() == 1 && Character.isLowerCase(label.charAt(0))) {
            return label.toString().toUpperCase();
        }
        return label;
    }

    private Keyboard.Key keyAt(float x, float y) {
        if (keyboard == null) return null;
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Key coordinates start below the top padding, so y is shifted back before testing.
            // The first key in layout order that contains the point wins.
            if (key.isInside((int) x, (int) y - getPaddingTop())) return key;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                longPressed = false;
                pressedKey = keyAt(downX, downY);
                if (pressedKey != null && onKeyboardActionListener != null) {
                    onKeyboardActionListener.onPress(pressedKey.codes[0]);
                    showPreview(pressedKey);
                    // The long-press check fires after the system long-press timeout unless
                    // cancelPress removes it first.
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The key is saved before cancelPress clears pressedKey.
                Keyboard.Key key = pressedKey;
                cancelPress();
                if (key == null || onKeyboardActionListener == null) return true;
                if (!longPressed) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // A swipe must travel more than a third of the view width. With width 900 the
                    // threshold is 300: dx -400 and dy 100 give swipeLeft, dx 100 and dy 350 give
                    // swipeDown, and dx 100 and dy 100 give a tap.
                    float swipe = getWidth() / 3f;
                    if (Math.abs(dx) > swipe && Math.abs(dx) > Math.abs(dy)) {
                        // Horizontal is tested first and needs |dx| to exceed |dy|, so a diagonal
                        // move counts as vertical only when the horizontal test fails.
                        if (dx > 0) onKeyboardActionListener.swipeRight(); else onKeyboardActionListener.swipeLeft();
                    } else if (Math.abs(dy) > swipe) {
                        if (dy > 0) onKeyboardActionListener.swipeDown(); else onKeyboardActionListener.swipeUp();
                    } else {
                        onKeyboardActionListener.onKey(key.codes, key.codes);
                    }
                }
                onKeyboardActionListener.onRelease(key.codes);
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelPress();
                return true;
            default:
                // Returning true for other actions keeps the gesture's later events coming to this
                // view; moves themselves are ignored.
                return true;
        }
    }

    /** The pressed key's label, in a themed bubble above it, while previews are on. */
    private void showPreview(Keyboard.Key key) {
        CharSequence label = labelOf(key);
        // No bubble is shown for space, for keys whose first code is zero or negative, for keys
        // with no label, or before the view is attached to a window.
        if (!previewEnabled || label == null || key.codes[0] <= 0 || key.codes[0] == ' ' || !isAttachedToWindow()) return;
        if (previewPopup == null) {
            previewText = new PreviewTextView(getContext());
            previewText.setGravity(Gravity.CENTER);
            previewText.setTextSize(28);
            previewText.updateTheme(fillPaint, theme, 6 * density);
            previewPopup = new PopupWindow(previewText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            previewPopup.setClippingEnabled(false);
            previewPopup.setTouchable(false);
        }
        previewText.setText(label);
        // The bubble is 1.2 times the key width and 1.4 times its height, centred over the key
        // with its bottom edge at the key's top. For a key at x 100 with width 80 and the view at
        // window x 0, the width is 96 and x = 100 + 40 - 48 = 92.
        int width = (int) (key.width * 1.2f);
        int height = (int) (key.height * 1.4f);
        previewPopup.setWidth(width);
        previewPopup.setHeight(height);
        int[] location = new int[2];
        getLocationInWindow(location);
        int x = location[0] + key.x + key.width / 2 - width / 2;
        int y = location[1] + key.y + getPaddingTop() - height;
        // A bubble that is already showing is moved and resized rather than shown a second time.
        if (previewPopup.isShowing()) {
            previewPopup.update(x, y, width, height);
        } else {
            previewPopup.showAtLocation(this, Gravity.NO_GRAVITY, x, y);
        }
    }

    private void dismissPreview() {
        if (previewPopup != null && previewPopup.isShowing()) {
            previewPopup.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the pending long press and the popup so neither outlives the view's window.
        cancelPress();
        super.onDetachedFromWindow();
    }
}
