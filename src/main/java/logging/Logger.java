package logging;

import timber.log.Timber;

/**
 * Debug logging through Timber, optionally under a tag.
 */
public final class Logger {

    private Logger() {
    }

    public static Tagged tag(String tag) {
        return new Tagged(tag);
    }

    public static void log(String message) {
        Timber.d(message);
    }

    public static void debug(String message) {
        Timber.d(message);
    }

    public static void e(String message) {
        Timber.e(message);
    }

    /**
     * Logs each message under the tag it was made with.
     */
    public static final class Tagged {

        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            Timber.tag(tag).d(message);
        }

        public void debug(String message) {
            Timber.tag(tag).d(message);
        }
    }
}
