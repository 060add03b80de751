/*
 * Fixed build settings: application id, release build type, debug disabled.
 */
package app.config;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.bytedance.pag.shell";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

}
