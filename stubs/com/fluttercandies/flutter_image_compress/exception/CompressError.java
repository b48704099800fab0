// Stand-in for flutter_image_compress' CompressError: a failure to compress.
package com.fluttercandies.flutter_image_compress.exception;

public class CompressError extends Exception {
    public CompressError(String message) {
        super(message);
    }
}
