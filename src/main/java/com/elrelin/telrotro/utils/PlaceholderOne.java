/*
 * Declares an empty final class with no fields or methods.
 */
package com.elrelin.telrotro.utils;

public final class PlaceholderOne {
}
