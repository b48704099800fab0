// Stand-in for Apache Commons IO: the filter that accepts names with given prefixes.
package org.apache.commons.io.filefilter;

public class PrefixFileFilter extends AbstractFileFilter {
}
