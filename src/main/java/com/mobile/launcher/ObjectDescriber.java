package com.mobile.launcher;

/**
 * Helper for describing an object.
 */

public class ObjectDescriber {

    /**
     * This method appends a description to the given StringBuilder.
     *
     * @param obj the object to describe
     * @param strBuf the StringBuilder to use to output the description
     */
    public static void appendDescription(Object obj, StringBuilder strBuf) {
        if (obj == null) {
            strBuf.append("null");
            return;
        }
        String clsName = obj.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes. The fallback keeps the name after the last
        // dot, e.g. "Outer$1".
        if (clsName == null || clsName.length() <= 0) {
            clsName = obj.getClass().getName();
            int pos = clsName.lastIndexOf('.');
            if (pos > 0) {
                clsName = clsName.substring(pos + 1);
            }
        }
        // The identity hash is written in hex and ignores any hashCode override.
        strBuf.append(clsName).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
