/*
 * Shows a one-group checklist of app processes with a header, one row per item and a footer that
 * binds nothing, and tracks which items are selected. Tapping a row flips that item's flag.
 * Tapping the header flips all items through toggleSelectAll, which also fills selectedKeys with
 * their process names. After each change, notifyDataChanged makes the header recount. A message
 * with msg_clean_module_cpu_adapter_options is then posted to the host activity through
 * StatusMessageHelper.
 */
package com.mobile.launcher;

import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;

public class CpuAppsAdapter extends GroupedRecyclerViewAdapter {

    private final int itemViewType = 1;

    /**
     * Filled only by toggleSelectAll; single-row toggles leave it unchanged, and getSelectedKeys
     * returns this same set, not a copy.
     */
    private HashSet<String> selectedKeys;
    /**
     * Decides whether the next toggleSelectAll selects or clears. It starts false and is flipped
     * only there, so per-row taps never change it.
     */
    private boolean allSelected;
    private BaseActivity4 activity;
    /**
     * Kept by reference; the caller's list is the adapter's data.
     */
    private List<AppProcessInfo> items;
    private String groupTitle;

    public CpuAppsAdapter(BaseActivity4 context, List<AppProcessInfo> list, String groupTitle) {
        super(context);
        this.activity = context;
        this.groupTitle = groupTitle;
        this.items = list;
        this.selectedKeys = new HashSet<>();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.items.size();
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return AppResources2.layout.clean_module_list_group;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return AppResources2.layout.clean_module_list_item_foot;
    }

    @Override
    public int getChildLayout(int viewType) {
        return AppResources2.layout.clean_module_list_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {
        // Recounts selected rows on every header bind. For example, 3 of 3 gives a selected,
        // disabled icon. 0 of 3, or an empty list, gives an unselected, disabled icon. 1 of 3
        // gives an unselected, enabled icon.
        int selected = 0;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).isSelected()) {
                selected++;
            }
        }
        ImageView ivAllSelect = baseViewHolder.get(AppResources2.id.iv_all_select);
        if (this.items.size() == selected && selected != 0) {
            ivAllSelect.setSelected(true);
            ivAllSelect.setEnabled(false);
        } else if (selected == this.items.size() || selected == 0) {
            ivAllSelect.setSelected(false);
            ivAllSelect.setEnabled(false);
        } else {
            ivAllSelect.setSelected(false);
            ivAllSelect.setEnabled(true);
        }
        baseViewHolder.setText(AppResources2.id.tv_group_title, this.groupTitle);
        baseViewHolder.setText(AppResources2.id.tv_list_num, String.valueOf(this.items.size()));
        // The whole header row, not only the icon, triggers select-all.
        baseViewHolder.get(AppResources2.id.layout_root).setOnClickListener(v -> onSelectAllClick(v));
    }

    private void onSelectAllClick(View v) {
        // No toggle and no message unless StatusMessageHelper.hasItems accepts the list.
        if (StatusMessageHelper.hasItems(items)) {
            toggleSelectAll();
            StatusMessageHelper.sendResultMessage(activity, AppResources2.id.msg_clean_module_cpu_adapter_options, allSelected);
        }
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder baseViewHolder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder baseViewHolder, int groupPosition, int childPosition) {
        AppProcessInfo item = this.items.get(childPosition);
        baseViewHolder.get(AppResources2.id.iv_select).setSelected(item.isSelected());
        baseViewHolder.setText(AppResources2.id.tv_name, item.getAppName());
        baseViewHolder.setImageDrawable(AppResources2.id.iv_icon, item.getIcon());
        // The lambda keeps the item bound at this position, so a tap flips that object.
        baseViewHolder.get(AppResources2.id.rl_child_item).setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(AppProcessInfo appProcessInfo, View view) {

        toggleItem(appProcessInfo);
        StatusMessageHelper.sendSelectionResult(activity, AppResources2.id.msg_clean_module_cpu_adapter_options, selectedKeys, items);
    }

    public void toggleItem(AppProcessInfo appProcessInfo) {

        appProcessInfo.setSelected(!appProcessInfo.isSelected());
        notifyDataChanged();
    }

    /**
     * The key set is cleared first, then refilled with every process name when selecting, or left
     * empty when clearing.
     */
    public void toggleSelectAll() {
        this.selectedKeys.clear();
        this.allSelected = !this.allSelected;
        int i = 0;
        if (this.allSelected) {
            while (i < this.items.size()) {
                this.items.get(i).setSelected(true);
                this.selectedKeys.add(this.items.get(i).getProcessName());
                i++;
            }
        } else {
            while (i < this.items.size()) {
                this.items.get(i).setSelected(false);

                i++;
            }
        }
        notifyDataChanged();
    }

    public HashSet<String> getSelectedKeys() {
        return this.selectedKeys;
    }
}
