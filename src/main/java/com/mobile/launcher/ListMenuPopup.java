package com.mobile.launcher;

import android.content.Context;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Shows one menu's items as a list popup at its anchor. Sub-menus are not opened.
 */
class ListMenuPopup extends OverflowMenuPresenter implements PopupWindow.OnDismissListener {
    private final Context context;
    private final int popupStyleAttr;
    private final int popupStyleRes;
    private final boolean overflowOnly;
    private MenuBuilder menu;
    private View anchorView;
    private MenuPopupWindow popup;
    private MenuItemAdapter adapter;
    private PopupWindow.OnDismissListener dismissListener;
    private MenuPresenter.Callback callback;
    private boolean forceShowIcon;
    private boolean modal;
    private int dropDownGravity = Gravity.NO_GRAVITY;
    private int xOffset;
    private int yOffset;
    /** Keeps the shown popup at its anchor, and dismisses it once the anchor is hidden. */
    final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        if (isShowing() && !modal) {
            if (anchorView.isShown()) {
                popup.show();
            } else {
                dismiss();
            }
        }
    };
    /** The anchor's tree observer while the popup shows; GlobalLayoutDetacher unhooks it on detach. */
    ViewTreeObserver treeObserver;
    private final View.OnAttachStateChangeListener attachListener = new GlobalLayoutDetacher(this);

    ListMenuPopup(Context context, MenuBuilder menu, View anchorView, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
        this.overflowOnly = overflowOnly;
    }

    @Override
    public void setMenu(MenuBuilder menu) {
        this.menu = menu;
        menu.addMenuPresenter(this, context);
    }

    @Override
    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    @Override
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void setGravity(int gravity) {
        dropDownGravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int x) {
        xOffset = x;
    }

    @Override
    public void setVerticalOffset(int y) {
        yOffset = y;
    }

    @Override
    public void setModal(boolean modal) {
        this.modal = modal;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        adapter = new MenuItemAdapter(menu, LayoutInflater.from(context), overflowOnly, R.layout.abc_popup_menu_item_layout);
        adapter.setForceShowIcon(forceShowIcon);
        popup = new MenuPopupWindow(context, null, popupStyleAttr, popupStyleRes);
        popup.setAdapter(adapter);
        popup.setAnchorView(anchorView);
        popup.setOnItemClickListener(this);
        popup.setOnDismissListener(this);
        popup.setModal(modal);
        popup.setDropDownGravity(dropDownGravity);
        popup.setHorizontalOffset(xOffset);
        popup.setVerticalOffset(yOffset);
        popup.setEpicenterBounds(getAnchorBounds());
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        popup.setContentWidth(measureContentWidth(adapter, null, context, maxWidth));
        popup.show();
        if (treeObserver == null) {
            treeObserver = anchorView.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(globalLayoutListener);
            anchorView.addOnAttachStateChangeListener(attachListener);
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public ListView getListView() {
        return popup != null ? popup.getListView() : null;
    }

    @Override
    public void onDismiss() {
        if (treeObserver != null) {
            if (!treeObserver.isAlive()) {
                treeObserver = anchorView.getViewTreeObserver();
            }
            treeObserver.removeOnGlobalLayoutListener(globalLayoutListener);
            treeObserver = null;
        }
        anchorView.removeOnAttachStateChangeListener(attachListener);
        menu.close();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (menu != this.menu) {
            return;
        }
        dismiss();
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        throw new UnsupportedOperationException("The popup manages its own views");
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return false;
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }
}
