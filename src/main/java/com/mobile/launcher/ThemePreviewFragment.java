/*
 * One preview page: it resolves its wallpaper from the id in its arguments through the wallpaper
 * module's cache, shows the title and preview image, and opens the detail screen on tap. The bean
 * is looked up in onCreateView, so onViewCreated stops early when the arguments are missing or the
 * cache has no match.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ThemePreviewFragment extends PageFragment {

    private WallpaperBean wallpaper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            long id = getArguments().getLong("BUNDLE_KEY_WALLPAPER_BEAN");
            wallpaper = ((WallpaperModule) app.getSubModule("wallpaper_module")).getCache().getItemById(id);
        }
        return inflater.inflate(R.layout.theme_module_fragment_theme, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a bean the inflated layout stays blank and gets no click listener.
        if (wallpaper == null) return;
        final ImageView image = (ImageView) view.findViewById(R.id.iv_theme);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(wallpaper.getTitle());
        // load image
        Glide.with(getActivity()).load(wallpaper.getPreImageUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(image);
        image.setOnClickListener(v -> ThemePreviewFragment.this.openDetail(v));
    }

    private void openDetail(View view){
        Intent intent = new Intent(getContext(), ActivitySub902.class);
        // Uses the same extra key and request code 1001 as ThemeMainView.openPreviewDetail, so
        // ThemePresenter handles the result the same way; the host activity must be a
        // BaseActivity4.
        intent.putExtra("EXTRA_KEY_WALLPAPER", wallpaper.getId());
        ((BaseActivity4)getActivity()).startActivityAnim(intent, 1001);
    }
}
