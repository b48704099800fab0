// Stand-in for Firebase encoders (firebase-encoders): writes an object as text.
package com.google.firebase.encoders;

public interface DataEncoder {
    /** encode. */
    String b(Object value);
}
