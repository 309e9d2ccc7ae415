package com.mobile.launcher;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * 底部导航，下载按钮
 */
public class DownloadButton extends BaseLinearLayout<ModularApplication> {

    /**
     * 载入动画
     */
    private AnimationDrawable loadingAnimation;

    public DownloadButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflateLayout(R.layout.browser_view_setting);
        ImageView view = (ImageView) findViewById(R.id.setting);

        view.setImageResource(R.drawable.browser_animation_down_load);
        // The resource set just above is an AnimationDrawable, so the cast holds. It is stopped at
        // once so the icon stays still until flushView finds active downloads.
        loadingAnimation = (AnimationDrawable) view.getDrawable();
        loadingAnimation.stop();
    }


    @Override
    public void flushView(int what) {
        VideoDownloadModule browserModule = (VideoDownloadModule) application.getSubModule("browser_module");
        GenericTaskStore videoDownloadDao = browserModule.getVideoDownloadDao();
        DownloadItemStore m3u8Queue = browserModule.getM3u8Queue();
        loadingAnimation.stop();
        // Counts state-5 items in both the task store and the m3u8 queue, and any at all starts
        // the animation. The indicator shows only when video download is enabled.
        if (videoDownloadDao.countByState(5) + m3u8Queue.getItemsByState(5).size() > 0) {
            loadingAnimation.start();
            if (browserModule.isVideoDownloadEnabled()) {
                findViewById(R.id.indicator).setVisibility(View.VISIBLE);
            }
        } else {
            // When idle, frame 1 is the static icon and the indicator is hidden.
            loadingAnimation.selectDrawable(1);
            findViewById(R.id.indicator).setVisibility(View.GONE);
        }
    }

}
