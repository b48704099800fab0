// Stand-in for Apache Commons IO: an output stream that acts once a byte threshold is passed (a type here).
package org.apache.commons.io.output;

import java.io.OutputStream;

public abstract class ThresholdingOutputStream extends OutputStream {
}
