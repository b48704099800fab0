// Stand-in for record's EncoderListener: hears of an encoder's failure.
package com.llfbandit.record.record.encoder;

public interface EncoderListener {
    void a(Exception exception);
}
