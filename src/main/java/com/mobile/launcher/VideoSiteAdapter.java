/*
 * Binds VideoSiteItem rows with an icon and a name. A tap records an event and asks the host to
 * show interstitial loading for the site URL. A long press asks the host to delete the site unless
 * it is native. These messages go straight to host.handleMobMessage rather than up the view tree
 * through dispatchMessage.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 站点适配器
 */
public class VideoSiteAdapter extends BaseVideoAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout params are dropped.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.browser_item_video_site, null, false);
        return new VideoSiteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, CodedValue item) {
        Context context = holder.itemView.getContext();
        VideoSiteItem data = (VideoSiteItem) item.getPayload();
        VideoSiteViewHolder vh = (VideoSiteViewHolder) holder;

        // 加载网站图标
        ImageLoader2.getInstance().load(context, vh.iconView, data.getMediaWrapper(), "media_icon",
            AppResources.Icons.browser_icon_app_list,
            AppResources.DrawableRes.browser_icon_video_site_default,
            AppResources.DrawableRes.browser_icon_video_site_default);

        vh.nameView.setText(data.getName());
        // Listeners are set again on every bind, so a recycled holder acts on its current item.
        vh.containerView.setOnClickListener(v -> onItemClick(data, v));

        // 设置长按点击
        vh.containerView.setOnLongClickListener(v -> onItemLongClick(data, v));
    }

    private void onItemClick(VideoSiteItem data, View v) {
        // The event label is built from the site name; a site named "News" records
        // "web_site_News".
        AdRecordHelper.recordEvent(host, "fun", "show", "web_site_" + data.getName());
        showInterstitialLoading(data.getUrl());
    }

    /**
     * Native sites cannot be deleted, so a toast is shown and true consumes the long press. Other
     * sites send a delete request and also return true. The press is then consumed, and the click
     * listener does not run on release.
     */
    private boolean onItemLongClick(VideoSiteItem data, View v) {
        if (data.getSourceType() == VideoSiteItem.SOURCE_TYPE_NATIVE) {
            ToastHelper.showShortToast(v.getContext(), ResourceUtil.getString(v.getContext(), AppResources.StringRes.browser_Not_Delete_Video_Site_Tip));
            return true;
        }

        Message msg = Message.obtain();
        msg.what = AppResources.IdRes.msg_delete_favorite_site;
        msg.obj = data;
        // The item travels in obj so the host can tell which favorite to delete.
        host.handleMobMessage(msg);
        return true;
    }

    class VideoSiteViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup containerView;

        public ImageView iconView;
        public TextView nameView;

        public VideoSiteViewHolder(View view) {
            super(view);
            this.containerView = (ViewGroup) view.findViewById(AppResources.IdRes.rl_main);
            this.iconView = (ImageView) view.findViewById(AppResources.IdRes.cdv_icon);
            this.nameView = (TextView) view.findViewById(AppResources.IdRes.tv_name);
        }
    }

    /**
     * The site URL travels in obj of the interstitial-loading message handed to the host.
     */
    private void showInterstitialLoading(String url) {
        Message m = Message.obtain();
        m.what = AppResources.IdRes.msg_show_interstitial_loading;
        m.obj = url;
        host.handleMobMessage(m);
    }
}
