/*
 * Keeps a list that is created lazily on the first addItem. Reads on an empty list, or past its
 * end, return null instead of throwing.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListHolder<T> {

    protected List<T> items;

    public List<T> getItems() {
        return items;
    }

    public boolean hasItems() {
        return items != null && items.size() > 0;
    }

    public T getItem(int position) {
        // Only the upper bound is checked: getItem(-1) on a non-empty list reaches items.get(-1)
        // and throws IndexOutOfBoundsException.
        if (hasItems() && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void addItem(T item) {
        if (items == null) {
            items = new ArrayList<T>();
        }

        items.add(item);
    }
}
