/*
 * Drives the caller main screen: a title bar, a navigation drawer, a power switch and the theme
 * grid with its ads. The presenter sends numbered messages to onFlush. Those messages build the
 * list, store the current theme id, add or reload ad slots, and apply download and unlock results.
 * Ad slots go into the adapter's own list through getAdSlots, and CallerMainScrollListener reads
 * and sets adRequested. The power switch mirrors a preference held by the presenter's caller
 * module.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mobile.launcher.AppConstants.DrawableIds;
import com.mobile.launcher.AppConstants.LayoutIds;
import com.mobile.launcher.AppConstants.MessageCodes;
import com.mobile.launcher.AppConstants.StringIds;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;

public class CallerMainView extends BaseCustomView<CallerPresenter, BaseLauncherApplication> implements View.OnClickListener, DrawerLayout.DrawerListener {

    private CallerListAdapter callerAdapter;
    private DrawerLayout drawerLayout;
    private ViewGroup navView;
    private View subscriptionIcon;
    /**
     * Id of the theme marked as current. setupList passes it to the new adapter, so message 1 must
     * arrive before message 0 for the first list to show the marker.
     */
    private int themeCallerId = 0;
    /**
     * CallerMainScrollListener sets this after an ad request so that the second request goes out
     * once. initView clears it.
     */
    boolean adRequested;

    public CallerMainView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return LayoutIds.caller_module_activity_caller_main;
    }

    @Override
    public void initView(View contentView) {
        adRequested = false;
        // The title bar is inserted at index 0 of the container, ahead of its other children. Its
        // gift icon is INVISIBLE, keeping its space, while isbSubscription() is true.
        TitleBar titleBar = TitleBar.Builder.create(this.activity)
                .setStyle(TitleBar.Style.IMMERSIVE)
                .setBackgroundRes(DrawableIds.caller_module_caller_shape_title_bg)
                .setTitle(this.activity.getString(StringIds.caller_app_name))
                .setTitleBold(true)
                .setBackIcon(DrawableIds.base_module_selector_menu)
                .setGiftVisibility(this.store.isbSubscription() ? View.INVISIBLE : View.VISIBLE)
                .setEntranceType(AdEntrance.CALLER_TRIGGER.getKey())
                .setBackClickListener(v -> this.openDrawer(v))
                .build();
        ((LinearLayout) this.findViewById(MessageCodes.container)).addView(titleBar, 0);

        this.drawerLayout = contentView.findViewById(MessageCodes.drawer_layout);
        this.drawerLayout.addDrawerListener(this);
        this.navView = contentView.findViewById(MessageCodes.nav_view);

        this.subscriptionIcon = this.contentView.findViewById(MessageCodes.iv_subscription);
        this.subscriptionIcon.setOnClickListener(this);
        // Both entries read isbSubscription() once, when the view is built. When it is false, they
        // get click handlers that open the upgrade screen through onClick; otherwise they are
        // removed.
        if (!this.store.isbSubscription()) {
            this.subscriptionIcon.setVisibility(View.VISIBLE);
        } else {
            this.subscriptionIcon.setVisibility(View.GONE);
        }

        if (!this.store.isbSubscription()) {
            this.contentView.findViewById(MessageCodes.tv_pro_enter).setOnClickListener(this);
        }
        else {
            this.contentView.findViewById(MessageCodes.tv_pro_enter).setVisibility(View.GONE);
        }

        ((TextView) this.contentView.findViewById(MessageCodes.tv_about)).setText(formatString(StringIds.base_module_about));
        ((TextView) this.contentView.findViewById(MessageCodes.tv_feed_back)).setText(formatString(StringIds.base_module_feed_back));
        this.contentView.findViewById(MessageCodes.tv_about_layout).setOnClickListener(this);
        this.contentView.findViewById(MessageCodes.tv_feed_back_layout).setOnClickListener(this);
    }

    private void openDrawer(View v) {
        drawerLayout.openDrawer(this.navView);
    }

    @Override
    public void onReady() {
        super.onReady();

        SwitchCompat switchPower = (SwitchCompat) findViewById(MessageCodes.switch_power);
        switchPower.setChecked(this.presenter.getCallerModule().getPreferences().isCallerPowerOn());
        switchPower.setOnClickListener(v -> CallerMainView.this.onPowerSwitchClick(v));
    }

    private void onPowerSwitchClick(View v) {
        this.togglePower();
    }

    /**
     * Flips the preference based on its stored value rather than on the switch, then forces the
     * switch to match. Example: with the preference on, a tap sets both to false.
     */
    private void togglePower() {
        SwitchCompat switchPower = (SwitchCompat) findViewById(MessageCodes.switch_power);
        if (this.presenter.getCallerModule().getPreferences().isCallerPowerOn()) {
            switchPower.setChecked(false);
            this.presenter.getCallerModule().getPreferences().setCallerPower(false);
        } else {
            switchPower.setChecked(true);
            this.presenter.getCallerModule().getPreferences().setCallerPower(switchPower.isChecked());
        }
    }

    @Override
    public void onFlush(int message, Object data) {
        // Data for messages 1 and 8 must be an Integer and for message 10 a Long, since the casts
        // unbox it. Message 9 needs a DownloadItem, and the other codes ignore data.
        if (message == 0) {
            setupList();
        } else if (message == 1) {
            this.themeCallerId = (int) data;
        } else if (message == 4) {
            this.addFirstAdSlot();
        } else if (message == 5) {
            this.addSecondAdSlot();
        } else if (message == 6) {
            this.reloadAds();
        } else if (message == 7) {
            if (!this.store.isbSubscription()) {
                this.activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.offer").addCategory("com.mobile.launcher.category.DEFAULT"));
            }
        } else if (message == 8) {
            SwitchCompat switchPower = (SwitchCompat) findViewById(MessageCodes.switch_power);
            // Besides moving the marker, this turns the power switch on in the view only; the
            // stored preference is not written here.
            switchPower.setChecked(true);
            this.themeCallerId = (int) data;
            // The adapter is read back from the RecyclerView, so message 0 must already have run.
            CallerListAdapter adapter = (CallerListAdapter) ((RecyclerView) findViewById(MessageCodes.rv_show)).getAdapter();
            adapter.setThemeCallerId(this.themeCallerId);
        } else if (message == 9) {
            DownloadItem downloadItem = (DownloadItem) data;
            // Marks every theme whose id matches the download as downloaded. The adapter is
            // refreshed for each match, and the download icon hides on rebind.
            for (int i = 0; i < ((CallerPresenter) this.presenter).getCallerList().size(); i++) {
                CallerThemeItem item = ((CallerPresenter) this.presenter).getCallerList().get(i);
                if (item.getId() == downloadItem.getItemId()) {
                    item.setHasDownload(true);
                    if (this.callerAdapter != null) {
                        this.callerAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (message == 10) {
            if (callerAdapter != null) {
                long id = (long) data;
                callerAdapter.unlockItem(id);
            }
        }
    }

    private void reloadAds() {
        // Slots are cleared first so that no ad row remains while both scenes reload. Ads come
        // back only through addFirstAdSlot and addSecondAdSlot.
        if (callerAdapter != null) callerAdapter.clearAdSlots();

        this.store.getADModule().getAdSceneManager().getScene(AdEntrance.CALLER_LIST_1).reload();
        this.store.getADModule().getAdSceneManager().getScene(AdEntrance.CALLER_LIST_2).reload();
    }

    private void setupList() {
        // The grid has two columns, and the span lookup makes ad rows span both. Each call creates
        // a new adapter and adds a scroll listener, and the items are set last, after the adapter
        // is attached.
        GridLayoutManager manager = new GridLayoutManager(this.activity, 2);
        this.callerAdapter = new CallerListAdapter((CallerActivity) this.activity, this.getCurrentThemeCallerId());
        this.callerAdapter.setupSpanLookup(manager);
        RecyclerView showList = (RecyclerView) this.findViewById(MessageCodes.rv_show);
        showList.setLayoutManager(manager);
        showList.setAdapter(this.callerAdapter);
        showList.addOnScrollListener(new CallerMainScrollListener(this));
        this.callerAdapter.setItems(((CallerPresenter) this.presenter).getCallerList());
    }

    public int getCurrentThemeCallerId() {
        return this.themeCallerId;
    }

    /**
     * call on listen for 1st ad slot in caller list
     */
    public void addFirstAdSlot() {
        // Ignored while the list does not exist yet. The contains check keeps one entry per
        // entrance. The order of adding fixes the row: the first entrance added goes to row 4,
        // whichever entrance it is.
        if (this.callerAdapter != null) {
            ArrayList<AdEntrance> adSlots = this.callerAdapter.getAdSlots();
            if (!adSlots.contains(AdEntrance.CALLER_LIST_1)) adSlots.add(AdEntrance.CALLER_LIST_1);
            this.callerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * call on listen for 2nd ad slot in caller list
     */
    public void addSecondAdSlot() {
        // Same rule as addFirstAdSlot, for CALLER_LIST_2; if it is added alone, it takes row 4.
        if (this.callerAdapter != null) {
            ArrayList<AdEntrance> adSlots = this.callerAdapter.getAdSlots();
            if (!adSlots.contains(AdEntrance.CALLER_LIST_2)) adSlots.add(AdEntrance.CALLER_LIST_2);
            this.callerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the shimmer on the VIP icon in the main content; stopVipShimmer stops the same
     * layout.
     */
    public void startVipShimmer() {
        ShimmerLayout shimmer = (ShimmerLayout) this.contentView.findViewById(MessageCodes.vip_icon_shimmer);
        shimmer.startShimmerAnimation();
    }

    public void stopVipShimmer() {
        ShimmerLayout shimmer = (ShimmerLayout) this.contentView.findViewById(MessageCodes.vip_icon_shimmer);
        shimmer.stopShimmerAnimation();
    }

    @Override
    public void onClick(View v) {
        // Only the about entry closes the drawer after launching. The feedback and upgrade entries
        // leave it as it is.
        if (v.getId() == MessageCodes.tv_about_layout) {
            this.activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.about").addCategory("com.mobile.launcher.category.DEFAULT"));
            this.drawerLayout.closeDrawer(Gravity.START, true);
        } else if (v.getId() == MessageCodes.tv_feed_back_layout) {
            FeedbackUtils.sendFeedbackEmail(this.activity);
        } else if (v.getId() == MessageCodes.iv_subscription || v.getId() == MessageCodes.tv_pro_enter) {
            activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.upgrade").addCategory("com.mobile.launcher.category.DEFAULT"));
        }
    }

    /**
     * The navigation VIP shimmer runs only while the drawer is open: it starts here and stops in
     * onDrawerClosed.
     */
    @Override
    public void onDrawerOpened(View startView) {
        ShimmerLayout shimmer = (ShimmerLayout) this.contentView.findViewById(MessageCodes.nav_vip_shimmer);
        shimmer.startShimmerAnimation();
    }

    @Override
    public void onDrawerClosed(View stopView) {
        ShimmerLayout shimmer = (ShimmerLayout) this.contentView.findViewById(MessageCodes.nav_vip_shimmer);
        shimmer.stopShimmerAnimation();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

}
