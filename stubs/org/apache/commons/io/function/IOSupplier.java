// Stand-in for Apache Commons IO: a Supplier that may throw IOException.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOSupplier<T> {
    T get() throws IOException;
}
