/*
 * Offers one static method whose body is empty and does nothing.
 */
package com.ralritor.common.util;

public final class NoOpHelper {

    public static void doNothing() {}
}
