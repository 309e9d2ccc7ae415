/*
 * Abstract base for a popup list menu that is also a MenuPresenter and a click listener for its
 * own rows. Subclasses configure the popup through the abstract setters. This class supplies no-op
 * presenter defaults and stores anchor bounds. It also forwards a row click to the MenuBuilder
 * behind the list adapter. Static helpers measure row width, unwrap a header-wrapped adapter and
 * test a menu for visible icons.
 */
package com.mobile.launcher;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class OverflowMenuPresenter implements AdapterView.OnItemClickListener, MenuPresenter, ShowableListMenu
{
    /**
     * Null until setAnchorBounds runs; this class only stores and returns it.
     */
    private Rect anchorBounds;
    
    OverflowMenuPresenter() {
    }
    
    public abstract void setForceShowIcon(final boolean forceShowIcon);
    
    public abstract void setAnchorView(final View anchorView);
    
    public abstract void setHorizontalOffset(final int x);
    
    public abstract void setVerticalOffset(final int y);
    
    public abstract void setGravity(final int gravity);
    
    public abstract void setMenu(final MenuBuilder menu);
    
    public abstract void setOnDismissListener(final PopupWindow.OnDismissListener listener);
    
    public abstract void setModal(final boolean modal);
    
    /**
     * Returns false, meaning this presenter does not handle collapsing action views.
     */
    @Override
    public boolean collapseItemActionView(final MenuBuilder menu, final MenuItemImpl item) {
        return false;
    }
    
    @Override
    public void initForMenu(final Context context, final MenuBuilder menu) {
    }
    
    /**
     * Returns false, meaning this presenter does not handle expanding action views.
     */
    @Override
    public boolean expandItemActionView(final MenuBuilder menu, final MenuItemImpl item) {
        return false;
    }
    
    /**
     * Every instance reports id 0.
     */
    @Override
    public int getId() {
        return 0;
    }
    
    /**
     * Subclasses may override this. True makes row clicks call performItemAction with flag 0, and
     * false with 4.
     */
    protected boolean isOverflowEnabled() {
        return true;
    }
    
    public void setAnchorBounds(final Rect anchorBounds) {
        this.anchorBounds = anchorBounds;
    }
    
    public Rect getAnchorBounds() {
        return this.anchorBounds;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The parent's adapter must be a MenuItemAdapter, either directly or wrapped in a
        // HeaderViewListAdapter, or the cast throws ClassCastException. getItem uses the outer
        // adapter, so position counts header rows, while the menu comes from the inner adapter.
        final ListAdapter adapter = (ListAdapter)parent.getAdapter();
        asMenuAdapter(adapter).menu.performItemAction((MenuItem)adapter.getItem(position), this, this.isOverflowEnabled() ? 0 : 4);
    }
    
    protected static int measureContentWidth(final ListAdapter adapter, ViewGroup parent, final Context context, final int maxWidth) {
        // Size 0 with mode 0 is MeasureSpec.UNSPECIFIED, so each row measures at its natural
        // width.
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        final int count = adapter.getCount();
        int w = 0;
        View itemView = null;
        int itemType = 0;
        for (int i = 0; i < count; ++i) {
            final int positionType = adapter.getItemViewType(i);
            // A view is reused as convertView only while rows keep the same view type. A change of
            // type drops it so the adapter builds a fresh view.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }
            // Creates a FrameLayout once, only when the caller passed no parent, so getView always
            // has a parent to build against.
            if (parent == null) {
                parent = (ViewGroup)new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            final int measuredWidth = itemView.getMeasuredWidth();
            // Stops early at the cap. For example, widths 120 and 300 with maxWidth 250 return 250
            // at the second row, while widths 120 and 200 return 200.
            if (measuredWidth >= maxWidth) {
                return maxWidth;
            }
            if (measuredWidth > w) {
                w = measuredWidth;
            }
        }
        // An empty adapter returns 0.
        return w;
    }
    
    protected static MenuItemAdapter asMenuAdapter(final ListAdapter adapter) {
        MenuItemAdapter result;
        // Unwraps the header wrapper; any adapter that is not a MenuItemAdapter underneath fails
        // the cast.
        if (adapter instanceof HeaderViewListAdapter) {
            result = (MenuItemAdapter)((HeaderViewListAdapter)adapter).getWrappedAdapter();
        }
        else {
            result = (MenuItemAdapter)adapter;
        }
        return result;
    }
    
    /**
     * Returns true at the first item that is both visible and has an icon. Hidden items with icons
     * do not count, and an empty menu gives false.
     */
    protected static boolean hasVisibleIcons(final MenuBuilder menu) {
        final int size = menu.size();
        boolean result = false;
        for (int i = 0; i < size; ++i) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                result = true;
                break;
            }
        }
        return result;
    }
}
