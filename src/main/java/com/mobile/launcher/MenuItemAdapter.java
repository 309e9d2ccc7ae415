/*
 * Supplies list rows for a MenuBuilder's items, either the non-action items or all visible items,
 * and skips the item that is currently expanded. expandedIndex holds that item's position and
 * shifts getItem() positions past it. It must be recomputed when the menu changes, which
 * notifyDataSetChanged() does before it notifies.
 */
package com.mobile.launcher;

import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

/**
 * <p>This is the MenuAdapter which provides views of MenuItems as needed.</p>
 */
public class MenuItemAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    MenuBuilder menu;
    /**
     * Position of the expanded item in the non-action list, or -1 when no item is expanded.
     */
    private int expandedIndex = -1;

    private final boolean useNonActionItems;

    private boolean forceShowIcon;
    private final int itemLayoutRes;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean useNonActionItems, int itemLayoutRes) {
        this.useNonActionItems = useNonActionItems;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutRes = itemLayoutRes;
        updateExpandedIndex();
    }

    public void setForceShowIcon(boolean forceShow) {
        forceShowIcon = forceShow;
    }

    @Override
    public int getCount() {
        ArrayList<MenuItemImpl> items = useNonActionItems ?
                menu.getNonActionItems() : menu.getVisibleItems();
        if (expandedIndex < 0) {
            return items.size();
        }
        // One row fewer, because the expanded item is skipped.
        return items.size() - 1;
    }

    public MenuBuilder getMenu() {
        return menu;
    }

    @Override
    public MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> items = useNonActionItems ?
                menu.getNonActionItems() : menu.getVisibleItems();
        // Positions at or after the expanded item shift by one: with expandedIndex 2, position 2
        // returns items[3], while position 1 returns items[1].
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Since a menu item's ID is optional, we'll use the position as an
        // ID for the item in the AdapterView
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // itemLayoutRes must inflate to a ListMenuItemView that also implements MenuView.ItemView,
        // or the casts below throw ClassCastException.
        if (itemView == null) {
            itemView = inflater.inflate(itemLayoutRes, parent, false);
        }
        int currGroupId = getItem(position).getGroupId();
        // A group divider is shown only where this row's group differs from the previous row's;
        // row 0 compares with itself, so it never shows one.
        int prevGroupId = position > 0 ? getItem(position - 1).getGroupId() : currGroupId;
        ListMenuItemView listItemView = (ListMenuItemView) itemView;
        listItemView.setGroupDividerEnabled(menu.isGroupDividerEnabled()
                && currGroupId != prevGroupId);

        MenuView.ItemView itemViews = (MenuView.ItemView) itemView;
        if (forceShowIcon) {
            listItemView.setForceShowIcon(true);
        }
        itemViews.initialize(getItem(position), 0);
        return itemView;
    }

    void updateExpandedIndex() {
        // Looks up the expanded item by reference in the non-action list, whichever list this
        // adapter shows.
        MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList<MenuItemImpl> items = menu.getNonActionItems();
            final int count = items.size();
            for (int i = 0; i < count; i++) {
                MenuItemImpl item = items.get(i);
                if (item == expandedItem) {
                    expandedIndex = i;
                    return;
                }
            }
        }
        expandedIndex = -1;
    }

    @Override
    public void notifyDataSetChanged() {
        // Recomputed first, so getCount() and getItem() already see the new expanded position when
        // the views refresh.
        updateExpandedIndex();
        super.notifyDataSetChanged();
    }
}
