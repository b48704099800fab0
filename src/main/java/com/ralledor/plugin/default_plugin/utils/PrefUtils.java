/*
 * Declares an empty final utility class with no members.
 */
package com.ralledor.plugin.default_plugin.utils;

public final class PrefUtils {
}
