/*
 * Wraps a Locale array in an Android LocaleList through one static method.
 */
package com.ralritor.common.util;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {
    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
