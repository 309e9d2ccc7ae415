package com.mobile.launcher;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Bottom sheet listing the videos found on a page; choosing one starts its download and closes
 * the sheet.
 */
public class BottomPopup extends PopupWindow implements VideoInfoAdapter.OnVideoSelectedListener,
        DownloadPresenter.DownloadListener {

    private final DownloadPresenter presenter;

    public BottomPopup(ModularApplication app, ArrayList<VideoItem> videos) {
        super(app.getMWindowToken());
        Context context = app.getMWindowToken();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new VideoInfoAdapter(context, videos, this));
        list.setBackgroundColor(0xFFFFFFFF);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        presenter = new DownloadPresenter(app, this);
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onVideoSelected(VideoItem videoItem) {
        presenter.startDownload(videoItem);
    }

    @Override
    public void onQueued() {
        dismiss();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void flushView(int msgId) {
    }
}
