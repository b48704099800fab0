// Stand-in for Apache Commons IO: a Consumer that may throw IOException.
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOConsumer<T> {
    void accept(T t) throws IOException;
}
