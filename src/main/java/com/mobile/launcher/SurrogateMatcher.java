/*
 * Matches the UTF-16 surrogate range 55296 to 57343 (0xD800 to 0xDFFF) and writes nothing for it,
 * so matched code points produce no output.
 */
package com.mobile.launcher;

import java.io.IOException;
import java.io.Writer;

public class SurrogateMatcher extends CodePointTranslator {
    @Override
    public boolean writeIfMatching(int codePoint, Writer out) throws IOException {
        return codePoint >= 55296 && codePoint <= 57343;
    }
}
