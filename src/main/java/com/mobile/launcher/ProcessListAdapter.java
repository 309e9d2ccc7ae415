/*
 * Single-group list of running processes with one header, one child row per process and one
 * footer. Selection lives on each AppProcessInfo. The header recounts the selected items and their
 * total size on every bind and sends that size to the activity. A header tap toggles all rows and
 * a row tap toggles one, and each tap is followed by a result message on the adapter-options id.
 */
package com.mobile.launcher;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;

public class ProcessListAdapter extends GroupedRecyclerViewAdapter {
    private final int headerType = 1;
    /**
     * Holds the last select-all toggle, not the live row state; toggling a single row never
     * changes it.
     */
    private boolean allSelected;
    private List<AppProcessInfo> processes;
    private BaseActivity4 handler;
    /**
     * Filled only when toggleSelectAll selects everything and cleared on every call to it; row
     * toggles leave it unchanged.
     */
    private HashSet<String> selectedPackages;

    public ProcessListAdapter(BaseActivity4 handler, List<AppProcessInfo> processes) {
        super(handler);
        this.handler = handler;
        this.processes = processes;
        selectedPackages = new HashSet<>();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return processes.size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.clean_module_list_group_process;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.clean_module_list_item_foot;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.clean_module_list_item_process;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Recounting on each bind keeps the header in step, since both toggle methods call
        // notifyDataChanged.
        int num=0;
        long memory=0L;
        for(int i=0;i<processes.size();i++){
            if(processes.get(i).isSelected()){
                memory+=processes.get(i).getMemory();
                ++num;
            }
        }
        ImageView imageView = (ImageView) holder.get(R.id.iv_all_select);
        // With all selected (num equals size and is above 0), the icon is checked but disabled.
        // With some selected, it is unchecked and enabled. With none selected or an empty list, it
        // is unchecked and disabled. For example, 3 of 5 selected takes the middle branch.
        if (processes.size() == num && num != 0) {
            imageView.setSelected(true);
            imageView.setEnabled(false);
        } else if (num != processes.size() && num != 0) {
            imageView.setSelected(false);
            imageView.setEnabled(true);
        } else {
            imageView.setSelected(false);
            imageView.setEnabled(false);
        }
        // Selected bytes to megabytes, rounded half up to two places, e.g. three rows of 52428800
        // bytes give 157286400 / 1048576 = 150.00.
        double selectMem = new BigDecimal(memory/1024.0/1024.0)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        Message msg= Message.obtain();
        msg.what=R.id.msg_clean_module_ram_select_size;
        msg.obj=new ValueHolder(selectMem);
        // The activity gets a select-size message on every header bind, not only when the
        // selection changes.
        handler.sendMessage(msg);
        holder.setText(R.id.tv_process_title, ResourceUtil.getString(mContext,R.string.clean_module_ram_running_apps));
        holder.setText(R.id.tv_process_number, num + "");
        holder.get(R.id.layout_root).setOnClickListener(v -> onHeaderClicked(v));
    }

    private void onHeaderClicked(View v) {
        // Does nothing when StatusMessageHelper.hasItems rejects the list.
        if (StatusMessageHelper.hasItems(processes)) {
            toggleSelectAll();
            StatusMessageHelper.sendResultMessage(handler, R.id.msg_clean_module_ram_adapter_options, allSelected);
        }
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        final AppProcessInfo process = processes.get(childPosition);
        // Same byte-to-megabyte conversion as the header, shown with an MB suffix.
        double memory = (double) process.getMemory() / 1024/ 1024;
        double processMemory = new BigDecimal(memory)
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        holder.get(R.id.iv_select).setSelected(process.isSelected());
        holder.setText(R.id.tv_process_number, processMemory+ "MB");
        holder.setText(R.id.tv_name, process.getAppName());
        holder.setText(R.id.tv_packname, process.getProcessName());
        holder.setImageDrawable(R.id.iv_process_icon, process.getIcon());
        // A fresh listener is set on each bind, so a recycled row toggles the item it currently
        // shows.
        holder.get(R.id.rl_process_child_item).setOnClickListener(v -> onChildClicked(process,v));
    }

    private void onChildClicked(AppProcessInfo process,View v) {
        toggleProcess(process);
        // toggleProcess does not change the package set passed here; this row's new state is
        // carried by its AppProcessInfo in processes.
        StatusMessageHelper.sendSelectionResult(handler, R.id.msg_clean_module_ram_adapter_options, selectedPackages,processes);
    }

    public void toggleProcess(AppProcessInfo item) {
        item.setSelected(!item.isSelected());
        notifyDataChanged();
    }

    public void toggleSelectAll() {
        selectedPackages.clear();
        // The new state comes from the stored flag, not from the rows; starting from false, the
        // first header tap selects every process.
        allSelected = !allSelected;
        if (allSelected) {
            for (int i = 0; i < processes.size(); i++) {
                processes.get(i).setSelected(true);
                selectedPackages.add(processes.get(i).getProcessName());
            }
        } else {
            for (int i = 0; i < processes.size(); i++) {
                processes.get(i).setSelected(false);
            }
        }
        notifyDataChanged();
    }
    /**
     * Returns the live field, so callers see later changes made by toggleSelectAll.
     */
    public HashSet<String> getSelectedPackages() {
        return selectedPackages;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

}
