// Stand-in for Apache Commons IO: an option of a delete.
package org.apache.commons.io.file;

public interface DeleteOption {
}
