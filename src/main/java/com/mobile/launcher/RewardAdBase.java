/*
 * Base for rewarded ads whose two load overloads refuse to run when AdSettings reports loading
 * disabled and otherwise set timeoutMs; subclasses supply destroy and show.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;

public abstract class RewardAdBase extends AdSource {
    public void load() throws AdException {
        // The exception carries fixed identifiers rather than the subclass's own ID and type.
        if (AdSettings.isLoadingDisabled()) throw new AdException("-1", "unknown", "unknown");
        timeoutMs = 9001;
    }

    public void load(Activity context) throws AdException {
        if (AdSettings.isLoadingDisabled()) throw new AdException("-1", "unknown", "unknown");
        timeoutMs = 9001;
    }

    public abstract void destroy(Context context) throws AdException;

    public abstract void show() throws AdException;
}
