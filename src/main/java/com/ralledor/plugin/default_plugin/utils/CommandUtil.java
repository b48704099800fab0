package com.ralledor.plugin.default_plugin.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Reads system properties through the getprop command.
 */
public class CommandUtil {

    /**
     * The property's value, or null when getprop can't run or prints nothing.
     */
    public static String getSystemProperty(String name) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"getprop", name});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String value = reader.readLine();
                process.waitFor();
                return value == null || value.trim().isEmpty() ? null : value.trim();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
