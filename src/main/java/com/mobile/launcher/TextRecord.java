package com.mobile.launcher;

/**
 * 文本配置
 */
public class TextRecord extends MobConfig{
    /**
     * Plain text value backing the overridden MobConfig text accessors.
     */
    private String text;
    
    @Override
    public String getText() {
        return text;
    }
    @Override
    public void setText(String text) {
        this.text = text;
    }
}
