/*
 * Ad source that finishes when a latent-ad load task reports back. It reads the ad details held by
 * the ad module's settings and tells its listener whether the ad loaded or failed.
 */
package com.mobile.launcher;

import android.text.TextUtils;

public class LatentAdSource extends LoadableAdSource implements ResultReceiver {
    private String placementKey;
    private AdDetails adDetails;

    public LatentAdSource(String name) {
        this.placementKey = name;
        this.adDetails = null;
    }

    @Override
    public String getType() {
        return "latent";
    }

    @Override
    public void receiveResult(TaskMark subtask, ActionException error, Object results) {
        // Results from other task types are ignored.
        if (subtask instanceof AdsLoadResult) {
            // Status 0 counts as success; any other status is reported as no fill.
            if (subtask.getTaskStatus() == 0) {
                AdSettings adSettings = ((AdModule) ModularApplication.getInstance().getSubModule("ad_module")).getSettings();
                adDetails = adSettings.getLatentAdHolder().getAdDetails();
                if (listener != null) {
                    // Details without an ad unit id count as no fill, even after a successful
                    // task.
                    if (adDetails == null || TextUtils.isEmpty(adDetails.getAdUnitId())) {
                        listener.onAdFailed(this, 0, "no fill");
                    } else {
                        listener.onAdLoaded(this);
                    }
                }
            } else if (listener != null) {
                listener.onAdFailed(this, 0, "no fill");
            }
        }
    }
}
