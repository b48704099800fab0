// Stand-in for Apache Commons IO: a byte order mark (its bytes).
package org.apache.commons.io;

public class ByteOrderMark {
    /** The mark's bytes. */
    public int[] b;
}
