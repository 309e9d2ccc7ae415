/*
 * Turns a backslash followed by one to three octal digits into the single character with that
 * value. Any other position is reported as not consumed by returning 0.
 */
package com.mobile.launcher;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import java.io.IOException;
import java.io.Writer;

public class OctalUnescaper extends CharSequenceTranslator {
    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // Counts the characters that follow the backslash position.
        int remaining = (input.length() - index) - 1;
        StringBuilder builder = new StringBuilder();
        if (input.charAt(index) != '\\' || remaining <= 0 || !isOctalDigit(input.charAt(index + 1))) {
            return 0;
        }
        int next = index + 1;
        int nextNext = index + 2;
        int nextNextNext = index + 3;
        builder.append(input.charAt(next));
        if (!(remaining <= 1 || !isOctalDigit(input.charAt(nextNext)))) {
            builder.append(input.charAt(nextNext));
            // A third digit is taken only when the first is 0 to 3, keeping values at most octal
            // 377 (255). For example, \101 writes 'A' and returns 4, while \477 reads only 47,
            // writes character 39 and returns 3.
            if (remaining > 2 && isOctalLeadDigit(input.charAt(next)) && isOctalDigit(input.charAt(nextNextNext))) {
                builder.append(input.charAt(nextNextNext));
            }
        }
        out.write(Integer.parseInt(builder.toString(), 8));
        // The consumed count includes the backslash.
        return builder.length() + 1;
    }

    private boolean isOctalDigit(char ch) {
        return ch >= '0' && ch <= '7';
    }

    private boolean isOctalLeadDigit(char ch) {
        return ch >= '0' && ch <= '3';
    }
}
