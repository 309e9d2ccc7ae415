/*
 * Adapter for a list of VideoItem rows, each showing a quality label and a size, with one row
 * styled as selected. Each VideoInfoViewHolder binds its item and picks its style by comparing its
 * adapter position with the shared selectedPosition. A tap on the row or on the check icon checks
 * the network, plays a fly animation toward the download tab and passes the item to
 * OnVideoSelectedListener. Row taps also record the new selected position and call the
 * OnFinishListener. The item list passed in is stored as given.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VideoInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<VideoItem> items;
    /**
     * This starts at 0, so the first row is styled as selected, and only onClick changes it.
     */
    private int selectedPosition;
    private ModularApplication application;
    /**
     * Each holder copies this listener when it is constructed, so setting it after rows exist does
     * not reach those rows.
     */
    private OnFinishListener selectListener;
    private OnVideoSelectedListener selectCallback;

    public VideoInfoAdapter(Context context, ArrayList<VideoItem> items, OnVideoSelectedListener selectCallback) {
        this.items = items;
        // The application context must be a ModularApplication, or this cast throws.
        this.application = (ModularApplication) context.getApplicationContext();
        this.selectedPosition = 0;
        this.selectCallback = selectCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateItem(parent.getContext(), parent, AppResources.LayoutRes.browser_item_video_info);
        RecyclerView.ViewHolder holder = new VideoInfoViewHolder(itemView, this.selectListener);
        return holder;
    }

    public void setSelectListener(OnFinishListener listener) {
        this.selectListener = listener;
    }

    private View inflateItem(Context context, ViewGroup parent, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the parent with attachToRoot false applies the XML layout params, and
        // RecyclerView attaches the view itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoInfoViewHolder viewHolder = (VideoInfoViewHolder) holder;
        VideoItem item = this.items.get(position);
        viewHolder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        // The default implementation returns 0 for every position, so all rows share one view
        // type.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    class VideoInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView checkIcon;
        private TextView sizeText;
        private ImageView hdIcon;
        private TextView qualityText;
        private RelativeLayout container;
        private ImageView playIcon;
        private OnFinishListener selectListener;
        private VideoItem item;

        public VideoInfoViewHolder(View view, OnFinishListener listener) {
            super(view);
            this.selectListener = listener;
            this.qualityText = (TextView) view.findViewById(AppResources.IdRes.video_item_quality_text);
            this.sizeText = (TextView) view.findViewById(AppResources.IdRes.video_item_size_text);
            this.hdIcon = (ImageView) view.findViewById(AppResources.IdRes.video_item_hd_icon);
            this.checkIcon = (ImageView) view.findViewById(AppResources.IdRes.item_check_icon);
            this.playIcon = (ImageView) view.findViewById(AppResources.IdRes.item_play_icon);
            this.container = (RelativeLayout) view.findViewById(AppResources.IdRes.rl_main);
            // A check-icon tap goes to onDownloadClick, while the row itself gets onClick from
            // bind.
            this.checkIcon.setOnClickListener(v -> onDownloadClick(v));
        }

        private void onDownloadClick(View v) {
            if (!NetworkInfoHelper.isNetworkAvailable((Context) application)) {
                ToastHelper.showLongToast(application, ResourceUtil.getString(application, AppResources.StringRes.browser_network_dis_conneted_tip));
                return;
            }

            // With no Activity from getMWindowToken, nothing happens, not even the callback.
            Activity activity = (Activity) application.getMWindowToken();
            if (activity != null) {
                View targetView = activity.findViewById(AppResources.IdRes.nav_download);
                if (targetView != null) {
                    FlyAnimationHelper.playFlyAnimation((Activity) application.getMWindowToken(), this.checkIcon, targetView);
                }

                // The animation is skipped when the download tab view is missing, but the item is
                // still passed on.
                selectCallback.onVideoSelected(item);
            }
        }

        public void bind(VideoItem item) {
            this.item = item;
            // The row listener is set again on every bind.
            this.itemView.setOnClickListener(VideoInfoViewHolder.this);

            // With no referer, the size (or "...") goes into qualityText. sizeText is cleared and
            // hdIcon is hidden on this branch.
            if (item.getReferer() == null || "".equals(item.getReferer())) {
                sizeText.setText("");
                hdIcon.setVisibility(View.GONE);
                if (item.getSize() < 1) {
                    qualityText.setText("...");
                } else {
                    if (item.isM3u8Stream()) {
                        qualityText.setText("...");
                    } else {
                        qualityText.setText(StorageUtils.formatSizeLabel(item.getSize()));
                    }
                }
            } else if (item.getReferer() != null && !"".equals(item.getReferer())) {
                // A non-empty referer becomes the label. The size, or "..." when it is unknown or
                // the item is an m3u8 stream, goes into sizeText.
                qualityText.setText(item.getReferer());
                if (isHdQuality(item.getReferer())) {
                    hdIcon.setVisibility(View.VISIBLE);
                } else {
                    hdIcon.setVisibility(View.GONE);
                }

                if (item.getSize() < 1) {
                    sizeText.setText("...");
                } else {
                    if (item.isM3u8Stream()) {
                        sizeText.setText("...");
                    } else {
                        sizeText.setText(StorageUtils.formatSizeLabel(item.getSize()));
                    }
                }
            }

            // Other rows are only restyled when they are rebound, because onClick does not notify
            // the adapter.
            if (getAdapterPosition() == selectedPosition) {
                showSelected();
            } else {
                showNormal();
            }
        }

        private boolean isHdQuality(String quality) {
            boolean isHd = false;
            // Every 'p' is removed before parsing. For example, "1080P" becomes "1080" and passes
            // (1080 ≥ 720), "480p" fails, and "HDp" fails to parse and returns false.
            if (quality.toLowerCase().endsWith("p")) {
                int qualityNumber = 0;
                try {
                    qualityNumber = Integer.parseInt(quality.toLowerCase().replace("p", ""));
                } catch (Exception e) {
                    return false;
                }
                if (qualityNumber >= 720) {
                    isHd = true;
                }
            }
            return isHd;
        }

        /**
         * Selected and normal styles differ only in background, text colors and HD icon. Both show
         * the check icon and hide and disable the play icon.
         */
        private void showSelected() {
            container.setBackgroundResource(AppResources.DrawableBgRes.browser_item_selected);
            qualityText.setTextColor(Color.rgb(200, 49, 43));
            sizeText.setTextColor(Color.rgb(200, 49, 43));
            hdIcon.setImageResource(AppResources.DrawableRes.browser_hd_select);
            checkIcon.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
            playIcon.setEnabled(false);
        }

        private void showNormal() {
            container.setBackgroundResource(AppResources.DrawableBgRes.browser_item_normal);
            qualityText.setTextColor(Color.rgb(51, 51, 51));
            sizeText.setTextColor(Color.rgb(153, 153, 153));
            hdIcon.setImageResource(AppResources.DrawableRes.browser_hd_normal);
            checkIcon.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);
            playIcon.setEnabled(false);
        }

        @Override
        public void onClick(View v) {
            // When offline, only a toast appears, but the selection update below still runs.
            if (!NetworkInfoHelper.isNetworkAvailable((Context) application)) {
                ToastHelper.showLongToast(application, ResourceUtil.getString(application, AppResources.StringRes.browser_network_dis_conneted_tip));
            } else {
                Activity activity = (Activity) application.getMWindowToken();
                if (activity != null) {
                    View targetView = activity.findViewById(AppResources.IdRes.nav_download);
                    if (targetView != null) {
                        FlyAnimationHelper.playFlyAnimation((Activity) application.getMWindowToken(), checkIcon, targetView);
                    }

                    selectCallback.onVideoSelected(item);
                }
            }

            if (selectListener != null) {
                checkIcon.setVisibility(View.VISIBLE);
                // getAdapterPosition is NO_POSITION (-1) while the holder awaits layout, and then
                // no row matches as selected.
                selectedPosition = getAdapterPosition();
                selectListener.onFinish();
            }
        }
    }

    public interface OnVideoSelectedListener {
        void onVideoSelected(VideoItem videoItem);
    }
}
