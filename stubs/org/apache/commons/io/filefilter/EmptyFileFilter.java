// Stand-in for Apache Commons IO: the filter that accepts empty files and directories.
package org.apache.commons.io.filefilter;

public class EmptyFileFilter extends AbstractFileFilter {
}
