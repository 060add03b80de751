/*
 * Declares another empty final class, with no members of its own.
 */
package com.elrelin.telrotro.utils;

public final class PlaceholderTwo {
}
