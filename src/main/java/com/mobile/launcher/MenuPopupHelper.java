/*
 * Shows a menu anchored to a view through a popup that is created lazily. It builds a
 * CascadingMenuPopup when the screen's smaller side is at least the
 * abc_cascading_menus_min_smallest_width dimension, and a ListMenuPopup otherwise. Settings kept
 * in fields are pushed into the popup when it is built. Only forceShowIcon and the callback are
 * also forwarded to a popup that already exists, so gravity and anchor changes reach only the next
 * popup. Every popup gets dismissListener, and onDismiss drops the cached popup so the next show
 * builds a new one from the current settings.
 */
package com.mobile.launcher;

import androidx.core.view.ViewCompat;
import androidx.core.view.GravityCompat;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class MenuPopupHelper {
    private View anchorView;
    private OverflowMenuPresenter popup;
    private final Context context;
    private final MenuBuilder menuBuilder;
    private MenuPresenter.Callback callback;
    private final boolean overflowOnly;
    private int gravity;
    private final int verticalOffset;
    private final int horizontalOffset;
    private boolean forceShowIcon;
    private final android.widget.PopupWindow.OnDismissListener dismissListener;
    private android.widget.PopupWindow.OnDismissListener dismissCallback;

    public MenuPopupHelper(Context context, MenuBuilder menuBuilder, View anchorView, boolean overflowOnly, int horizontalOffset, int verticalOffset) {
        super();
        // 8388611 is the value of Gravity.START, so the popup aligns to the anchor's start edge
        // unless setGravity changes it before the popup is built.
        this.gravity = 8388611;
        this.dismissListener = new DismissHandler(this);
        this.context = context;
        this.menuBuilder = menuBuilder;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    public MenuPopupHelper(Context context, MenuBuilder menuBuilder, View anchorView, boolean overflowOnly, int horizontalOffset) {
        this(context, menuBuilder, anchorView, overflowOnly, horizontalOffset, 0);
    }

    public void setOnDismissListener(android.widget.PopupWindow.OnDismissListener listener) {
        this.dismissCallback = listener;
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
        if(this.popup != null) {
            this.popup.setForceShowIcon(forceShowIcon);
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Shows the popup the same way as show, but throws IllegalStateException instead of returning
     * false when no anchor view is set.
     */
    public void ensureAnchor() {
        if(!this.show()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    public OverflowMenuPresenter getPopup() {
        if(this.popup == null) {
            this.popup = this.createPopup();
        }

        return this.popup;
    }

    /**
     * Shows the popup non-modal and without offsets. It returns true if the popup is already
     * showing or has just been shown, and false only when no anchor view is set.
     */
    public boolean show() {
        if(this.isShowing()) {
            return true;
        }

        if(this.anchorView != null) {
            this.showInternal(0, 0, false, false);
            return true;
        }

        return false;
    }

    /**
     * Shows the popup modal, with x and y as its offsets and touch bounds around that point. If
     * the popup is already showing, the new position is ignored.
     */
    public boolean showAt(int x, int y) {
        if(this.isShowing()) {
            return true;
        }

        if(this.anchorView != null) {
            this.showInternal(x, y, true, true);
            return true;
        }

        return false;
    }

    private OverflowMenuPresenter createPopup() {
        int useCascading = 1;
        // On API 17 and later, getRealSize includes system decorations; older versions use
        // getSize, which excludes them. The smaller side, in pixels, is compared with the
        // dimension, also in pixels.
        Display display = ((WindowManager)this.context.getSystemService("window")).getDefaultDisplay();
        Point displaySize = new Point();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(displaySize);
        }
        else {
            display.getSize(displaySize);
        }

        int smallestWidth = Math.min(displaySize.x, displaySize.y);
        if(smallestWidth >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
        }
        else {
            useCascading = 0;
        }

        OverflowMenuPresenter menuPopup;
        if(useCascading != 0) {
            menuPopup = new CascadingMenuPopup(this.context, this.anchorView, this.horizontalOffset, this.verticalOffset, this.overflowOnly);
        }
        else {
            menuPopup = new ListMenuPopup(this.context, this.menuBuilder, this.anchorView, this.horizontalOffset, this.verticalOffset, this.overflowOnly);
        }

        // The cascading popup's constructor takes no menu, so setMenu supplies it here for both
        // kinds.
        menuPopup.setMenu(this.menuBuilder);
        menuPopup.setOnDismissListener(this.dismissListener);
        menuPopup.setAnchorView(this.anchorView);
        menuPopup.setCallback(this.callback);
        menuPopup.setForceShowIcon(this.forceShowIcon);
        menuPopup.setGravity(this.gravity);
        return menuPopup;
    }

    private void showInternal(int x, int y, boolean useOffsets, boolean modal) {
        OverflowMenuPresenter menuPopup = this.getPopup();
        menuPopup.setModal(modal);
        if(useOffsets) {
            // right-aligned gravity: anchor the popup from the view's right edge
            if((GravityCompat.getAbsoluteGravity(this.gravity, ViewCompat.getLayoutDirection(this.anchorView)) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= this.anchorView.getWidth();
            }

            menuPopup.setHorizontalOffset(x);
            menuPopup.setVerticalOffset(y);
            float density = this.context.getResources().getDisplayMetrics().density;
            // This is half of 48dp in pixels: at density 2.0, 48 * 2 / 2 = 48, so the anchor
            // bounds are a 96-pixel square centered on (x, y).
            int halfSize = ((int)(48f * density / 2f));
            menuPopup.setAnchorBounds(new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize));
        }

        menuPopup.show();
    }

    public void dismiss() {
        if(this.isShowing()) {
            this.popup.dismiss();
        }
    }

    protected void onDismiss() {
        // Clearing the popup makes isShowing false and lets the next show rebuild the popup with
        // the current gravity and anchor.
        this.popup = null;
        if(this.dismissCallback != null) {
            this.dismissCallback.onDismiss();
        }
    }

    public boolean isShowing() {
        // True only when a popup exists and reports itself showing; after onDismiss the popup is
        // null, so this returns false.
        boolean showing = this.popup != null && (this.popup.isShowing()) ? true : false;
        return showing;
    }

    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
        if(this.popup != null) {
            this.popup.setCallback(callback);
        }
    }
}
