/*
 * Binds the DownloadSettings row that switches privacy mode. The row holds a title, a state text,
 * an icon and an embedded BrowserGridView built in code. All three tap targets lead to
 * toggleWatch, which logs a click. On first use it shows a ConfirmDialog3, whose confirm or
 * dismiss both message the grid, set autoDownload and record that the dialog was seen.
 * autoDownload is a one-shot request read by a later bind. That bind clears it and starts a fold
 * or unfold animation chosen by wifiOnly. The animation listeners flip wifiOnly at the end and
 * refresh the text.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

/**
 * 隐私站点适配器
 */
public class PrivacySiteAdapter extends BaseVideoAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.browser_item_privacy_sites, null, false);

        // The grid gets the placeholder's id and background so the view holder finds it under
        // privacy_site_browser.
        BrowserGridView browserGridView = new BrowserGridView(parent.getContext());
        browserGridView.setId(AppResources.IdRes.privacy_site_browser);
        browserGridView.setBackgroundResource(AppResources.DrawableRes.browser_selector_browser_privacy_site_bg);
        ViewUtils.replaceView(view.findViewById(AppResources.IdRes.privacy_site_browser), browserGridView);

        return new PrivacySiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, CodedValue item) {
        final PrivacySiteViewHolder vh = (PrivacySiteViewHolder) holder;
        final DownloadSettings data = (DownloadSettings) item.getPayload();
        Context context = vh.iconView.getContext();

        // 隐私模式开关状态
        updateWatchText(context, data, vh);

        vh.titleView.setText(ResourceUtil.getString(context, AppResources.StringRes.browser_privacy_site_title));
        // The arrow, the content text and the icon all behave the same: each calls toggleWatch.
        vh.arrowContainer.setOnClickListener(v -> onUnwatchClick(vh, data, v));
        vh.contentView.setOnClickListener(v -> onWatchClick(vh, data, v));
        vh.iconView.setOnClickListener(v -> onItemClick(vh, data, v));

        // 加载图标
        Glide.with(context).load(AppResources.DrawableRes.browser_icon_privacy_site).asBitmap().into(vh.iconView);

        // The sub-module is looked up by the name "browser_module" and cast; the same lookup is
        // repeated in toggleWatch.
        VideoDownloadModule subModule = (VideoDownloadModule) host.getSubModule("browser_module");
        // Both animation listeners disable the file store when they start, so after any animation
        // the next bind takes this branch.
        if (!subModule.getFileStore().isEnabled()) {
            vh.browserLayout.setVisibility(View.VISIBLE);
            vh.arrowView.setVisibility(View.VISIBLE);
            vh.indicatorView.setVisibility(View.GONE);
        }
        vh.siteView.flushView(AppResources.IdRes.msg_browser_compare);

        // The flag is cleared before animating, so rebinding the same row does not replay the
        // animation.
        if (data.isAutoDownload()) {
            data.setAutoDownload(false);

            // With wifiOnly set, the fold animation runs and ends with wifiOnly false. Otherwise
            // the unfold runs, records a show event and ends with wifiOnly true.
            if (data.isWifiOnly()) {
                Animation animation = AnimationUtils.loadAnimation(vh.itemView.getContext(), AppResources.AnimRes.browser_ford);
                animation.setAnimationListener(new WatchAnimationListener(this, subModule, vh, data, context));
                vh.browserLayout.startAnimation(animation);
            } else {
                AdRecordHelper.recordEvent(host, "fun", "show", "18_disable");
                Animation animation = AnimationUtils.loadAnimation(vh.itemView.getContext(), AppResources.AnimRes.browser_unford);
                animation.setAnimationListener(new UnwatchAnimationListener(this, subModule, vh, data, context));
                vh.browserLayout.startAnimation(animation);
            }
        }
    }

    private void onUnwatchClick(PrivacySiteViewHolder vh, DownloadSettings data, View v) {
        toggleWatch(vh, data);
    }

    private void onWatchClick(PrivacySiteViewHolder vh, DownloadSettings data, View v) {
        toggleWatch(vh, data);
    }

    private void onItemClick(PrivacySiteViewHolder vh, DownloadSettings data, View v) {
        toggleWatch(vh, data);
    }

    /**
     * Package-private so the animation listeners can refresh the text after flipping wifiOnly.
     * wifiOnly true shows the unwatch string; false shows the watch string.
     */
    void updateWatchText(Context context, DownloadSettings data, PrivacySiteViewHolder vh) {
        if (data.isWifiOnly()) {
            vh.contentView.setText(ResourceUtil.getString(context, AppResources.StringRes.browser_privacy_site_unwatch));
        } else {
            vh.contentView.setText(ResourceUtil.getString(context, AppResources.StringRes.browser_privacy_site_watch));
        }
    }

    // 开启关闭隐私模式
    private void toggleWatch(PrivacySiteViewHolder vh, DownloadSettings data) {
        VideoDownloadModule subModule = (VideoDownloadModule) host.getSubModule("browser_module");
        // 这里是不管是开/关都需要统计的
        AdRecordHelper.recordEvent(host, "fun", "click", "18_disable");

        // Until the first-use flag is stored, every toggle shows the dialog and returns. The
        // update message and autoDownload then come only from the dialog callbacks.
        if (!subModule.getDownloadStore().isFirst18Disabled()) {
            ConfirmDialog3 dialog = new ConfirmDialog3(host.getMWindowToken());
            dialog.setOnConfirmListener(v -> onConfirmWatch(dialog, vh, data, subModule, v));
            dialog.setOnDismissListener(dialog1 -> onDismissWatch(dialog, vh, data, subModule, dialog1));
            dialog.show();

            return;
        } else {
            Message message = Message.obtain();
            message.what = AppResources.IdRes.msg_browser_item_update;
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the holder is no longer
            // bound or a layout is pending.
            message.arg1 = vh.getAdapterPosition();
            vh.siteView.sendMessage(message);

            // Setting autoDownload requests the fold or unfold animation on the row's next bind.
            data.setAutoDownload(true);
        }
    }

    private static void onConfirmWatch(ConfirmDialog3 dialog, PrivacySiteViewHolder vh, DownloadSettings data, VideoDownloadModule subModule, View v) {
        // The confirm takes effect here once: the dismiss must not repeat it through onDismissWatch.
        dialog.setOnDismissListener(null);
        // The dismiss listener was removed just above, so this dismiss does not run
        // onDismissWatch.
        dialog.dismiss();

        Message message = Message.obtain();
        message.what = AppResources.IdRes.msg_browser_item_update;
        message.arg1 = vh.getAdapterPosition();
        vh.siteView.sendMessage(message);

        data.setAutoDownload(true);

        // Once set, later toggles skip the dialog and take the direct path in toggleWatch.
        subModule.getDownloadStore().setFirst18Disabled(true);
    }

    /**
     * Any dismissal other than confirm runs the same steps, so the toggle proceeds and the dialog
     * is not shown again.
     */
    private static void onDismissWatch(ConfirmDialog3 dialog, PrivacySiteViewHolder vh, DownloadSettings data, VideoDownloadModule subModule, DialogInterface dialog1) {
        dialog.dismiss();

        Message message = Message.obtain();
        message.what = AppResources.IdRes.msg_browser_item_update;
        message.arg1 = vh.getAdapterPosition();
        vh.siteView.sendMessage(message);

        data.setAutoDownload(true);

        subModule.getDownloadStore().setFirst18Disabled(true);
    }

    static class PrivacySiteViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView iconView;
        ImageView arrowView;
        BrowserGridView siteView;
        ViewGroup browserLayout;
        View indicatorView;
        TextView contentView;
        View arrowContainer;

        PrivacySiteViewHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(AppResources.IdRes.tv_name);
            this.iconView = (ImageView) view.findViewById(AppResources.IdRes.cdv_icon);
            this.arrowView = (ImageView) view.findViewById(AppResources.IdRes.privacy_arrow);
            // The cast relies on onCreateViewHolder having swapped in the BrowserGridView before
            // this holder was built.
            this.siteView = (BrowserGridView) view.findViewById(AppResources.IdRes.privacy_site_browser);
            browserLayout = (ViewGroup) view.findViewById(AppResources.IdRes.browser_layout);

            indicatorView = view.findViewById(AppResources.IdRes.indicator);
            contentView = (TextView) view.findViewById(AppResources.IdRes.privacy_content);
            arrowContainer = view.findViewById(AppResources.IdRes.arrow);
        }
    }
}
