/*
 * Decodes a backslash, one or more 'u' characters, an optional '+' and four hex digits into one
 * char. Returns 0 where no backslash-u starts, and throws IllegalArgumentException for unparsable
 * or truncated digits.
 */
package com.mobile.launcher;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import java.io.IOException;
import java.io.Writer;

public class UnicodeUnescaper extends CharSequenceTranslator {
    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // index must be a valid position, because charAt(index) is read before any bounds check.
        if (input.charAt(index) != '\\' || index + 1 >= input.length() || input.charAt(index + 1) != 'u') {
            return 0;
        }
        int i = 2;
        // Any number of 'u' characters may follow the backslash
        while (index + i < input.length() && input.charAt(index + i) == 'u') {
            i++;
        }
        if (index + i < input.length() && input.charAt(index + i) == '+') {
            i++;
        }
        if (index + i + 4 <= input.length()) {
            CharSequence hex = input.subSequence(index + i, (i + index) + 4);
            try {
                out.write((char) Integer.parseInt(hex.toString(), 16));
                return i + 4;
            } catch (NumberFormatException nfe) {
                throw new IllegalArgumentException("Unable to parse unicode value: " + hex, nfe);
            }
        }
        throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + input.subSequence(index, input.length()) + "' due to end of CharSequence");
    }
}
