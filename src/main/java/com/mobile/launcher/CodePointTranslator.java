package com.mobile.launcher;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

/**
 * Translates one code point at a time: writeIfMatching writes the translation of the code point
 * at the index and answers true, or writes nothing and answers false.
 */
public abstract class CodePointTranslator extends CharSequenceTranslator {
    /** Upper-case hex digits. */
    static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /** Consumes one code point when it was translated, none otherwise. */
    @Override
    public final int translate(CharSequence input, int index, Writer out) throws IOException {
        return writeIfMatching(Character.codePointAt(input, index), out) ? 1 : 0;
    }

    public abstract boolean writeIfMatching(int codePoint, Writer out) throws IOException;
}
