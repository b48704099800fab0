// Stand-in for Apache Commons IO: an in-memory byte output stream.
package org.apache.commons.io.output;

import java.io.ByteArrayOutputStream;

public class UnsynchronizedByteArrayOutputStream extends ByteArrayOutputStream {
}
