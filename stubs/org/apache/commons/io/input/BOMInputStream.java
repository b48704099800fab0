// Stand-in for Apache Commons IO: an input stream that detects a byte order mark at its start.
package org.apache.commons.io.input;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.Comparator;

import org.apache.commons.io.ByteOrderMark;

public class BOMInputStream extends FilterInputStream {
    /** Orders marks longest first, so the longest matching mark is tried first. */
    public static final Comparator<ByteOrderMark> i = (m1, m2) -> Integer.compare(m2.b.length, m1.b.length);

    /** The first bytes of the stream. */
    public int[] e;

    public BOMInputStream(InputStream in) {
        super(in);
    }
}
