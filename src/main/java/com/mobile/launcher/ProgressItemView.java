/*
 * Row widget that shows a download's progress bar and size text. setTag is the entry point: it
 * stores the task, ends any refresh and redraws through updateView. In state 5, updateView starts
 * a RefreshThread that posts an empty message every 1.5 s to a ProgressHandler. On the main
 * thread, the handler re-reads the task and updates the bar and text, or stops refreshing once the
 * state has left 5. Detaching interrupts the thread, and re-attaching redraws if a task is set.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ProgressItemView extends FrameLayout {

    private ProgressHandler handler;
    /**
     * This holds the tag cast to BaseDownloadable. A later tag of another type leaves the earlier
     * value in place.
     */
    private BaseDownloadable downloadTask;
    private Downloadable task;
    private RefreshThread refreshThread;
    private TextView speedText;
    private TextView sizeText;
    private ProgressBar progressBar;
    private TextView statusText;

    public ProgressItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        View itemView = LayoutInflater.from(context).inflate(
            AppResources.LayoutRes.browser_list_down_text_progressbar, null);
        speedText = (TextView) itemView.findViewById(AppResources.IdRes.tv_download_speed);
        sizeText = (TextView) itemView.findViewById(AppResources.IdRes.tv_download_progressbar);
        progressBar = (ProgressBar) itemView.findViewById(AppResources.IdRes.text_list_progressbar);
        statusText = (TextView) itemView.findViewById(AppResources.IdRes.tv_download_status);
        // The speed text starts hidden, and nothing here shows it again.
        speedText.setVisibility(GONE);
        addView(itemView);
    }

    public void setSizeText(String text) {
        sizeText.setText(text);
    }

    public void setTextVisibility(int visibility) {
        setProgressBarVisibility(visibility);
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    private void startRefresh() {
        // The old thread is interrupted before it is replaced, so one refresher runs per view. The
        // handler is created lazily before start(), so the thread's first send finds it set.
        if (refreshThread != null) {
            refreshThread.interrupt();
        }
        refreshThread = new RefreshThread();
        if (handler == null) {
            handler = new ProgressHandler(this);
        }
        refreshThread.start();
    }

    /**
     * Returns 0 while the total size is 0, which also avoids dividing by zero. A task of any other
     * type counts as 0.
     */
    private int getProgressNumber() {
        double downloadedSize = 0.0D;
        long totalSize = 0;
        if (task instanceof BaseDownloadable) {
            BaseDownloadable taskData = (BaseDownloadable) task;
            downloadedSize = taskData.getDSize();
            totalSize = taskData.getSize();
        } else if (task instanceof VideoDownloadItem) {
            VideoDownloadItem taskData = (VideoDownloadItem) task;
            downloadedSize = taskData.getDownloadedBytes();
            totalSize = taskData.getTotalBytes();
        }
        if (totalSize == 0L) {
            return 0;
        } else {
            // This uses double division, because downloadedSize is a double. For example, 30 MB of
            // 120 MB with a bar maximum of 100 gives 0.25 × 100 = 25.
            return (int) (downloadedSize / totalSize * progressBar.getMax());
        }
    }

    private String getProgressNumberText() {
        long totalSize = 0L;
        long downloadedSize = 0L;
        String result = "";
        
        if (task instanceof BaseDownloadable) {
            BaseDownloadable taskData = (BaseDownloadable) task;
            // In this branch the text reads getDSize first and getSize second, and the waiting
            // check below tests the getDSize value.
            totalSize = (long) taskData.getDSize();
            downloadedSize = taskData.getSize();
        } else if (task instanceof VideoDownloadItem) {
            VideoDownloadItem taskData = (VideoDownloadItem) task;
            totalSize = taskData.getTotalBytes();
            downloadedSize = taskData.getDownloadedBytes();
        }
        
        // A state-5 task whose first value is still below 1 shows the waiting string instead of a
        // pair of numbers.
        if (task.getState() == 5 && totalSize < 1L) {
            result = ResourceUtil.getString(getContext(), AppResources.StringRes.browser_Waiting);
            return result;
        }
        
        // VideoDownloadItem values appear as raw numbers, and BaseDownloadable values go through
        // formatSizeLabel.
        if (task instanceof VideoDownloadItem) {
            result = totalSize + "/" + downloadedSize;
        } else if (task instanceof BaseDownloadable) {
            result = StorageUtils.formatSizeLabel(totalSize) + "/" + StorageUtils.formatSizeLabel(downloadedSize);
        }
        
        return result;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        progressBar.setTag(tag);
        // The tag must be a Downloadable: another type throws ClassCastException here, and a null
        // tag makes updateView throw.
        task = (Downloadable) tag;
        if (task instanceof BaseDownloadable) {
            downloadTask = (BaseDownloadable) task;
        }
        // stopRefresh also redraws, so each new tag ends the old thread and starts a fresh one if
        // the task is in state 5.
        stopRefresh();
    }

    private void stopRefresh() {
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        updateView();
    }

    private void updateView() {
        // States 6 and 5 both show the bar and text, and only state 5 starts refreshing. Every
        // other state hides the bar.
        if (task.getState() == 6) {
            setProgressVisibility(VISIBLE);
            progressBar.setIndeterminate(false);
            progressBar.setProgress(getProgressNumber());
            setText(getProgressNumberText());
            // setTextVisibility forwards to the progress bar, so the size text view's own
            // visibility is unchanged.
            setTextVisibility(VISIBLE);
        } else if (task.getState() == 5) {
            setProgressVisibility(VISIBLE);
            progressBar.setIndeterminate(false);
            progressBar.setProgress(getProgressNumber());
            setText(getProgressNumberText());
            setTextVisibility(VISIBLE);
            startRefresh();
        } else {
            setProgressVisibility(GONE);
            setTextVisibility(GONE);
        }
    }

    private double getdSize() {
        if (downloadTask != null) {
            return downloadTask.getDSize();
        }
        return 0.0D;
    }

    public void setText(String text) {
        setSizeText(text);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The interrupt makes sleep throw InterruptedException, which ends run.
        if (refreshThread != null) {
            refreshThread.interrupt();
            refreshThread = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // task is null before the first setTag, so nothing is drawn then.
        if (task != null) {
            updateView();
        }
    }

    class RefreshThread extends Thread {
        @Override
        public void run() {
            try {
                // The loop keeps polling in any state, only sending when the state is 5. It ends
                // only when an exception, usually the interrupt, escapes.
                while (true) {
                    if (task.getState() == 5) {
                        handler.sendEmptyMessage(1);
                    }
                    Thread.sleep(1500L);
                }
            } catch (Exception e) {
                // interrupted by stopRefresh()
            }
        }
    }

    static class ProgressHandler extends Handler {
        /**
         * The weak reference keeps a queued message from holding a detached view in memory. The
         * handler binds to the looper of the thread that creates it, which is the view's thread.
         */
        private final WeakReference<ProgressItemView> viewRef;

        public ProgressHandler(ProgressItemView view) {
            this.viewRef = new WeakReference<ProgressItemView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressItemView view = viewRef.get();
            // Messages that arrive while the view is detached are dropped.
            if (view == null || view.getWindowToken() == null) {
                return;
            }
            // Once the state leaves 5, stopRefresh ends the thread and draws the final state.
            if (view.task.getState() != 5) {
                view.stopRefresh();
            } else {
                int progress = view.getProgressNumber();
                view.progressBar.setProgress(progress);
                view.setText(view.getProgressNumberText());
            }
        }
    }
}
