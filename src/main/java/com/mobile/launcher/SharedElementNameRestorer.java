/*
 * Resets the transition name of each shared view, in list order. It looks up the view's current
 * name in the map and applies the mapped value.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

import java.util.ArrayList;
import java.util.Map;

class SharedElementNameRestorer implements Runnable {
    final FragmentTransitionImpl host;
    final ArrayList sharedViews;
    final Map nameMap;

    SharedElementNameRestorer(FragmentTransitionImpl host, ArrayList sharedViews, Map nameMap) {
        this.host = host;
        this.sharedViews = sharedViews;
        this.nameMap = nameMap;
    }

    @Override
    public void run() {
        int numSharedViews = this.sharedViews.size();

        for (int i = 0; i < numSharedViews; ++i) {
            View sharedView = (View) this.sharedViews.get(i);

            // The current name is the lookup key, so the map must be keyed by the names the views
            // hold now. A name with no entry gets whatever the map returns on a miss, which is
            // null for standard maps and clears the view's name.
            String nameOverridden = ViewCompat.getTransitionName(sharedView);
            ViewCompat.setTransitionName(sharedView, (String) this.nameMap.get(nameOverridden));
        }

    }
}
