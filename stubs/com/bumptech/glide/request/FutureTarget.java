// Stand-in for Glide: an image load that can be waited on as a Future.
package com.bumptech.glide.request;

import java.util.concurrent.Future;

/**
 * Only a Future here; Glide's FutureTarget also extends Target.
 */
public interface FutureTarget<R> extends Future<R> {
}
