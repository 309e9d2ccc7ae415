/*
 * Scroll listener for WallpaperListFragment. It pauses Glide loading for the owner's activity
 * while the grid is dragged or settling, and resumes it when scrolling stops. It also asks the ad
 * module to load the WALLPAPER_LIST_2 scene once the user has scrolled far enough, and records
 * that in the fragment's adRequested flag, which onViewCreated resets.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

class WallpaperScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperListFragment owner;

    WallpaperScrollListener(WallpaperListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Both checks keep Glide.with from being called on a missing or destroyed activity. Any
        // other exception is printed and scrolling carries on.
        if (owner.getActivity() == null) {
            return;
        }
        if (owner.getActivity().isDestroyed()) {
            return;
        }
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                try {
                    Glide.with(owner.getActivity()).resumeRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    Glide.with(owner.getActivity()).pauseRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager layout = (GridLayoutManager) recyclerView.getLayoutManager();
        // With no layout manager the first visible position cannot be read. The scene is then
        // loaded directly on every callback, without checking adRequested.
        if (layout == null) {
            owner.adRequested = true;
            AdModule module = (AdModule) owner.host.getSubModule("ad_module");
            module.getAdSceneManager().loadScene(AdEntrance.WALLPAPER_LIST_2);
            return;
        }
        // Fires once the first visible position reaches 7. adRequested limits it to once per view.
        if (layout.findFirstVisibleItemPosition() >= 7 && !owner.adRequested) {
            owner.adRequested = true;
            AdModule module = (AdModule) owner.host.getSubModule("ad_module");
            module.getAdSceneManager().loadScene(AdEntrance.WALLPAPER_LIST_2);
        }
    }
}
