package com.ralledor.plugin.default_plugin.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程切换相关工具类
 */
public class ThreadUtils {

    /**
     * The Handler is stored nowhere, so only loading the class has any effect.
     */
    public static class LazyHolder {
        // Creates a main-looper Handler when the holder class is first loaded.
        static {
            new Handler(Looper.getMainLooper());
        }
    }
}
