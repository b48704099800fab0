// Stand-in for Apache Commons IO: a Function that may throw IOException (apply is c in this build).
package org.apache.commons.io.function;

import java.io.IOException;

public interface IOFunction<T, R> {
    R c(T t) throws IOException;
}
