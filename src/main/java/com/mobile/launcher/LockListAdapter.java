/*
 * Shows apps as one group of toggle rows followed by a footer, and keeps each toggle in step with
 * the module's shared locked-package map. A tap on a row or on its lock icon flips the item's
 * selected flag and the icon, adds or removes the package in the map, and writes the map's key set
 * to preferences. If a lock pattern has already been created, it may then prompt for usage access.
 * Otherwise it sends a message to the hosting activity.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用锁列表页面
 */
public class LockListAdapter extends GroupedRecyclerViewAdapter {

    private List<AppInfo2> items;

    private final LockDataStore lockData;

    public LockListAdapter(Context context,List<AppInfo2> items) {
        super(context);
        this.items = items;
        // Gets the shared data store through the registered lock module. The cast throws
        // ClassCastException if that key holds some other module type.
        lockData = ((LockModule)ModularApplication.getInstance().getSubModule("lock_module")).getLockData();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    /**
     * One row per item, so the list passed in must not be null.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return this.items.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 0;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.lock_module_list_item_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.lock_module_list_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    /**
     * Listeners are set again on every bind so they capture the current holder and item. The icon
     * and the whole row both call the same toggle.
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        AppInfo2 appInfo = items.get(childPosition);
        holder.setImageDrawable(R.id.icon, appInfo.getIcon());
        holder.setText(R.id.title, appInfo.getName());
        holder.setText(R.id.sub_tile, appInfo.getPackageName());
        holder.get(R.id.lock).setSelected(appInfo.isSelected());
        holder.get(R.id.lock).setOnClickListener(view -> onLockClick(holder, appInfo, view));
        holder.get(R.id.common_item_layout).setOnClickListener(view -> onItemClick(holder, appInfo, view));
    }

    private void onLockClick(BaseViewHolder holder, AppInfo2 appInfo, View view) {
        toggleLock(holder, appInfo, R.id.lock);
    }

    private void onItemClick(BaseViewHolder holder, AppInfo2 appInfo, View view) {
        toggleLock(holder, appInfo, R.id.lock);
    }

    /**
     * Example: an unselected app that is not in the map becomes selected and is added with true. A
     * second tap deselects it and removes the key. The map changes only when key presence and
     * selection disagree.
     */
    private void toggleLock(BaseViewHolder holder, AppInfo2 appInfo, int id) {
            //lock /unlock

            boolean lock = appInfo.isSelected();
            appInfo.setSelected(!lock);
            holder.get(id).setSelected(!lock);

            HashMap<String, Boolean> lockedMap = lockData.getLockedPackages();
            if(!lockedMap.containsKey(appInfo.getPackageName()) && appInfo.selected) {
                lockedMap.put(appInfo.getPackageName(), true);
            } else if(lockedMap.containsKey(appInfo.getPackageName()) && !appInfo.selected) {
                lockedMap.remove(appInfo.getPackageName());
            }

            // Only the key set is stored, so the saved list is exactly the packages now in the
            // map. LockModule reloads this set at startup.
            LauncherPrefs.getInstance().putStringSet("lock_common_user_lock_list", lockedMap.keySet());

            // Usage access is asked for only after a pattern exists, only when access is missing
            // and only when the device supports the setting. Confirming the dialog opens the
            // system usage-access screen.
            boolean patternCreationSuccess = LauncherPrefs.getInstance().getFlag("lock_common_create_pwd_succeed");
            if (patternCreationSuccess && mContext instanceof BaseActivity4) {
                BaseActivity4 context = (BaseActivity4) mContext;
                if (!BlurUtils.hasUsageStatsPermission(context) && BlurUtils.isUsageAccessSupported(context)) {
                    UsageAccessDialog dialog = new UsageAccessDialog(context);
                    dialog.setOnConfirmListener(() -> openUsageAccessSettings(context));
                    dialog.show();
                }
            }

            // With no pattern created yet, the hosting activity gets
            // msg_lock_module_list_item_lock instead of the usage-access prompt.
            if (!patternCreationSuccess && mContext instanceof BaseActivity4) {
                ((BaseActivity4) mContext).sendEmptyMessage(R.id.msg_lock_module_list_item_lock);
            }
    }

    private static void openUsageAccessSettings(BaseActivity4 context) {
        // The settings screen is started for a result under request code 1002.
        context.startActivityAnim(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1002);
    }

    /**
     * Keeps the caller's list as given rather than a copy, then redraws every row.
     */
    public void setItems(List<AppInfo2> items) {
        this.items = items;
        notifyDataChanged();
    }

    /**
     * Built from each item's selected flag, in list order, not from the shared map. An empty list
     * gives an empty result.
     */
    public List<AppInfo2> getLockedItems() {
        List<AppInfo2> locked = new ArrayList<>();
        for(AppInfo2 appInfo: items) {
            if(appInfo.isSelected()) {
                locked.add(appInfo);
            }
        }
        return locked;
    }
}
