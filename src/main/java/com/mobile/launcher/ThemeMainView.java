/*
 * Builds the theme main screen: a title bar, a drawer menu and a ViewPager of wallpaper previews
 * over a blurred background image. initView wires the views and listeners, and onReady fills in
 * the drawer entries. onFlush reacts to presenter actions: action 0 builds the pager from
 * presenter.getWallpapers(), and action 10 opens the offer screen for non-subscribers. Selecting a
 * page updates currentPosition and re-blurs the background, and the preview button uses that index
 * to open the detail screen with request code 1001. The shimmer on the drawer's VIP entry runs
 * only while the drawer is open.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

public class ThemeMainView extends BaseCustomView<ThemePresenter, BaseLauncherApplication> implements
        View.OnClickListener, DrawerLayout.DrawerListener, ViewPager.OnPageChangeListener {
    private DrawerLayout drawerLayout;
    private ViewPager viewPager;
    private ImageView background;

    private ThemePagerAdapter pagerAdapter;
    /**
     * Rebuilt in setupPager with one fragment per wallpaper, in presenter order, so a page index
     * equals a wallpaper index.
     */
    private List<PageFragment> previewFragments;
    private int currentPosition = 0;

    public ThemeMainView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.theme_module_activity_theme_main;
    }

    @Override
    public void initView(View view) {
        // init title
        TitleBar.Builder builder = TitleBar.Builder.create(activity)
                .setStyle(TitleBar.Style.IMMERSIVE) // 设置沉浸式标题栏
                .setBackgroundColor(R.color.trans)
                .setTitle(activity.getString(R.string.theme_app_name))
                .setTitleBold(true)
                .setBackIcon(R.drawable.base_module_selector_menu);
        // Subscribers get the gift icon as INVISIBLE rather than GONE, so it still takes its space
        // in the title bar.
        boolean subscribed = store.isbSubscription();
        int giftVisibility = subscribed ? View.INVISIBLE : View.VISIBLE;
        // The back icon is a menu selector, and its click opens the drawer instead of leaving the
        // screen.
        TitleBar titleBar = builder.setGiftVisibility(giftVisibility)
                .setEntranceType(AdEntrance.THEME_TRIGGER.getKey())
                .setBackClickListener(v -> onMenuClicked(v))
                .build();

        ((RelativeLayout) findViewById(R.id.theme_main_view)).addView(titleBar);

        // init content
        viewPager = (ViewPager) view.findViewById(R.id.vp_theme);
        background = (ImageView) view.findViewById(R.id.iv_bg);

        // to preview detail
        findViewById(R.id.iv_preview).setOnClickListener(v -> onPreviewClicked(v));

        // init drawer
        drawerLayout = (DrawerLayout)view.findViewById(R.id.drawer_layout);
        // Lets this view receive drawer callbacks, so the shimmer starts and stops with the
        // drawer.
        drawerLayout.addDrawerListener(this);
    }

    private void onMenuClicked(View v){
        drawerLayout.openDrawer(Gravity.START);
    }

    private void onPreviewClicked(View v){
        openPreviewDetail();
    }

    private void openPreviewDetail(){
        // currentPosition changes only in onPageSelected and starts at 0; an empty list has
        // nothing to preview.
        if (presenter.getWallpapers().isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ActivitySub902.class);
        // Looks the id up in the presenter's current list, so that list must still line up with
        // the pages built in setupPager.
        intent.putExtra("EXTRA_KEY_WALLPAPER", presenter.getWallpapers().get(currentPosition).getId());
        // ThemePresenter.onActivityResult checks for 1001, then posts the shortcut-touch message
        // and may show the rate dialog.
        activity.startActivityAnim(intent, 1001);
    }

    @Override
    public void onReady() {
        super.onReady();

        ((TextView) contentView.findViewById(R.id.tv_about)).setText(formatString(R.string.base_module_about));
        ((TextView) contentView.findViewById(R.id.tv_feed_back)).setText(formatString(R.string.base_module_feed_back));

        contentView.findViewById(R.id.tv_about_layout).setOnClickListener(this);
        contentView.findViewById(R.id.tv_feed_back_layout).setOnClickListener(this);

        // The subscription state is read once here: non-subscribers get a clickable upgrade entry,
        // and subscribers have it removed from the layout.
        if (!store.isbSubscription()) {
            contentView.findViewById(R.id.tv_pro_enter).setOnClickListener(this);
        } else {
            contentView.findViewById(R.id.tv_pro_enter).setVisibility(View.GONE);
        }
    }

    @Override
    public void onFlush(int action, Object bean) {
        super.onFlush(action, bean);

        // Action 0 arrives from ThemePresenter.receiveResult once the wallpaper list is ready;
        // action 10 arrives when the theme first-start check fails, on create or after the splash
        // interstitial closes.
        switch (action) {
            case 0: {
                setupPager();
                break;
            }
            case 10:
                if (!store.isbSubscription()) {
                    activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.offer").addCategory("com.mobile.launcher.category.DEFAULT"));
                }
                break;
        }
    }

    private void setupPager(){
        // setup preview wallpapers
        List<WallpaperBean> wallpapers = presenter.getWallpapers();

        // init view pager
        viewPager.setOffscreenPageLimit(wallpapers.size());
        viewPager.setPageTransformer(true, new ScalePageTransformer());

        previewFragments = new ArrayList<>();
        for (WallpaperBean wallpaper: wallpapers){
            Bundle bundle = new Bundle();
            // Only the id is passed; ThemePreviewFragment resolves the bean again from the
            // wallpaper module's cache.
            bundle.putLong("BUNDLE_KEY_WALLPAPER_BEAN", wallpaper.getId());
            ThemePreviewFragment previewFragment = new ThemePreviewFragment();
            previewFragment.setArguments(bundle);
            previewFragments.add(previewFragment);
        }
        pagerAdapter = new ThemePagerAdapter(activity.getSupportFragmentManager(), previewFragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        // init background
        if (wallpapers.isEmpty()) {
            return;
        }
        WallpaperBean wallpaper = presenter.getWallpapers().get(0);
        // The first page shows first, so its image is blurred into the background with a
        // one-second crossfade; onPageSelected uses other blur arguments for later selections.
        Glide.with(activity).load(wallpaper.getPreImageUrl()).crossFade(1000).bitmapTransform(new Transformation[]{new BlurTransformation(activity,13,4)}).into(background);
    }

    @Override
    public void onDrawerOpened(View view) {
        ((ShimmerLayout) contentView.findViewById(R.id.nav_vip_shimmer)).startShimmerAnimation();
    }

    @Override
    public void onDrawerClosed(View view) {
        ((ShimmerLayout) contentView.findViewById(R.id.nav_vip_shimmer)).stopShimmerAnimation();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_about_layout) {
            activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.about").addCategory("com.mobile.launcher.category.DEFAULT"));
            // Only the about entry closes the drawer; the feedback and upgrade entries leave it
            // open.
            drawerLayout.closeDrawer(Gravity.START, true);

        } else if(id == R.id.tv_feed_back_layout) {
            FeedbackUtils.sendFeedbackEmail(activity);

        } else if( id == R.id.tv_pro_enter ){
            activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.upgrade").addCategory("com.mobile.launcher.category.DEFAULT"));
        }
    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so that the preview button opens this page's wallpaper.
        currentPosition = position;
        // Relies on the presenter list matching the page order built in setupPager.
        WallpaperBean wallpaper = presenter.getWallpapers().get(position);

        Glide.with(activity).load(wallpaper.getPreImageUrl()).crossFade(1000).bitmapTransform(new Transformation[]{new BlurTransformation(activity,10,2)}).into(background);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
