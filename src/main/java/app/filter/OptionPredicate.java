/*
 * Predicate with fixed tests chosen by mode. Mode 0 rejects every string, 1 accepts nonzero
 * integers, 2 accepts only OVERRIDE_READ_ONLY, 3 delegates to StandardDeleteOption.a, and any
 * other mode accepts files that exist.
 */
package app.filter;

import java.io.File;
import java.nio.file.OpenOption;
import java.util.function.Predicate;

import org.apache.commons.imaging.common.bytesource.ByteSourceArray;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.PathUtils;
import org.apache.commons.io.file.StandardDeleteOption;

public final class OptionPredicate implements Predicate {
    public final int mode;

    public OptionPredicate(int mode){
        this.mode = mode;
    }
    @Override
    public final boolean test(Object input) {
        switch (this.mode) {
            case 0: {
                String str = (String) input;
                return false;
            }
            case 1: {
                int value = (Integer) input;
                // Unboxing means a null input throws NullPointerException. For example, 5 gives
                // true, while 0 gives false.
                return value == 0 ? false :  true;
            }
            case 2: {
                DeleteOption deleteOption = (DeleteOption) input;
                OpenOption[] openOptions = PathUtils.a;
                // The identity check works because the standard options are enum constants; any
                // other DeleteOption implementation gives false.
                return  deleteOption != StandardDeleteOption.OVERRIDE_READ_ONLY
                        ? false
                        : true;
            }
            case 3: {
                DeleteOption deleteOption = (DeleteOption) input;
                return StandardDeleteOption.a(deleteOption);
            }
            default: {
                File file = (File) input;
                // This queries the file system on each call, so repeated tests of the same File
                // can differ.
                return file.exists();
            }
        }
    }

    public OptionPredicate(ByteSourceArray byteSourceArray) {
        // The byte source is not stored; this constructor only selects mode 0, which
        // MatchPredicate kind 0 relies on.
        this.mode = 0;
    }
}
