/*
 * Checks MatchPredicate and OptionPredicate, where the integer kind picks what test compares its
 * argument with. Each list pairs the expected booleans in order with the predicate calls beside
 * them.
 */
package app.filter;

import static org.apache.commons.io.file.StandardDeleteOption.OVERRIDE_READ_ONLY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;

import org.apache.commons.imaging.ImageFormats;
import org.apache.commons.imaging.common.bytesource.ByteSourceArray;
import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.input.BOMInputStream;
import org.junit.Test;

public class PredicatesTest {
    @Test
    public void matchAndOptionPredicates() {
        var bom = new BOMInputStream(null);
        bom.e = new int[] {0xEF, 0xBB, 0xBF, 'x'};
        ByteOrderMark utf8 = new ByteOrderMark(), utf16 = new ByteOrderMark();
        utf8.b = new int[] {0xEF, 0xBB, 0xBF};
        utf16.b = new int[] {0xFE, 0xFF};
        var path = Paths.get("/d/a.txt");
        // Kind 0 over an empty byte source rejects PNG. Kind 3 matches the path's file name
        // case-sensitively, so a.txt passes and A.txt does not. Kind 4 accepts a mark whose three
        // bytes open the stream's int array and rejects the two-byte one that does not.
        assertEquals(List.of(false, true, false, true, false),
                List.of(new MatchPredicate(0, new ByteSourceArray(new byte[0])).test(ImageFormats.PNG),
                new MatchPredicate(3, path).test("a.txt"), new MatchPredicate(3, path).test("A.txt"),
                new MatchPredicate(4, bom).test(utf8), new MatchPredicate(4, bom).test(utf16)));
        // With a filter, a string and 1, test throws NullPointerException for this input instead
        // of returning false.
        assertThrows(NullPointerException.class, () -> new MatchPredicate(new PrefixFileFilter(), "a", 1).test("a"));
        // Kind 0 rejects "s". Kind 1 accepts -3 and rejects 0. Kinds 2 and 3 both accept
        // OVERRIDE_READ_ONLY. Kind 4 accepts the root directory and rejects the missing /nope.
        assertEquals(List.of(false, true, false, true, true, true, false), List.of(new OptionPredicate(0).test("s"),
                new OptionPredicate(1).test(-3), new OptionPredicate(1).test(0),
                new OptionPredicate(2).test(OVERRIDE_READ_ONLY), new OptionPredicate(3).test(OVERRIDE_READ_ONLY),
                new OptionPredicate(4).test(new File("/")), new OptionPredicate(4).test(new File("/nope"))));
    }
}
