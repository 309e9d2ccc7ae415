/*
 * Base for translators that process the entire input in one call. translate accepts only index 0,
 * passes everything to translateInput and reports the whole input as consumed.
 */
package com.mobile.launcher;

import org.apache.commons.lang3.text.translate.CharSequenceTranslator;
import java.io.IOException;
import java.io.Writer;

abstract class WholeInputTranslator extends CharSequenceTranslator {
    abstract void translateInput(CharSequence charSequence, Writer writer) throws IOException;

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        if (index != 0) {
            throw new IllegalArgumentException(getTranslatorName() + ".translate(final CharSequence input, final int index, final Writer out) can not handle a non-zero index.");
        }
        translateInput(input, out);
        // The count is in code points, so a surrogate pair counts once.
        return Character.codePointCount(input, 0, input.length());
    }

    private String getTranslatorName() {
        Class c = getClass();
        // Anonymous classes have an empty simple name, so their full binary name is used instead.
        return c.isAnonymousClass() ? c.getName() : c.getSimpleName();
    }
}
