package com.mobile.launcher;

import java.io.IOException;
import java.io.Writer;

public class UnicodeEscaper extends CodePointTranslator {
    private final boolean invert;
    private final int lowerBound;
    private final int upperBound;

    protected String toUnicodeEscape(int codepoint) {
        return "\\u" + hex(codepoint);
    }

    /**
     * With invert true, only code points inside the range are escaped; with false, only those
     * outside it are.
     */
    protected UnicodeEscaper(int lowerBound, int upperBound, boolean invert) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.invert = invert;
    }

    @Override
    public boolean writeIfMatching(int codepoint, Writer out) throws IOException {
        if (this.invert) {
            if (codepoint < this.lowerBound || codepoint > this.upperBound) {
                return false;
            }
        } else if (codepoint >= this.lowerBound && codepoint <= this.upperBound) {
            return false;
        }
        // Code points outside the BMP are escaped through toUnicodeEscape
        if (codepoint > 65535) {
            out.write(toUnicodeEscape(codepoint));
        } else {
            // Writes a backslash, then 'u', then four digits from HEX_DIGITS, highest nibble
            // first. For example, 233 (0x00E9) uses nibbles 0, 0, 14 and 9.
            out.write(92);
            out.write(117);
            out.write(HEX_DIGITS[(codepoint >> 12) & 15]);
            out.write(HEX_DIGITS[(codepoint >> 8) & 15]);
            out.write(HEX_DIGITS[(codepoint >> 4) & 15]);
            out.write(HEX_DIGITS[codepoint & 15]);
        }
        return true;
    }
}
