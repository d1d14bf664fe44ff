/*
 * Declares an empty final class that holds no state and defines no behavior.
 */
package com.ralritor.im.ui;

public final class EmptyUiHolder {
}
