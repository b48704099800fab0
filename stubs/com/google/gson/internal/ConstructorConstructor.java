// Stand-in for Gson (gson) internals: makes instances of a type through its constructors.
package com.google.gson.internal;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ConstructorConstructor {
    private ConstructorConstructor() {
    }

    /** A new instance of the class, through its constructor without arguments. */
    public static Object k(Class<?> type) {
        try {
            return l(type.getDeclaredConstructor());
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Unable to create instance of " + type + "; it has no constructor without arguments", e);
        }
    }

    /** A new instance through the given constructor, called without arguments. */
    public static Object l(Constructor<?> constructor) {
        try {
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + constructor + "' with no args", e.getCause());
        }
    }
}
