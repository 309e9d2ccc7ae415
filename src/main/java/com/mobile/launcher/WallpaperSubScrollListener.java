/*
 * Scroll listener for WallpaperSubListFragment. It pauses Glide requests for the owner's activity
 * while the grid is dragged or settling, and resumes them when it comes to rest. It loads no ads,
 * and onScrolled only calls the base method.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

class WallpaperSubScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperSubListFragment owner;

    WallpaperSubScrollListener(WallpaperSubListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Skips a detached or destroyed activity, where Glide.with would fail. Other exceptions
        // are printed and ignored.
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
            // Dragging and settling both pause loading, so image requests run only while the list
            // is idle.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                try {
                    Glide.with(owner.getActivity()).pauseRequests();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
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
    }
}
