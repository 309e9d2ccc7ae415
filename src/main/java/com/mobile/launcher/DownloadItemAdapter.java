/*
 * Binds a Downloadable payload into a download list row: name, site icon, file size or progress,
 * and a state icon. Taps on the delete button and on the state icon become Messages carrying the
 * item. These are routed up the view tree by the inherited dispatchMessage. The view holder
 * replaces the layout's progress and state placeholders with code-built views under the same ids.
 * It does this before looking views up, so later lookups return the replacements.
 */
package com.mobile.launcher;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a Downloadable to a download list item.
 */
public class DownloadItemAdapter extends BaseVideoAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the RecyclerView parent without attaching, so the item root's XML
        // layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.browser_item_child_download, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, CodedValue item) {
        // Both casts assume the row was created by this adapter and the CodedValue holds a
        // Downloadable.
        DownloadViewHolder vh = (DownloadViewHolder) holder;
        Downloadable data = (Downloadable) item.getPayload();

        // Set download name
        vh.videoNameView.setText(data.getName());

        // The bound item rides on the progress view as its tag; because holders are recycled, it
        // is overwritten on every bind.
        vh.progressView.setTag(data);

        // Load site icon if it's a MediaWrapperHolder
        if (data instanceof MediaWrapperHolder) {
            // Only MediaWrapperHolder items load an icon; for other Downloadable types the icon
            // view is cleared.
            MediaWrapperHolder wrapper = (MediaWrapperHolder) data;
            ImageLoader2.getInstance().load(host, vh.videoIconView, wrapper.getMediaWrapper(), "media_icon",
                AppResources.Icons.browser_icon_app_list,
                AppResources.DrawableRes.browser_icon_video_site_default,
                AppResources.DrawableRes.browser_icon_video_site_default);
        } else {
            // Clearing matters for recycled holders, which could otherwise still show an earlier
            // item's icon.
            vh.videoIconView.setImageDrawable(null);
        }

        // In state 4 show the file size and hide the progress view
        if (data.getState() == 4) {
            vh.fileSizeView.setVisibility(View.VISIBLE);
            vh.fileSizeView.setText(StorageUtils.formatSizeLabel(data.getSize()));
            // INVISIBLE keeps the progress view's space in the row, while the size label in the
            // other branch is removed from layout with GONE.
            vh.progressView.setVisibility(View.INVISIBLE);
        } else {
            // Both branches set both visibilities, so a recycled row never keeps the previous
            // item's layout.
            vh.fileSizeView.setVisibility(View.GONE);
            vh.progressView.setVisibility(View.VISIBLE);
        }

        // Update video state
        vh.videoStateView.setTask(data);

        // Delete button
        vh.deleteButton.setOnClickListener(v -> showDeleteDialog(data, v));

        // State view click handler
        vh.videoStateView.setOnClickListener(v -> handleDownload(data, vh, v));
    }

    /**
     * Sends the item in obj under the delete-dialog id; showing the dialog is left to whichever
     * ancestor layout or activity handles it.
     */
    private void showDeleteDialog(Downloadable data, View view) {
        Message msg = Message.obtain();
        msg.what = AppResources.IdRes.msg_download_show_delete_dialog;
        msg.obj = data;
        dispatchMessage(view, msg);
    }

    /**
     * The dispatch runs synchronously through ancestors and the activity. Only then is the state
     * icon reset from the same item, so any state change made by a handler is shown at once.
     */
    private void handleDownload(Downloadable data, DownloadViewHolder vh, View view) {
        Message msg = Message.obtain();
        msg.what = AppResources.IdRes.msg_download_handle_download;
        msg.obj = data;
        dispatchMessage(view, msg);
        vh.videoStateView.setTask(data);
    }

    public class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView videoIconView;
        public TextView videoNameView;
        public TextView fileSizeView;
        public ImageView deleteButton;
        public DownloadStateIcon videoStateView;
        public ProgressItemView progressView;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            // The replacement takes the placeholder's id so the item layout still resolves it by
            // that id.
            ProgressItemView progressItemView = new ProgressItemView(itemView.getContext());
            progressItemView.setId(AppResources.IdRes.ldlpb_progress);
            ViewUtils.replaceView(itemView.findViewById(AppResources.IdRes.ldlpb_progress), progressItemView);

            DownloadStateIcon videoState = new DownloadStateIcon(itemView.getContext());
            videoState.setId(AppResources.IdRes.iv_video_state);
            ViewUtils.replaceView(itemView.findViewById(AppResources.IdRes.iv_video_state), videoState);

            videoIconView = (ImageView) itemView.findViewById(AppResources.IdRes.iv_video_icon);
            videoNameView = (TextView) itemView.findViewById(AppResources.IdRes.tv_video_name);
            fileSizeView = (TextView) itemView.findViewById(AppResources.IdRes.tv_file_size);
            deleteButton = (ImageView) itemView.findViewById(AppResources.IdRes.tv_video_del);

            // This cast only succeeds because the placeholder with this id was already replaced by
            // a DownloadStateIcon above.
            videoStateView = (DownloadStateIcon) itemView.findViewById(AppResources.IdRes.iv_video_state);
            // The progress view is taken from the local reference rather than looked up again.
            progressView = progressItemView;
        }
    }
}
