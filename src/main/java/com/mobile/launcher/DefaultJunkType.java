package com.mobile.launcher;

/**
 * The blank spacer row after the junk groups.
 */
public class DefaultJunkType extends JunkType {
}
