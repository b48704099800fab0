// Stand-in for Apache Commons IO: the base of the file filters.
package org.apache.commons.io.filefilter;

import java.nio.file.FileVisitResult;

public abstract class AbstractFileFilter {
    /** A filter's answer as a file visit result: CONTINUE when accepted, TERMINATE when not. */
    public FileVisitResult c(boolean accept) {
        return accept ? FileVisitResult.CONTINUE : FileVisitResult.TERMINATE;
    }
}
