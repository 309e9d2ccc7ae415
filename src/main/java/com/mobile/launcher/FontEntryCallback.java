package com.mobile.launcher;

class FontEntryCallback implements TypefaceProvider.TypefaceEntryCallback {
    final TypefaceProvider provider;

    FontEntryCallback(TypefaceProvider provider) {
        this.provider = provider;
    }

    /**
     * The Object overloads cast to FontLoader.FontInfo, so any other type throws
     * ClassCastException.
     */
    @Override
    public boolean isItalic(Object fontInfo) {
        return isItalic((FontLoader.FontInfo) fontInfo);
    }

    @Override
    public int getWeight(Object fontInfo) {
        return getWeight((FontLoader.FontInfo) fontInfo);
    }

    public int getWeight(FontLoader.FontInfo fontInfo) {
        return fontInfo.getWeight();
    }

    public boolean isItalic(FontLoader.FontInfo fontInfo) {
        return fontInfo.isItalic();
    }
}
