// Stand-in for Play in-app review (play-review): what a review flow request gives, to launch the flow with.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
