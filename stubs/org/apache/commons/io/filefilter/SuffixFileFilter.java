// Stand-in for Apache Commons IO: the filter that accepts names with given suffixes.
package org.apache.commons.io.filefilter;

public class SuffixFileFilter extends AbstractFileFilter {
}
