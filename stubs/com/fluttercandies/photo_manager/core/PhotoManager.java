// Stand-in for photo_manager's PhotoManager: the pool its loading work runs on.
package com.fluttercandies.photo_manager.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class PhotoManager {
    public static final ExecutorService d = Executors.newCachedThreadPool();
}
