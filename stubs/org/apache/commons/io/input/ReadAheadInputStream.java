// Stand-in for Apache Commons IO: an input stream that reads ahead of its reader into a buffer.
package org.apache.commons.io.input;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadAheadInputStream extends FilterInputStream {
    /** The read-ahead buffer last filled, and how many bytes went into it (-1 at the end). */
    public byte[] readAheadBuffer;
    public int readAheadCount;
    /** The error the last read-ahead met, kept for the reader. */
    public IOException readException;

    public ReadAheadInputStream(InputStream in) {
        super(in);
    }

    /** The read-ahead task: fills the given buffer from the wrapped stream. */
    public static void a(ReadAheadInputStream stream, byte[] buffer) {
        try {
            // One read, no lock here; Commons IO reads until full or ended, then signals waiters.
            stream.readAheadCount = stream.in.read(buffer);
            stream.readAheadBuffer = buffer;
        } catch (IOException e) {
            stream.readException = e;
        }
    }
}
