package config;

/**
 * Build settings of the app read by the web module.
 */
public final class BuildConfig {
    /** Debug build: the test payment and link hosts open in the outside browser. */
    public static final boolean IS_DEBUG = Boolean.parseBoolean("true");
}
