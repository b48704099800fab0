// Stand-in for Apache Commons IO: whether file names are compared with case.
package org.apache.commons.io;

public enum IOCase {
    SENSITIVE
}
