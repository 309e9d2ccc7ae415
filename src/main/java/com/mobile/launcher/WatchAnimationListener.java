package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * Fold animation: the file store is marked not ready at the start. At the end the arrow and
 * browser layout are hidden, wifi-only is cleared and the text is refreshed.
 */
class WatchAnimationListener implements Animation.AnimationListener {

    final PrivacySiteAdapter outer;
    final VideoDownloadModule subModule;
    final PrivacySiteAdapter.PrivacySiteViewHolder holder;
    final DownloadSettings entry;
    final Context context;

    WatchAnimationListener(PrivacySiteAdapter outer, VideoDownloadModule subModule, PrivacySiteAdapter.PrivacySiteViewHolder holder, DownloadSettings entry, Context context) {
        this.outer = outer;
        this.subModule = subModule;
        this.holder = holder;
        this.entry = entry;
        this.context = context;
    }

    @Override

    public void onAnimationStart(Animation animation) {
        subModule.getFileStore().setEnabled(false);
    }

    @Override

    public void onAnimationEnd(Animation animation) {
        holder.arrowView.setVisibility(View.GONE);
        holder.browserLayout.setVisibility(View.GONE);
        // Flipped only at the end, so the text keeps the old wording while the animation runs.
        entry.setWifiOnly(false);
        outer.updateWatchText(context, entry, holder);
    }

    @Override

    public void onAnimationRepeat(Animation animation) {
    }
}
