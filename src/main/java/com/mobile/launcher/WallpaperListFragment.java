/*
 * Shows wallpapers in a two-column grid that callers fill through setWallpapers. The RecyclerView,
 * adapter and scroll listener are built once, on the first setupList call that finds the fragment
 * attached. Until then setupList asks to run again 500 ms later through a delayed message that
 * handleMessage answers. Later calls only push the new list and the current wallpaper id into the
 * existing adapter. Ad slots are added to the adapter's scene list on request. adRequested is
 * shared with WallpaperScrollListener, which sets it once it asks for the second list ad.
 */
package com.mobile.launcher;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 壁纸列表 Fragment
 */
public class WallpaperListFragment extends PageFragment {

    private ArrayList<WallpaperBean> wallpapers;
    private WallpaperAdapter adapter;
    private View rootView;

    /**
     * Package-visible so WallpaperScrollListener can read and set it. Reset to false in each
     * onViewCreated.
     */
    boolean adRequested;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Res.layout.theme_module_fragment_main_wallpaper, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept because setupList may run later, from the delayed retry, and needs the inflated
        // view to find the RecyclerView.
        rootView = view;
        adRequested = false;
    }

    /**
     * If the fragment is not attached yet, the list is still stored here and applied when the
     * retry succeeds.
     */
    public void setWallpapers(ArrayList<WallpaperBean> wallpapers) {
        this.wallpapers = wallpapers;
        setupList();
    }

    /**
     * 处理 Fragment 内部消息
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == Res.id.msg_refresh_delay_for_no_activity) {
            setupList();
        }
    }

    /**
     * 通知适配器刷新
     */
    public void refreshAdapter() {
        if (getActivity() == null) {
            return;
        }
        if (adapter != null) {
            // Only position 1 is rebound, with no payload. refreshGiftItem rebinds the same row
            // with a payload.
            adapter.notifyItemChanged(1);
        }
    }

    /**
     * 设置壁纸列表 RecyclerView
     */
    private void setupList() {
        if (getActivity() == null) {
            // handleMessage answers this id by calling setupList again, so the retry repeats every
            // 500 ms while getActivity() stays null.
            sendDelayedMessage(Res.id.msg_refresh_delay_for_no_activity, 500L);
            return;
        }
        // The grid is built once. Later calls reuse the adapter, so the layout manager and scroll
        // listener are not attached a second time.
        if (adapter == null) {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            WallpaperModule module = (WallpaperModule) host.getSubModule("wallpaper_module");
            adapter = new WallpaperAdapter(this, module.getResourceLoader().getCurrentWallpaperId());
            adapter.setSpanLookup(manager);
            RecyclerView view = rootView.findViewById(Res.id.rv_wallpaper_list);
            view.setLayoutManager(manager);
            view.setAdapter(adapter);
            view.addOnScrollListener(new WallpaperScrollListener(this));
        }
        // Runs on every call, so both a new list and the current wallpaper id reach the adapter
        // even when it already existed.
        adapter.setWallpapers(wallpapers);
        WallpaperModule module = (WallpaperModule) host.getSubModule("wallpaper_module");
        adapter.setSelectedId(module.getResourceLoader().getCurrentWallpaperId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.releaseTimers();
        }
    }

    /**
     * 列表第一列广告点位
     */
    public void addListOneScene() {
        // Does nothing before the adapter exists. The contains check keeps WALLPAPER_LIST_1 from
        // appearing twice, but the whole list is redrawn on every call.
        if (adapter != null) {
            ArrayList<AdEntrance> scenes = adapter.getAdScenes();
            if (!scenes.contains(AdEntrance.WALLPAPER_LIST_1)) {
                scenes.add(AdEntrance.WALLPAPER_LIST_1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 列表第二列广告点位
     */
    public void addListTwoScene() {
        // Same steps as addListOneScene, for WALLPAPER_LIST_2.
        if (adapter != null) {
            ArrayList<AdEntrance> scenes = adapter.getAdScenes();
            if (!scenes.contains(AdEntrance.WALLPAPER_LIST_2)) {
                scenes.add(AdEntrance.WALLPAPER_LIST_2);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * This method has no null check, unlike the other adapter calls, so it needs setupList to have
     * built the adapter first.
     */
    public void removeWallpaper(Long id) {
        adapter.unlockWallpaper(id);
    }

    /**
     * Does nothing before setupList has created the adapter. Clears the ad entries, then redraws the whole list.
     */
    public void reloadData() {
        if (adapter == null) {
            return;
        }
        adapter.clearAds();
        adapter.notifyDataSetChanged();
    }

    public void refreshGiftItem() {
        if (adapter != null) {
            // Passes true as a payload, which RecyclerView hands to the adapter's payload-aware
            // bind for that row instead of a plain full rebind.
            adapter.notifyItemChanged(1, true);
        }
    }
}
