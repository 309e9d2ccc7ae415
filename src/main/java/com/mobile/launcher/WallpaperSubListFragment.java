/*
 * A second two-column wallpaper grid, built the same way as in WallpaperListFragment.
 * setWallpapers stores the list and calls setupList. setupList retries every 500 ms under its own
 * message id until the fragment is attached. It builds the RecyclerView, adapter and
 * WallpaperSubScrollListener once, then pushes the list into the adapter on every call. It holds
 * no ad slots or flags, and it reads the current wallpaper id only when the adapter is created.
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
public class WallpaperSubListFragment extends PageFragment {

    private ArrayList<WallpaperBean> wallpapers;
    private WallpaperAdapter adapter;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Res.layout.theme_module_fragment_main_wallpaper, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for setupList, which may run later from the delayed retry and needs this view to
        // find the RecyclerView.
        rootView = view;
    }

    public void setWallpapers(ArrayList<WallpaperBean> wallpapers) {
        this.wallpapers = wallpapers;
        setupList();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Answers only the retry message that setupList schedules under the sub-list id, so the
        // retry loop continues until getActivity() is non-null.
        if (msg.what == Res.id.msg_refresh_delay_for_no_activity_sub) {
            setupList();
        }
    }

    /**
     * 设置壁纸列表 RecyclerView
     */
    private void setupList() {
        if (getActivity() == null) {
            sendDelayedMessage(Res.id.msg_refresh_delay_for_no_activity_sub, 500L);
            return;
        }
        if (adapter == null) {
            WallpaperModule module = (WallpaperModule) host.getSubModule("wallpaper_module");
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            // The current wallpaper id is read only here, so later calls do not update the
            // selection.
            adapter = new WallpaperAdapter(this, module.getResourceLoader().getCurrentWallpaperId());
            adapter.setSpanLookup(manager);
            RecyclerView view = rootView.findViewById(Res.id.rv_wallpaper_list);
            view.setLayoutManager(manager);
            view.setAdapter(adapter);
            view.addOnScrollListener(new WallpaperSubScrollListener(this));
        }
        // Runs on every call, so a new list reaches an adapter that already exists.
        adapter.setWallpapers(wallpapers);
    }
}
