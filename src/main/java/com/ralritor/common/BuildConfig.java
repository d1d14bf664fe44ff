package com.ralritor.common;

/**
 * Build settings of the common module.
 */
public final class BuildConfig {
    /** Debug build: debug logging on. */
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
