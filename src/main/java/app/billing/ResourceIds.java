/*
 * Groups integer style and theme resource ids into nested holder classes; the fields are plain
 * static ints, not final constants.
 */
package app.billing;

public final class ResourceIds {

    public static final class StyleIds {
        public static int primaryStyle = 2131951616;
        public static int secondaryStyle = 2131951617;
    }

    public static final class ThemeIds {
        public static int themeStyle = 2132213761;
    }
}
