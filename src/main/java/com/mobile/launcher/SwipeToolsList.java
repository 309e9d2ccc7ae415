/*
 * Builds the swipe tool entries from two parallel string-array resources, pairing each action key
 * with the title at the same index.
 */
package com.mobile.launcher;

import android.content.Context;

import java.util.ArrayList;

public class SwipeToolsList {

    public String[] actionKeys;
    public String[] titles;
    public ArrayList<SwipeToolItem> items = new ArrayList<>();

    public SwipeToolsList(Context context) {
        actionKeys = context.getResources().getStringArray(R.array.swipe_tools_action_array);
        titles = context.getResources().getStringArray(R.array.swipe_tools_title_array);

        // The loop runs over actionKeys, so titles must have at least as many entries or the
        // indexing throws.
        for (int i = 0; i < actionKeys.length; i++) {
            SwipeToolItem item = new SwipeToolItem();
            item.title = titles[i];
            item.action = actionKeys[i];
            items.add(item);
        }
    }
}
