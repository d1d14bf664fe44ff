/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ralritor.common.util;

public final class PlaceholderD {
}
