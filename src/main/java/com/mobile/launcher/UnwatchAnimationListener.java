/*
 * Listens to the unfold animation started when wifiOnly is false. At the start it disables the
 * file store, shows the arrow and browser layout, and hides the indicator. At the end it tells the
 * grid to load, sets wifiOnly to true and refreshes the row text through the adapter.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

class UnwatchAnimationListener implements Animation.AnimationListener {

    final PrivacySiteAdapter outer;
    final VideoDownloadModule subModule;
    final PrivacySiteAdapter.PrivacySiteViewHolder holder;
    final DownloadSettings entry;
    final Context context;

    UnwatchAnimationListener(PrivacySiteAdapter outer, VideoDownloadModule subModule, PrivacySiteAdapter.PrivacySiteViewHolder holder, DownloadSettings entry, Context context) {
        this.outer = outer;
        this.subModule = subModule;
        this.holder = holder;
        this.entry = entry;
        this.context = context;
    }

    @Override

    public void onAnimationStart(Animation animation) {
        // With the file store disabled, the adapter's next bind also keeps the browser layout and
        // arrow visible.
        subModule.getFileStore().setEnabled(false);
        holder.arrowView.setVisibility(View.VISIBLE);
        holder.browserLayout.setVisibility(View.VISIBLE);
        holder.indicatorView.setVisibility(View.GONE);
    }

    @Override

    public void onAnimationEnd(Animation animation) {
        // The load request is sent only after the animation has finished.
        holder.siteView.sendEmptyMessage(AppResources.IdRes.msg_browser_load);
        entry.setWifiOnly(true);
        outer.updateWatchText(context, entry, holder);
    }

    @Override

    public void onAnimationRepeat(Animation animation) {
    }
}
