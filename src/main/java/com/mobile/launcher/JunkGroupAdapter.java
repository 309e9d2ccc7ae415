/*
 * Adapts the junk groups and their entries to an expandable list. Each group is a JunkType, and
 * the trailing DefaultJunkType is drawn as a blank row. The view drives the scan phase through
 * selectAll, deselectGroup, updateGroupLabel and setScanResult. User taps flip check states on
 * groups or entries, recompute the selected byte total and send it as a message to the host
 * activity; row taps send an expand/collapse message. The presenter relays both messages back to
 * the view.
 */
package com.mobile.launcher;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 列表数据源
 */
public class JunkGroupAdapter extends BaseExpandableListAdapter {

  private BaseActivity4 context;
  private List<ListEntry> groups;
  private PackageManager packageManager;

  /**
   * Scan total recorded by setScanResult. Selection changes do not alter it; they are reported by
   * message instead.
   */
  private long totalSize;

  public JunkGroupAdapter(BaseActivity4 context, List<ListEntry> groups) {
    this.context = context;
    this.groups = groups;
    this.packageManager = this.context.getPackageManager();
  }

  @Override public int getGroupCount() {
    return this.groups == null ? 0 : this.groups.size();
  }

  @Override public int getChildrenCount(int groupPosition) {
    // Every group, including the placeholder, is cast to JunkType. A group without children counts
    // as empty.
    if (((JunkType) this.groups.get(groupPosition)).getChildren() == null) {
      return 0;
    }
    return ((JunkType) this.groups.get(groupPosition)).getChildren().size();
  }

  @Override public Object getGroup(int groupPosition) {
    return this.groups.get(groupPosition);
  }

  @Override public Object getChild(int groupPosition, int childPosition) {
    return ((JunkType) this.groups.get(groupPosition)).getChildren().get(childPosition);
  }

  /**
   * Ids are positions. The group list only has elements replaced in place, so positions stay
   * stable.
   */
  @Override public long getGroupId(int groupPosition) {
    return (long) groupPosition;
  }

  @Override public long getChildId(int groupPosition, int childPosition) {
    return (long) childPosition;
  }

  @Override public boolean hasStableIds() {
    return true;
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    GroupViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context)
          .inflate(R.layout.clean_module_expand_list_group, parent, false);
      holder = new GroupViewHolder();
      holder.progressBar = (ProgressBar) convertView.findViewById(R.id.group_progress);
      holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_left_item);
      holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_item);
      holder.expandIcon = (ImageView) convertView.findViewById(R.id.iv_expand);
      holder.selectAllIcon = (ImageView) convertView.findViewById(R.id.iv_all_select);
      holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
      holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
      holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
      holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_group_item);
      convertView.setTag(holder);
    } else {
      holder = (GroupViewHolder) convertView.getTag();
    }
    JunkType juncType = (JunkType) this.groups.get(groupPosition);
    // Recycled rows may carry a real group's click listeners, so the placeholder clears them as
    // well as hiding its parts.
    if (juncType instanceof DefaultJunkType) {
      holder.icon.setVisibility(View.GONE);
      holder.titleView.setVisibility(View.GONE);
      holder.expandIcon.setVisibility(View.GONE);
      holder.rightLayout.setVisibility(View.GONE);
      holder.itemLayout.setOnClickListener(null);
      holder.rightLayout.setOnClickListener(null);
      holder.itemLayout.setBackgroundResource(R.color.clean_module_main_bg);
    } else {
      holder.icon.setVisibility(View.VISIBLE);
      holder.titleView.setVisibility(View.VISIBLE);
      holder.expandIcon.setVisibility(View.VISIBLE);
      holder.rightLayout.setVisibility(View.VISIBLE);
      holder.itemLayout.setBackgroundResource(R.drawable.clean_module_shape_common_item_bg);
      // The item-count field holds the drawable id set by the presenter's buildGroups.
      holder.icon.setImageResource(juncType.getItemCount());
      holder.titleView.setText(juncType.getTitle());
      holder.expandIcon.setImageDrawable(context.getResources().getDrawable(
          isExpanded ? R.drawable.clean_module_icon_arrow_bottom : R.drawable.clean_module_icon_arrow_top));
      holder.numberView.setText(juncType.getTotalSize());
      // The select-all icon and the progress spinner are never shown together.
      holder.selectAllIcon.setVisibility(juncType.isProgressVisible() ? View.GONE : View.VISIBLE);
      // A "0B" group always shows as unselected, whatever its checked flag says.
      if (juncType.getTotalSize().equals("0B")) {
        holder.selectAllIcon.setSelected(false);
      } else {
        holder.selectAllIcon.setSelected(juncType.isChecked());
      }
      holder.progressBar.setVisibility(juncType.isProgressVisible() ? View.VISIBLE : View.GONE);
      // isExpanded is captured at bind time; the list rebinds group rows when they expand or
      // collapse.
      holder.itemLayout.setOnClickListener(v -> onGroupClick(juncType, isExpanded, groupPosition, v));
      holder.rightLayout.setOnClickListener(v -> toggleGroupSelect(juncType, groupPosition, v));
    }
    return convertView;
  }

  private void onGroupClick(JunkType junkType, boolean isExpanded, int groupPosition, View view) {
    // Groups with no entries ignore clicks, so empty categories never expand.
    if (junkType.getChildren() == null || junkType.getChildren().size() <= 0) {
      return;
    }
    Message message = Message.obtain();
    message.what = R.id.msg_clean_module_junk_list_group_click;
    message.obj = new FlagCountHolder(isExpanded, groupPosition);
    this.context.sendMessage(message);
  }

  private void toggleGroupSelect(JunkType junkType, int groupPosition, View view) {
    // Toggling a group sets every child to the group's new state. For example, unchecking a group
    // with three checked entries unchecks all three.
    junkType.setChecked(!junkType.isChecked());
    if (junkType.getChildren() != null) {
      int i;
      if (junkType.isChecked()) {
        for (i = 0; i < junkType.getChildren().size(); i++) {
          junkType.getChild(i).setChecked(true);
        }
      } else {
        for (i = 0; i < junkType.getChildren().size(); i++) {
          junkType.getChild(i).setChecked(false);
        }
      }
    }
    this.groups.set(groupPosition, junkType);
    // The total is recomputed before the redraw, so the view's optimize button follows the new
    // selection.
    updateTotalSize();
    notifyDataSetChanged();
  }

  @Override public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
      ViewGroup parent) {
    ChildViewHolder holder;
    if (convertView == null) {
      convertView = LayoutInflater.from(this.context).inflate(R.layout.clean_module_expand_list_item, parent, false);
      holder = new ChildViewHolder();
      holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_child_item);
      holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_left_childitem);
      holder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.rl_right_childitem);
      holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
      holder.iconView = (ImageView) convertView.findViewById(R.id.iv_process_icon);
      holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
      holder.sizeView = (TextView) convertView.findViewById(R.id.tv_process_number);
      convertView.setTag(holder);
    } else {
      holder = (ChildViewHolder) convertView.getTag();
    }
    // Rows whose entry has no item are blanked and lose their listeners, since the recycled view
    // may belong to another entry.
    JunkEntry param = ((JunkType) this.groups.get(groupPosition)).getChild(childPosition);
    CacheItem item = param.getItem();
    if (item != null) {
      holder.sizeView.setText(FormatUtils.formatSize(item.getSize()).toString());
      holder.selectIcon.setSelected(param.isChecked());
      ApplicationInfo info;
      // For type 0 the item path is a package name. An unknown package falls back to the item name
      // and the launcher icon. Type 1 uses the item's own bitmap; other types get a generic file
      // icon.
      if (param.getType() == 0) {
        try {
          info = this.packageManager.getApplicationInfo(item.getPath(), 0);
          Drawable drawable = info.loadIcon(this.packageManager);
          String label = info.loadLabel(this.packageManager).toString();
          holder.iconView.setImageDrawable(drawable);
          holder.nameView.setText(label);
        } catch (PackageManager.NameNotFoundException e) {
          holder.nameView.setText(item.getName());
          holder.iconView.setImageResource(R.mipmap.ic_launcher);
        }
      } else if (param.getType() == 1) {
        holder.nameView.setText(item.getName());
        holder.iconView.setImageBitmap(item.getIcon());
      } else if (param.getType() == 2) {
        holder.nameView.setText(item.getName());
        holder.iconView.setImageResource(R.drawable.clean_module_junk_child_file);
      } else if (param.getType() == 3) {
        holder.nameView.setText(item.getName());
        holder.iconView.setImageResource(R.drawable.clean_module_junk_child_file);
      } else {
        holder.nameView.setText(item.getName());
        holder.iconView.setImageResource(R.drawable.clean_module_junk_child_file);
      }
      // Both the check area and the whole row toggle the entry. Only this row's icon is updated;
      // the group's select-all icon is not redrawn.
      holder.rightLayout.setOnClickListener(v -> toggleChildSelect(param, holder, v));
      holder.itemLayout.setOnClickListener(v -> toggleChildSelectFromRow(param, holder, v));
    } else {
      holder.nameView.setText("");
      holder.sizeView.setText("");
      holder.selectIcon.setSelected(param.isChecked());
      holder.iconView.setImageDrawable(null);
      holder.rightLayout.setOnClickListener(null);
      holder.itemLayout.setOnClickListener(null);
    }
    return convertView;
  }

  private void toggleChildSelect(JunkEntry entry, ChildViewHolder holder, View view) {
    entry.setChecked(!entry.isChecked());
    holder.selectIcon.setSelected(entry.isChecked());
    updateTotalSize();
  }

  private void toggleChildSelectFromRow(JunkEntry entry, ChildViewHolder holder, View view) {
    entry.setChecked(!entry.isChecked());
    holder.selectIcon.setSelected(entry.isChecked());
    updateTotalSize();
  }

  /**
   * Sums the sizes of checked entries that have an item, across all groups. For example, entries
   * of 100, 200 and 300 bytes with the middle one unchecked give 400. That total is sent with its
   * formatted text.
   */
  private void updateTotalSize() {
    long size = 0;
    for (int i = 0; i < this.groups.size(); i++) {
      JunkType junkType = (JunkType) this.groups.get(i);
      if (junkType.getChildren() != null) {
        for (JunkEntry entry : junkType.getChildren()) {
          if (entry.isChecked() && entry.getItem() != null) {
            size += entry.getItem().getSize();
          }
        }
      }
    }
    Message message = Message.obtain();
    message.what = R.id.msg_clean_module_junk_list_compute_size;
    message.obj = new ReferrerRecord(FormatUtils.formatSize(size).toString(), size);
    this.context.sendMessage(message);
  }

  @Override public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Only turns on every group's spinner, the placeholder's included; check states are left as they
   * are.
   */
  public void selectAll() {
    for (int i = 0; i < this.groups.size(); i++) {
      ((JunkType) this.groups.get(i)).setProgressVisible(true);
    }
    notifyDataSetChanged();
  }

  public void deselectGroup(int index) {
    ((JunkType) this.groups.get(index)).setProgressVisible(false);
    notifyDataSetChanged();
  }

  public void updateGroupLabel(int groupIndex, String size) {
    getGroupItem(groupIndex).setTotalSize(size);
    notifyDataSetChanged();
  }

  public JunkType getGroupItem(int groupIndex) {
    return (JunkType) this.groups.get(groupIndex);
  }

  /**
   * Scan entries are appended to each group's existing children; getEntries is asked for every
   * group position, the placeholder's included.
   */
  public void setScanResult(FileScanCallback scanResult) {
    this.totalSize = scanResult.getTotalSize();
    for (int i = 0; i < this.groups.size(); i++) {
      JunkType junkType = (JunkType) this.groups.get(i);
      List<JunkEntry> result = scanResult.getEntries(i);
      if (result != null) {
        for (int j = 0; j < result.size(); j++) {
          junkType.addChild(result.get(j));
        }
      }
      this.groups.set(i, junkType);
    }
    notifyDataSetChanged();
  }

  public List<ListEntry> getGroups() {
    // Returns the live list, so check changes made after this call are visible through it.
    return this.groups;
  }

  public long getTotalSize() {
    return this.totalSize;
  }

  /**
   * Caches a group row's views in its tag, so recycled rows skip the lookups.
   */
  static class GroupViewHolder {
    ImageView expandIcon;
    ProgressBar progressBar;
    RelativeLayout leftLayout, rightLayout;
    ImageView icon;
    ImageView selectAllIcon;
    LinearLayout itemLayout;
    TextView titleView, numberView;

    GroupViewHolder() {
    }
  }

  /**
   * Caches a child row's views in its tag in the same way.
   */
  static class ChildViewHolder {
    ImageView selectIcon, iconView;
    TextView sizeView, nameView;
    LinearLayout itemLayout;
    RelativeLayout leftLayout, rightLayout;

    ChildViewHolder() {
    }
  }
}
