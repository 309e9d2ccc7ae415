/*
 * Placement whose ad sources are a fixed list set from outside.
 */
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.List;

public class ListAdConfig extends AdConfig2 {

    private List<LoadableAdSource> sources;

    public ListAdConfig(long placementId) {
        super(placementId);
    }

    @Override
    public List<AdSource> getAds() {
        // Returns a fresh copy on each call; sources must be set first, because addAll rejects
        // null.
        ArrayList<AdSource> list = new ArrayList<>();
        list.addAll(sources);
        return list;
    }

    public void setSources(List<LoadableAdSource> value)
    {
        this.sources = value;
    }
}
