package com.mobile.launcher;

/**
 * 文本配置
 */
public class TextRecord extends MobConfig{
    /**
     * Plain text value behind the text accessors.
     */
    private String text;
    
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
}
