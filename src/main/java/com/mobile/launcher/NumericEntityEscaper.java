/*
 * Writes a code point as a decimal numeric character reference when it falls inside the configured
 * inclusive range. Otherwise it writes nothing and returns false.
 */
package com.mobile.launcher;

import org.apache.commons.lang3.Range;
import java.io.IOException;
import java.io.Writer;

public class NumericEntityEscaper extends CodePointTranslator {
    private final Range<Integer> range;
    private final boolean inverted;

    /**
     * The third argument is stored as inverted. Both the no-argument constructor and of pass true,
     * so writeIfMatching escapes only code points inside the range.
     */
    private NumericEntityEscaper(int below, int above, boolean isBetween) {
        this.range = Range.between(Integer.valueOf(below), Integer.valueOf(above));
        this.inverted = isBetween;
    }

    public NumericEntityEscaper() {
        // The range runs from 0 to Integer.MAX_VALUE inclusive, so every non-negative code point
        // is escaped.
        this(0, Integer.MAX_VALUE, true);
    }

    public static NumericEntityEscaper of(int below, int above) {
        return new NumericEntityEscaper(below, above, true);
    }

    @Override
    public boolean writeIfMatching(int codePoint, Writer out) throws IOException {
        // Skips the code point when the flag disagrees with range membership. With true, a value
        // outside [below, above] returns false.
        if (this.inverted != this.range.contains(Integer.valueOf(codePoint))) {
            return false;
        }
        out.write("&#");
        out.write(Integer.toString(codePoint, 10));
        // 59 is ';', closing the entity. For example, 233 becomes "&#233;".
        out.write(59);
        return true;
    }
}
