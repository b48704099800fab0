// Stand-in for Apache Commons IO: an input stream that reports what is read to its observers.
package org.apache.commons.io.input;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ObservableInputStream extends FilterInputStream {
    public ObservableInputStream(InputStream in) {
        super(in);
    }

    /** Told of each byte read; does nothing unless overridden. */
    public abstract static class Observer {
        public void data(int value) throws IOException {
        }
    }
}
