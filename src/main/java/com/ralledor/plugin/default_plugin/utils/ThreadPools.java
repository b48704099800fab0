/*
 * Bundles a generic result and an Exception as public fields.
 */
package com.ralledor.plugin.default_plugin.utils;

public class ThreadPools {
    public static class AsyncCallResult<R> {

        public R result;

        public Exception error;

    }

}
