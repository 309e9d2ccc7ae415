/*
 * Shows a gift wallpaper notice. init supplies the layout, and initView binds the preview image
 * and the set button. onFlush loads a wallpaper's preview image into the view with Glide when flag
 * is 0. Tapping set closes the hosting activity and opens ActivitySub905 with the base class's
 * transition.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 礼物壁纸 Holder
 */
public class WallpaperGiftHolder extends BaseCustomView<WallpaperGiftPresenter, BaseLauncherApplication> {

    private ImageView preview;

    public WallpaperGiftHolder(Context activity) {
        super(activity);
    }

    @Override
    public int init() {
        return Res.layout.theme_module_activity_wallpaper_gift_notify;
    }

    @Override
    public void initView(View findViewById) {
        preview = findViewById.findViewById(Res.id.iv_wallpaper);
        findViewById.findViewById(Res.id.iv_set).setOnClickListener(this::onSetClicked);
    }

    private void onSetClicked(View v) {
        activity.finish();
        Intent intent = new Intent(getActivity2(), ActivitySub905.class);
        getActivity2().startActivityWithAnim(intent);
    }

    @Override
    public void onFlush(int flag, Object data) {
        // Any other flag is ignored. With flag 0 the data must be a WallpaperBean, or the cast
        // throws ClassCastException.
        if (flag == 0) {
            WallpaperBean bean = (WallpaperBean) data;
            Glide.with(activity)
                    .load(bean.getPreImageUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(preview);
        }
    }
}
