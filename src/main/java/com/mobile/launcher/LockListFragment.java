package com.mobile.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of the app-lock home: the apps with a launcher icon, user or system ones, each marked
 * by whether it is locked.
 */
public class LockListFragment extends PageFragment<BaseLauncherApplication> {

    public static LockListFragment newInstance(boolean system) {
        Bundle args = new Bundle();
        args.putBoolean("system", system);
        LockListFragment fragment = new LockListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean system = getArguments().getBoolean("system");
        Map<String, Boolean> locked = ((LockModule) app.getSubModule("lock_module")).getLockData().getLockedPackages();
        List<AppInfo2> items = new ArrayList<>();
        for (AppInfo2 appInfo : AppCleaner.getLauncherApps(getContext())) {
            if (appInfo.isSystem() == system) {
                appInfo.setSelected(locked.containsKey(appInfo.getPackageName()));
                items.add(appInfo);
            }
        }
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new LockListAdapter(getActivity(), items));
        return list;
    }
}
