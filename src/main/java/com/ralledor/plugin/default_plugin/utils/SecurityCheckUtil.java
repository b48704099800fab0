/*
 * Declares a class holding only an empty nested SingletonHolder class.
 */
package com.ralledor.plugin.default_plugin.utils;

public class SecurityCheckUtil {

    public static class SingletonHolder {
    }

}
