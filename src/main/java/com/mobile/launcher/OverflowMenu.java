package com.mobile.launcher;

import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * A popup menu anchored to a view.
 */
public class OverflowMenu {

    /**
     * Interface responsible for receiving menu item click events.
     */
    public interface ItemClickListener {
        /**
         * @param item the menu item that was clicked
         * @return <code>true</code> if the event was handled, <code>false</code> otherwise
         */
        boolean onMenuItemClick(MenuItem item);
    }

    /**
     * Interface responsible for receiving menu dismiss events.
     */
    public interface DismissListener {
        /**
         * @param menu the menu instance
         */
        void onDismiss(OverflowMenu menu);
    }

    private final Context context;
    private final MenuBuilder menu;
    private final View anchorView;

    /**
     * The helper is built around the same MenuBuilder, so items added through getMenu appear in
     * the popup.
     */
    final MenuPopupHelper popupHelper;

    /**
     * Package-visible. Only itemClickListener has a setter here.
     */
    DismissListener dismissListener;
    ItemClickListener itemClickListener;

    public OverflowMenu(Context context, View anchorView) {
        this(context, anchorView, 0);
    }

    public OverflowMenu(Context context, View anchorView, int gravity) {
        // Uses the default popup style attribute with no style resource. The two-argument
        // constructor passes gravity 0.
        this(context, anchorView, gravity, com.mobile.launcher.MenuResources.attr.popupMenuStyle, 0);
    }

    public OverflowMenu(Context context, View anchorView, int gravity, int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.anchorView = anchorView;
        // The menu has to exist before the popup helper, which takes it as a constructor argument.
        this.menu = new MenuBuilder(context);

        // Both callbacks are given this instance. The menu callback is set before the popup is
        // created.
        this.menu.setCallback(new OverflowMenuCallback(this));

        this.popupHelper = new MenuPopupHelper(context, this.menu, anchorView, false, popupStyleAttr, popupStyleRes);
        this.popupHelper.setGravity(gravity);
        this.popupHelper.setCallback(new OverflowPopupCallback(this));
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * Gravity and style are fixed at construction; show only displays the popup.
     */
    public void show() {
        this.popupHelper.show();
    }

    public void setOnItemClickListener(OverflowMenu.ItemClickListener listener) {
        this.itemClickListener = listener;
    }


}
