/*
 * No shell process runs. The hidden class's static get(String) is called by reflection, with null
 * as the receiver because the method is static.
 */
package com.ralledor.plugin.default_plugin.utils;

/**
 * Reads system properties, the values the getprop command prints.
 */
public class CommandUtil {

    /**
     * The property's value from android.os.SystemProperties (a hidden class, reached by
     * reflection), or null when it can't be read or is empty.
     */
    public static String getSystemProperty(String name) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, name);
            // The value is trimmed before the check, so one made only of spaces also yields null.
            return value == null || value.toString().trim().isEmpty() ? null : value.toString().trim();
        } catch (Exception e) {
            return null;
        }
    }
}
