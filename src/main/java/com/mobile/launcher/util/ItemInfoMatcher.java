package com.mobile.launcher.util;

import android.content.ComponentName;
import android.os.UserHandle;

import com.mobile.launcher.ItemInfo;

import java.util.HashSet;

/**
 * Selects workspace items, here by the component they open.
 */
public abstract class ItemInfoMatcher {

    public abstract boolean matches(ItemInfo info, ComponentName component);

    public static ItemInfoMatcher ofComponents(final HashSet<ComponentName> components, final UserHandle user) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, ComponentName component) {
                return components.contains(component);
            }
        };
    }
}
