/*
 * Watches the caller grid's scrolling to pause Glide requests while the list moves and to trigger
 * ad requests. It shares the adRequested flag with the CallerMainView that owns it, and initView
 * resets that flag.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

class CallerMainScrollListener extends RecyclerView.OnScrollListener {

    final CallerMainView owner;

    CallerMainScrollListener(CallerMainView owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Any exception from Glide is printed and ignored, so scroll handling goes on.
                try {
                    Glide.with(this.owner.activity).resumeRequests();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                try {
                    Glide.with(this.owner.activity).pauseRequests();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        // Without a layout manager, the CALLER_LIST_1 request goes out on every scroll callback,
        // with no check of adRequested.
        if (manager == null) {
            owner.adRequested = true;
            ((AdModule) ((BaseLauncherApplication) owner.store).getSubModule("ad_module")).getAdSceneManager().requestAd(AdEntrance.CALLER_LIST_1);
        } else if (manager.findFirstVisibleItemPosition() >= 7 && !owner.adRequested) {
            owner.adRequested = true;
            ((AdModule) ((BaseLauncherApplication) owner.store).getSubModule("ad_module")).getAdSceneManager().requestAd(AdEntrance.CALLER_LIST_2);
        }
    }
}
