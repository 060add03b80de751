/*
 * Gathers the shared preference keys, asset and file names and small integer values the app uses,
 * as static final fields with no logic. Each String and int here is a compile-time constant, so
 * Java copies its value into every class that reads it, and changing one needs a rebuild of those
 * classes. Any key lookup compares the string values, not the constant names.
 */
package com.elrelin.telrotro.utils;

public final class AppConstants {

    public static final String KEY_PROGRESS = "key_progress";
    /**
     * The three alpha values are bare ints. Nothing here limits them to a range or ties one to
     * another.
     */
    public static final int DIM_ALPHA = 129;
    public static final int CLOUD_ALPHA = 145;
    public static final int DEFAULT_ALPHA = 225;
    /**
     * Only this path starts with a slash. Its last two segments spell out FONT_CODE_POINT_KEY and
     * CODE_CAP_KEY, but as literal text, so editing those keys leaves this path as it is.
     */
    public static final String CODE_CAP_PATH = "/fonts/fontCodePoint/codeCap";
    public static final String PRESS_SOUND_PATH = "sound/press1.mp3";
    public static final String DIM_BACKGROUND = "dim_background";
    /**
     * NONE holds the same value as NO_POSITION, so a comparison against either matches the other.
     */
    public static final int NONE = -1;
    public static final String CLOUD_BACKGROUND_PATH = "cloud_background_path";
    public static final String USING_CUSTOMIZE_BACKGROUND = "using_customize_background";
    public static final String THEME_TYPE = "theme_type";
    public static final String CUSTOMIZE_BACKGROUND_PATH = "customize_background_path";
    public static final String CUSTOMIZE_BACKGROUND_PATH_ORIGIN = "customize_background_path_origin";
    public static final String FIRST_INTO = "first_into";
    /**
     * ONE_VALUE and FLAG_ON both hold 1 and compare equal.
     */
    public static final int ONE_VALUE = 1;
    public static final String BACKGROUND_KEY = "background";
    public static final String SOUND_KEYBOARD_PATH = "path_sound_keyboard";
    public static final String USING_SYSTEM_LANG_KEY = "using_system_lang";
    /**
     * This value and that of KEYBOARD_BRING_HIGHER_KEY differ only by the is_ prefix, so they are
     * separate entries and swapping the two constants reads or writes the other one.
     */
    public static final String IS_KEYBOARD_BRING_HIGHER_KEY = "is_keyboard_bring_higher_key";
    public static final String KEYBOARD_VERTICAL_MARGIN_KEY = "keyboard_vertical_margin_key";
    public static final String KEYBOARD_HEIGHT_KEY = "keyboard_height_key";
    public static final String KEYBOARD_BRING_HIGHER_KEY = "keyboard_bring_higher_key";
    public static final String KEY_THEME_ID = "key_theme_id";
    public static final String KEY_THUMBNAIL = "key_thumbnail";
    public static final String KEY_ZIP_FILE = "key_zip_file";
    public static final String KEY_FOLDER_STORE = "key_folder_store";
    public static final String KEY_THEME_TYPE = "key_theme_type";
    public static final String KEY_BUNDLE_THEME = "key_bundle_theme";
    public static final String SHOW_PREVIEW_KEYBOARD = "show_preview_keyboard";
    public static final String KEY_BLUR_LEVEL = "key_blur_level";
    /**
     * Unlike most keys here its value is camelCase, and lookups match the string exactly, so case
     * matters.
     */
    public static final String SELECTED_POSITION_KEY = "selectedPosition";
    public static final String FONT_CONTENTS_FILE = "fontContents.xml";
    /**
     * Each file name with an Api23 or _api23 suffix is its own constant beside the plain name, and
     * nothing here picks between them.
     */
    public static final String FONT_CONTENTS_API23_FILE = "fontContentsApi23.xml";
    public static final String FONT_NAMES_API23_FILE = "fontNamesApi23.xml";
    public static final String FONT_KEYBOARD_KEY = "font_keyboard";
    public static final String EMOJI_1_FILE = "emoji_1.xml";
    public static final String EMOJI_2_FILE = "emoji_2.xml";
    public static final String EMOJI_3_FILE = "emoji_3.xml";
    public static final String EMOJI_API23_FILE = "emoji_api23.xml";
    public static final String EMOJI_1_API23_FILE = "emoji_1_api23.xml";
    public static final String EMOJI_2_API23_FILE = "emoji_2_api23.xml";
    public static final String EMOJI_FILE = "emoji.xml";
    public static final String KAO_MOJI_FILE = "kao_moji.xml";
    public static final String EMOJI_DIR = "emoji";
    public static final String FONT_CODE_POINT_KEY = "fontCodePoint";
    public static final String CODE_KEY = "code";
    public static final String CODE_CAP_KEY = "codeCap";
    public static final String SELECTED_KEYBOARD_XML = "selectedKeyboardXml";
    public static final String KEYBOARD = "keyboard";
    public static final String FONT_NAME = "fontName";
    public static final String FONT_NAMES_FILE = "fontNames.xml";
    public static final String IS_CAPS = "isCaps";
    public static final String NEON_KEYBOARD_KEY = "neon_keyboard";
    public static final String THEME_KEYBOARD = "theme_keyboard";
    public static final String VIBRATION_DURATION_PREF = "pref_vibration_duration_settings";
    public static final String ENABLE_VIBRATE_PREF = "enable_vibrate";
    public static final String ENABLE_SOUND_PREF = "enable_sound";
    public static final String EFFECT_PRESS_KEYBOARD = "effect_press_keyboard";
    public static final String KEY_SELECT_LANGUAGE_PREF = "keySelectLanguage";
    public static final String KEY_SHOWN_ONBOARDING = "keyShownOnboarding";
    public static final String RATED_KEY = "rated";
    /**
     * These two ints carry no unit in this file.
     */
    public static final int KEY_ELEVATION = 10;
    public static final int KEY_CORNER_RADIUS = 18;
    /**
     * These key_background_* values and BACKGROUND_KEY's plain background are different strings,
     * so they never collide.
     */
    public static final String KEY_BACKGROUND_COLOR = "key_background_color";
    public static final String KEY_BACKGROUND_TYPE = "key_background_type";
    public static final String KEY_BACKGROUND_START_COLOR = "key_background_start_color";
    public static final String KEY_BACKGROUND_END_COLOR = "key_background_end_color";
    public static final String KEY_KEYBOARD_TYPE = "key_keyboard_type";
    public static final int KEY_HEIGHT_DEFAULT = 50;
    public static final int KEY_TYPE_DEFAULT = 0;
    public static final String BACKGROUND_VERSION = "background_version";
    public static final String TRENDING_THEME_VERSION = "trending_theme_version";
    public static final String TRENDING_FONT_VERSION = "trending_font_version";
    public static final String POSITION_FONT_VERSION = "position_font_version";
    public static final int NO_POSITION = -1;
    public static final String LAST_SELECT_LANGUAGE = "last_select_language";
    /**
     * This value is upper case, unlike its neighbours, and must be used exactly as written.
     */
    public static final String CUSTOM_LANGUAGE_LOCALES_KEY = "KEY_CUSTOM_LANGUAGE_LOCALES";
    public static final String NUMBER_KEY_FILE = "number_key.xml";
    public static final String DATE_TIME_KEY_FILE = "date_time_key.xml";
    public static final String QWERTY_NORMAL_FILE = "qwert_normal.xml";
    /**
     * DATE_TIME_KEY_FILE_ALT holds the same text as DATE_TIME_KEY_FILE, so these are two names for
     * one file name, and editing one doesn't change the other.
     */
    public static final String DATE_TIME_KEY_FILE_ALT = "date_time_key.xml";
    public static final String PRODUCT_ID = "YOUR_PRODUCT_ID";
    public static final String PREFS_NAME = "Prefs";
    public static final String NOTIFY_CHANNEL_SETUP = "notify_channel_setup";
    public static final String NOTIFY_CHANNEL_SETUP_DESC = "notify_channel_setup_desc";
    public static final String NOTIFY_CHANNEL_ID = "notify_channel_id";
    public static final int FLAG_ON = 1;
    /**
     * AppConstants has no instance fields, so INSTANCE carries no state, and the static constants
     * can be read without it.
     */
    public static final AppConstants INSTANCE = new AppConstants();
}
