/*
 * Builds the wallpaper home screen: a title bar whose menu button opens the navigation drawer, and
 * a ViewPager with an SVIP page (WallpaperSubListFragment, index 0) and a FREE page
 * (WallpaperListFragment, index 1). initView must run first, since it sets wallpaperModule and
 * fragments, which the tab callbacks and onFlush use. onFlush routes numeric event types to those
 * pages by list index, so the order built in setupTabs must be kept. The drawer callbacks run the
 * drawer's shimmer, and subscription state hides the upgrade entries and the gift button.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

public class WallpaperMainFragment extends BaseCustomView<WallpaperPresenter, BaseLauncherApplication>
        implements View.OnClickListener, DrawerLayout.DrawerListener {

    /**
     * Index 0 is the SVIP list and index 1 the FREE list; onFlush and onSubscribed cast by these
     * indexes.
     */
    private List<PageFragment> fragments;
    private DrawerLayout drawerLayout;
    private ViewGroup navView;
    private View subscriptionIcon;
    private WallpaperModule wallpaperModule;

    public WallpaperMainFragment(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.theme_module_activity_wallpaper_main;
    }

    @Override
    public void initView(View contentView) {
        // Fetched before setupTabs because createTabView reads the resource loader through it.
        wallpaperModule = (WallpaperModule) store.getSubModule("wallpaper_module");
        // The gift button is hidden for subscribers and the game button when games are disabled.
        // The back icon acts as the menu button that opens the drawer. The bar is inserted at
        // index 0 so it sits above the container's other children.
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(R.color.theme_module_main_color)
                .setTitle(activity.getString(R.string.wallpaper_app_name))
                .setTitleBold(true)
                .setBackIcon(R.drawable.base_module_selector_menu)
                .setGiftVisibility(store.isbSubscription() ? View.INVISIBLE : View.VISIBLE)
                .setEntranceType(AdEntrance.WALLPAPER_TRIGGER.getKey())
                .setGameVisibility(store.getADModule().isGameDisabled() ? View.INVISIBLE : View.VISIBLE)
                .setGameClickListener(this::onGameAdClick)
                .setBackClickListener(this::onMenuClick)
                .build();
        ((LinearLayout) findViewById(R.id.container)).addView(titleBar, 0);
        drawerLayout = (DrawerLayout) contentView.findViewById(R.id.drawer_layout);
        navView = (ViewGroup) contentView.findViewById(R.id.nav_view);
        // Lets this fragment start and stop the drawer shimmer on open and close.
        drawerLayout.addDrawerListener(this);
        setupTabs();
    }

    private void onGameAdClick(View view) {
        store.getAdSceneManager().showScene(AdEntrance.WALLPAPER_GAME);
    }

    private void onMenuClick(View view) {
        drawerLayout.openDrawer(navView);
    }

    private void setupTabs() {
        TabLayout tabLayout = (TabLayout) contentView.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("SVIP"));
        tabLayout.addTab(tabLayout.newTab().setText("FREE"));

        ViewPager viewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        fragments.add(new WallpaperSubListFragment());
        fragments.add(new WallpaperListFragment());
        // With two pages, a limit of 2 keeps both fragments alive while the other page is shown.
        viewPager.setOffscreenPageLimit(2);
        WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(activity.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager rebuilds the tab list from the pager adapter, so the custom views
        // must be attached afterwards, to the tabs it created.
        tabLayout.setupWithViewPager(viewPager);
        // Fixed at 2 to match the two pages; getTabAt returns null past the last tab.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tabItem = tabLayout.getTabAt(i);
            tabItem.setCustomView(createTabView(i));
        }

        // Added after the custom views exist, since both callbacks read tab.getCustomView().
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        // Opens on the FREE page.
        viewPager.setCurrentItem(1);
    }

    /**
     * Called on unselect. It sets the same colour per position as updateTabStyle, which differs
     * only in hiding the SVIP dot.
     */
    void updateTabColor(TabLayout.Tab tab) {
        TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_item_view);
        switch (tab.getPosition()) {
            case 0:
                tabTextView.setTextColor(activity.getResources().getColor(R.color.theme_module_tab_selected));
                break;
            case 1:
                tabTextView.setTextColor(activity.getResources().getColor(R.color.common_white));
                break;
            default:
                break;
        }
    }

    /**
     * On first display createTabView shows the dot and marks it shown, so the first SVIP selection
     * hides it here. On later runs the dot never appears.
     */
    void updateTabStyle(TabLayout.Tab tab) {
        TextView tabTextView = tab.getCustomView().findViewById(R.id.tab_item_view);
        switch (tab.getPosition()) {
            case 0:
                if (wallpaperModule.getResourceLoader().isSvipDotShown()) {
                    tab.getCustomView().findViewById(R.id.v_dot).setVisibility(View.GONE);
                }
                tabTextView.setTextColor(activity.getResources().getColor(R.color.theme_module_tab_selected));
                break;
            case 1:
                tabTextView.setTextColor(activity.getResources().getColor(R.color.common_white));
                break;
            default:
                break;
        }
    }

    /**
     * Inflated without a parent because setCustomView attaches it to the tab.
     */
    private View createTabView(int position) {
        View tabView = LayoutInflater.from(activity).inflate(R.layout.theme_module_tab_item, null);
        TextView tabTextView = (TextView) tabView.findViewById(R.id.tab_item_view);
        if (position == 0) {
            if (!wallpaperModule.getResourceLoader().isSvipDotShown()) {
                tabView.findViewById(R.id.v_dot).setVisibility(View.VISIBLE);
                wallpaperModule.getResourceLoader().markSvipDotShown();
            }
            tabTextView.setText("SVIP");
        } else if (position == 1) {
            tabTextView.setText("FREE");
        }
        return tabView;
    }

    /**
     * Sets the drawer labels and click handlers. Subscribers get neither the subscription icon nor
     * the pro entry, and only non-subscribers get a click listener on the pro entry.
     */
    @Override
    public void onReady() {
        super.onReady();
        ((TextView) contentView.findViewById(R.id.tv_about)).setText(formatString(R.string.base_module_about));
        ((TextView) contentView.findViewById(R.id.tv_feed_back)).setText(formatString(R.string.base_module_feed_back));
        contentView.findViewById(R.id.tv_about_layout).setOnClickListener(this);
        contentView.findViewById(R.id.tv_feed_back_layout).setOnClickListener(this);

        subscriptionIcon = contentView.findViewById(R.id.iv_subscription);
        subscriptionIcon.setOnClickListener(this);
        if (store.isbSubscription()) {
            subscriptionIcon.setVisibility(View.GONE);
        } else {
            subscriptionIcon.setVisibility(View.VISIBLE);
        }
        if (!store.isbSubscription()) {
            contentView.findViewById(R.id.tv_pro_enter).setOnClickListener(this);
        } else {
            contentView.findViewById(R.id.tv_pro_enter).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFlush(int type, Object object) {
        super.onFlush(type, object);
        switch (type) {
            case 0:
            // Types 0 and 1 both push fresh sub and free lists from the presenter into the two
            // pages.
            case 1: {
                ((WallpaperSubListFragment) fragments.get(0)).setWallpapers(((WallpaperPresenter) presenter).getSubList());
                ((WallpaperListFragment) fragments.get(1)).setWallpapers(((WallpaperPresenter) presenter).getFreeList());
                break;
            }
            // Types 4 and 5 add the first or second ad scene to the FREE page.
            case 4:
                ((WallpaperListFragment) fragments.get(1)).addListOneScene();
                break;
            case 5:
                ((WallpaperListFragment) fragments.get(1)).addListTwoScene();
                break;
            // object must be a Long wallpaper id, or the cast throws.
            case 6:
                ((WallpaperListFragment) fragments.get(1)).removeWallpaper((Long) object);
                break;
            case 8:
                showTryDialog();
                break;
            case 9:
                onSubscribed();
                break;
            // The offer screen opens only for non-subscribers.
            case 10: {
                if (!store.isbSubscription()) {
                    activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.offer")
                            .addCategory("com.mobile.launcher.category.DEFAULT"));
                }
                break;
            }
            // Types 11 and 12 refresh either the whole FREE adapter or only its gift item.
            case 11: {
                ((WallpaperListFragment) fragments.get(1)).refreshAdapter();
                break;
            }
            case 12: {
                ((WallpaperListFragment) fragments.get(1)).refreshGiftItem();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides both upgrade entries, reloads the FREE list and destroys both list ad scenes.
     */
    private void onSubscribed() {
        subscriptionIcon.setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_pro_enter).setVisibility(View.GONE);
        ((WallpaperListFragment) fragments.get(1)).reloadData();

        store.getAdSceneManager().getScene(AdEntrance.WALLPAPER_LIST_1).destroy();
        store.getAdSceneManager().getScene(AdEntrance.WALLPAPER_LIST_2).destroy();

    }

    /**
     * Shown only until the loader records a try request; the tag names the fragment in the
     * manager.
     */
    private void showTryDialog() {
        if (wallpaperModule.getResourceLoader().isRecordTryRequest()) return;
        new WallpaperPreviewDialog().show(activity.getSupportFragmentManager(), "TryWallpaperFragment");
    }

    /**
     * About opens its screen and closes the drawer, while feedback leaves the drawer open. The
     * subscription icon and the pro entry open the same upgrade screen.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_about_layout) {
            activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.about")
                    .addCategory("com.mobile.launcher.category.DEFAULT"));
            drawerLayout.closeDrawer(Gravity.START, true);
        } else if (id == R.id.tv_feed_back_layout) {
            FeedbackUtils.sendFeedbackEmail(activity);
        } else if (id == R.id.iv_subscription || id == R.id.tv_pro_enter) {
            activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.upgrade")
                    .addCategory("com.mobile.launcher.category.DEFAULT"));
        }

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    // Drawer listener callback: starts the VIP shimmer in the navigation drawer.
    @Override
    public void onDrawerOpened(View drawerView) {
        ((ShimmerLayout) contentView.findViewById(R.id.nav_vip_shimmer)).startShimmerAnimation();
    }

    // Drawer listener callback: stops the VIP shimmer in the navigation drawer.
    @Override
    public void onDrawerClosed(View drawerView) {
        ((ShimmerLayout) contentView.findViewById(R.id.nav_vip_shimmer)).stopShimmerAnimation();
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Drives vip_icon_shimmer, which is separate from the nav_vip_shimmer run by the drawer
     * callbacks.
     */
    public void startVipShimmer() {
        ((ShimmerLayout) contentView.findViewById(R.id.vip_icon_shimmer)).startShimmerAnimation();
    }

    public void stopVipShimmer() {
        ((ShimmerLayout) contentView.findViewById(R.id.vip_icon_shimmer)).stopShimmerAnimation();
    }

}
