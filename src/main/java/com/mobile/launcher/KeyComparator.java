/*
 * Orders keys by plain String.compareTo, so RequestParams.sign can keep its TreeMap of parameters
 * sorted alphabetically by name before it builds the signing string.
 */
package com.mobile.launcher;

import java.util.Comparator;

class KeyComparator implements Comparator<String> {
    final RequestParams owner;

   KeyComparator(RequestParams owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int compare(String first, String second) {
        return this.compareKeys(first, second);
    }

    public int compareKeys(String first, String second) {
        return first.compareTo(second);
    }
}
