/*
 * Predicate that branches on kind and tests input against the target given at construction. Kind 0
 * tests an image format's extensions against a byte source, kind 3 tests a file name against a
 * path, and any other kind from 4 up tests a byte order mark against a stream. Kinds 1 and 2 take
 * prefix and suffix file filters.
 */
package app.filter;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.common.bytesource.ByteSourceArray;
import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOCase;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.input.BOMInputStream;

public final class MatchPredicate implements Predicate {
    public final int kind;
    public final Object target;
    public MatchPredicate(int kind, Object target){
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final boolean test(Object input) {
        switch (kind) {
            case 0: {
                ByteSourceArray byteSourceArray = (ByteSourceArray) target;
                String[] formats = ((ImageFormats) input).getExtensions();
                // The OptionPredicate built from a ByteSourceArray is mode 0, which returns false
                // for every string. So anyMatch is false here, including for a format with no
                // extensions.
                return Stream.of(formats)
                        .anyMatch(new OptionPredicate(byteSourceArray));
            }
            case 1: {
                PrefixFileFilter prefixFileFilter = (PrefixFileFilter) target;
                String str = (String) input;
                prefixFileFilter.getClass();
                throw null;
            }
            case 2: {
                SuffixFileFilter suffixFileFilter = (SuffixFileFilter) target;
                String str = (String) input;
                suffixFileFilter.getClass();
                throw null;
            }
            case 3: {
                Path path = (Path) target;
                String fileName = (String) input;
                String pathName = PathUtils.d(path);
                String[] names = FilenameUtils.a;
                // IOCase.SENSITIVE is passed, so case is significant when the path's name is
                // compared with fileName.
                return FilenameUtils.b(pathName, fileName, IOCase.SENSITIVE);
            }
            default: {
                BOMInputStream bomStream = (BOMInputStream) target;
                ByteOrderMark byteOrderMark = (ByteOrderMark) input;
                Comparator comparator = BOMInputStream.i;
                bomStream.getClass();
                // Each element of the mark's b is compared with the stream's e at the same index.
                // The first mismatch returns false, and full agreement returns true. For example,
                // a three-byte mark checks indexes 0 to 2 only, and an empty b returns true.
                for (int i = 0; i < byteOrderMark.b.length; i++) {
                    if (byteOrderMark.b[i] != bomStream.e[i]) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    public MatchPredicate(AbstractFileFilter filter, String str, int kind) {
        this.kind = kind;
        this.target = filter;
    }
}
