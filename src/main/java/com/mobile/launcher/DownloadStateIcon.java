package com.mobile.launcher;

import android.content.Context;
import android.widget.ImageView;

public class DownloadStateIcon extends ImageView {


    private Downloadable task;


    public DownloadStateIcon(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        task = null;
    }

    public void setTask(Downloadable task) {
        this.task = task;
        updateIcon();
        // The state is read again 200 ms and 500 ms after binding, so a change just after setTask
        // still shows. Each call returns early once detach has cleared task.
        postDelayed(this::updateIcon, 200);
        postDelayed(this::updateIcon, 500);

    }

    private void updateIcon() {
        if (this.task == null) {
            return;
        }

        switch (task.getState()) {
            case 4:
                setImageResource(R.drawable.browser_icon_play);
                break;
            case 5:
                setImageResource(R.drawable.browser_icon_stop);
                break;
            case 6:
                setImageResource(R.drawable.browser_icon_downing);
                break;
            case 9:
                setImageResource(R.drawable.browser_icon_error);
                break;
            // Any other state shows the same icon as state 6.
            default:
                setImageResource(R.drawable.browser_icon_downing);
                break;
        }
    }
}
