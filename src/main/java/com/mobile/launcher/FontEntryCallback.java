/*
 * Lets TypefaceProvider read weight and italic style from FontsContractCompat font entries. The
 * Object-typed callback methods cast their argument and delegate to the FontInfo overloads.
 */
package com.mobile.launcher;

import androidx.core.provider.FontsContractCompat.FontInfo;

class FontEntryCallback implements TypefaceProvider.TypefaceEntryCallback {
    final TypefaceProvider provider;

    FontEntryCallback(TypefaceProvider provider) {
        this.provider = provider;
    }

    /**
     * The Object overloads cast to FontInfo, so any other type throws
     * ClassCastException.
     */
    @Override
    public boolean isItalic(Object fontInfo) {
        return isItalic((FontInfo) fontInfo);
    }

    @Override
    public int getWeight(Object fontInfo) {
        return getWeight((FontInfo) fontInfo);
    }

    public int getWeight(FontInfo fontInfo) {
        // Returns the weight reported by the font entry unchanged, for example 400 for regular.
        return fontInfo.getWeight();
    }

    public boolean isItalic(FontInfo fontInfo) {
        return fontInfo.isItalic();
    }
}
