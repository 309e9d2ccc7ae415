/*
 * Extends the base launcher activity with ad slots, a weather feed, launcher-selection prompts and
 * a tinted left page. Lifecycle hooks drive most of it: onCreate sets up the swipe module, an
 * install receiver and an off-screen weather page. doOnResume chooses between a default-launcher
 * prompt, an interstitial, a rate dialog or a floating overlay, while the nested callbacks'
 * onResume refreshes the left-page ad slots. Work that must wait or comes from elsewhere arrives
 * as messages in subHandleMessage, keyed by resource ids, and every message is also handed to the
 * weather page. Paging callbacks recolour the status bar, navigation bar and left page as the user
 * scrolls near page 0.
 */
package com.mobile.launcher.ui;

import android.animation.ArgbEvaluator;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.mobile.launcher.ActivitySub301;
import com.mobile.launcher.ActivitySub503;
import com.mobile.launcher.ActivitySub605;
import com.mobile.launcher.ActivitySub606;
import com.mobile.launcher.ActivitySub607;
import com.mobile.launcher.ActivitySub608;
import com.mobile.launcher.ActivitySub609;
import com.mobile.launcher.ActivitySub801;
import com.mobile.launcher.ActivitySub901;
import com.mobile.launcher.ActivitySub905;
import com.mobile.launcher.AppInfo;
import com.mobile.launcher.DetailedWeather;
import com.mobile.launcher.ItemInfo;
import com.mobile.launcher.Launcher;
import com.mobile.launcher.LauncherAppWidgetProviderInfo;
import com.mobile.launcher.LauncherApplication;
import com.mobile.launcher.LauncherCallbacks;
import com.mobile.launcher.LauncherPrefs;
import com.mobile.launcher.LeftPageLayout;
import com.mobile.launcher.SessionCommitReceiver;
import com.mobile.launcher.BaseLauncherApplication;
import com.mobile.launcher.AdEntrance;
import com.mobile.launcher.DailyAdFrequencyLimiter;
import com.mobile.launcher.AdFrequencyLimiter;
import com.mobile.launcher.ViewContainerUtil;
import com.mobile.launcher.SkinPopupManager;
import com.mobile.launcher.FloatingIconOverlay;
import com.mobile.launcher.SwipeManager;
import com.mobile.launcher.WeightedAdConfig;
import com.mobile.launcher.VideoDownloadModule;
import com.mobile.launcher.VideoWebPage;
import com.mobile.launcher.util.ItemInfoMatcher;
import com.mobile.launcher.util.LauncherSystemUtil;
import com.mobile.launcher.widget.PendingAddWidgetInfo;
import com.mobile.launcher.DeviceStateUtil;
import com.mobile.launcher.ResourceUtil;
import com.mobile.launcher.RateDialogFragment;
import com.mobile.launcher.NavBarTint;
import com.mobile.launcher.StatusBarColorUtil;
import com.wallpaper.themes.launcher.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class XLauncher extends Launcher {
    /**
     * Created lazily in doOnResume when FUNCTION_HAND is enabled, dismissed in doOnPause and
     * dropped in onDestroy.
     */
    SkinPopupManager mHandLineWindowManager;
    /**
     * Created lazily and shown on the mx message, dismissed on the mt message.
     */
    FloatingIconOverlay mLightWindowManager;
    boolean needShowLeftGuard = false;
    /**
     * Set once the select-launcher dialog has been started, so doOnResume and the
     * interstitial-closed message start it at most once per activity instance; reset in onCreate.
     */
    boolean isShowSelectDialog = false;
    /**
     * True until the end of the first doOnResume, so the With_Interstitial extra can hold back
     * prompts on that first resume only.
     */
    boolean isFirstResume = true;
    /**
     * Set when a left-page screen ad view has been placed; with isLoadingScreenAd it stops the
     * callbacks' onResume from requesting another scene, and it is cleared when the ad expires.
     */
    private boolean hasShowScreenAd = false;
    /**
     * True from the LAUNCHER_SCREEN_0 load request until the scene-loaded message for that key or
     * any scene-fail message arrives.
     */
    private boolean isLoadingScreenAd = false;
    /**
     * Last offset recorded by the scrolling handler, starting at -1; it is compared with each new
     * offset to skip small changes.
     */
    private int mLastPageScrollRatio = -1;

    /**
     * Static; set true in doOnResume and false in doOnPause, so it reflects the latest resume or
     * pause, and the mx message shows its overlay only while it is true.
     */
    public static boolean isShowing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the callbacks are in place for anything the base
        // class does during creation.
        setLauncherCallbacks(new LauncherExtensionCallbacks());
        super.onCreate(savedInstanceState);
        showNavigationMenuKey();
        initSwipeSdk();
        initForDeskBoostIconUpdate();
        registerInstallBroadcast();
        fetchWeather();

        // Reset after super.onCreate so a recreated activity may start the select dialog again and
        // treats its next resume as the first.
        isShowSelectDialog = false;
        isFirstResume = true;

        setDefaultWallpaper();
        initH5WebPage();

    }

    private void initH5WebPage() {
        // Posts the mv message after 3000 ms; subHandleMessage answers it by loading the
        // LAUNCHER_SCREEN_0_WEB scene, whose loaded message later fills the left page's web
        // container.
        sendEmptyMessage(R.id.mv, 3000L);
    }

    // Shows the legacy menu key through hidden framework APIs
    private void showNavigationMenuKey() {
        // On Lollipop or older the static FLAG_NEEDS_MENU_KEY value is added as a window flag;
        // newer versions call the private Window.setNeedsMenuKey with NEEDS_MENU_SET_TRUE.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field f = WindowManager.LayoutParams.class.getField("FLAG_NEEDS_MENU_KEY");
                int flag = f.getInt(null);
                getWindow().addFlags(flag);
            } catch (Exception e) {
                // Any reflection failure, such as the field or method being absent on this build,
                // is printed and ignored, and the window is left unchanged.
                e.printStackTrace();
            }
        } else {
            try {
                Method setNeedsMenuKey = Window.class.getDeclaredMethod("setNeedsMenuKey",
                        int.class);
                setNeedsMenuKey.setAccessible(true);
                Field f = WindowManager.LayoutParams.class.getField("NEEDS_MENU_SET_TRUE");
                int flag = f.getInt(null);
                setNeedsMenuKey.invoke(getWindow(), flag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Off-screen page used to obtain weather; it is replaced by fetchWeather, receives every
     * handled message, and has init() called after weather is stored and in onDestroy.
     */
    private VideoWebPage javascriptWebView;

    private void fetchWeather() {

        // Runs from onCreate and from the msg_fetch_weather_info message; any existing page gets
        // init() before a new instance replaces it and starts loading the weather URL.
        if (javascriptWebView != null) {
            javascriptWebView.init();
        }

        javascriptWebView = new VideoWebPage(this);
        javascriptWebView.loadUrl("https://www.yahoo.com/news/weather");
    }

    /**
     * Unregistered and set to null in onDestroy.
     */
    private SessionCommitReceiver mInstallReceiver;

    private void registerInstallBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        // PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs this data scheme to
        // match them.
        intentFilter.addDataScheme("package");
        mInstallReceiver = new SessionCommitReceiver();
        // Registered on imContext, the same context onDestroy unregisters it from.
        imContext.registerReceiver(mInstallReceiver, intentFilter);
    }

    private void initForDeskBoostIconUpdate() {
        LauncherPrefs.getInstance().putString("DESK_BOOSTER_COMPONENT_ACTIVITY_NAME",
                ActivitySub605.class.getName());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is always consumed, whether or not showSwipe changes anything, so the base
        // class never receives it.
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            showSwipe();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showSwipe() {

        WeightedAdConfig config = AdEntrance.FUNCTION_SWIPE.getController().getConfig();
        DailyAdFrequencyLimiter limiter = (DailyAdFrequencyLimiter) AdEntrance.FUNCTION_SWIPE.getController()
                .getLimiter();
        // The swipe status changes only when the daily limiter allows the FUNCTION_SWIPE config;
        // otherwise the key press has no effect.
        if (limiter.canShow(config)) {
            SwipeManager.getInstance().setSwipeStatus(2);
        }
    }

    @Override
    public List<String> getAllCustomAppInfo() {
        // Builds a new list of nine activity class names on each call, in a fixed order.
        List<String> actionActivity = new ArrayList<String>();
        actionActivity.add(ActivitySub801.class.getName());
        actionActivity.add(ActivitySub606.class.getName());
        actionActivity.add(ActivitySub607.class.getName());
        actionActivity.add(ActivitySub608.class.getName());
        actionActivity.add(ActivitySub609.class.getName());
        actionActivity.add(ActivitySub901.class.getName());
        actionActivity.add(ActivitySub503.class.getName());
        actionActivity.add(ActivitySub905.class.getName());
        actionActivity.add(ActivitySub301.class.getName());
        return actionActivity;
    }

    @Override
    public void doOnResume() {
        super.doOnResume();
        isShowing = true;

        // Start home group
        if (!LauncherSystemUtil.hasDefaultLauncher(this)
                && (HomeKeyReceiver.isHomePressed || isNeedShowGuide)) {
            // First branch: no default launcher is set and either the home key was pressed or the
            // guide is pending; both flags are cleared so one trigger yields one try dialog, which
            // opens only if the application allows the resolver.
            HomeKeyReceiver.isHomePressed = false;
            isNeedShowGuide = false;

            if (((LauncherApplication) imContext).canOpenResolverLauncher()) {
                startActivity(new Intent(this, TryLauncherDialog.class));
            }
        } else if (!LauncherSystemUtil.isDefaultLauncher(this)) { // Start Other
            // Second branch, another launcher is default: a true With_Interstitial extra skips
            // this block on the first resume only, and a later resume with the same extra enters
            // it.
            boolean isShowInterstitialAd = getIntent().getBooleanExtra(
                    "With_Interstitial", false);

            if (!isShowInterstitialAd || !isFirstResume) {
                // When the ad settings want an interstitial it is shown instead; otherwise the
                // select dialog starts at most once, guarded by isShowSelectDialog and the
                // resolver check.
                boolean bad = imContext.getADModule().getSettings()
                        .shouldShowInterstitial();
                if (!bad) {
                    if (!isShowSelectDialog) {
                        isShowSelectDialog = true;

                        if (((LauncherApplication) imContext).canOpenResolverLauncher()) {
                            startActivity(new Intent(this, SelectLauncherDialog.class));
                        }
                    }

                } else {
                    imContext.getADModule().getSettings().showInterstitial();
                }
            }
        } else {
            // Third branch, this app is default: the rate dialog takes precedence, and the hand
            // overlay appears only when no rate dialog was shown, FUNCTION_HAND is enabled and the
            // device state does not require hiding overlays.
            if (!showRateFragment()) {

                boolean bad = imContext.
                        getADModule().getFunctionModule().getFunction(AdEntrance.FUNCTION_HAND)
                        .isEnabled();
                if (bad && !DeviceStateUtil.shouldHideOverlay(this)) {
                    if (mHandLineWindowManager == null)
                        mHandLineWindowManager = new SkinPopupManager(this);
                    mHandLineWindowManager.show();
                }
            }
        }
        // Cleared after the branches so the With_Interstitial check sees a first resume only once.
        isFirstResume = false;

        HomeKeyReceiver.isNeedShowExitGuide = true;

        if (((LauncherApplication) imContext).getAppSharedPrefManager().hasWeatherUpdate()) {
            // n2 is sent only when the stored prefs report a weather update, while o1 is sent on
            // every resume.
            imContext.handleMobEmptyMessage(R.id.n2);
        }

        imContext.handleMobEmptyMessage(R.id.o1);
    }

    @Override
    public void bindItems(List<ItemInfo> shortcuts, boolean animateIcons) {
        super.bindItems(shortcuts, animateIcons);

        // Runs after the base binding and keeps trying on each bind until the preference records
        // that the widget was added.
        if (!((LauncherApplication) imContext).getAppSharedPrefManager().isAddWeatherWidget()) {
            addWeatherWidget();
        }
    }

    private void addWeatherWidget() {
        AppWidgetProviderInfo info = null;
        // Searches the installed providers for this package's WeatherClockProvider; if none
        // matches, nothing is added and the preference stays false.
        for (AppWidgetProviderInfo inf : AppWidgetManager.getInstance(this).getInstalledProviders()) {
            if (inf.provider.getPackageName().equals(getPackageName())
                    && inf.provider.getClassName().equals(WeatherClockProvider.class.getName())) {
                info = inf;
                break;
            }
        }

        if (info != null) {
            final PendingAddWidgetInfo pendingInfo = new PendingAddWidgetInfo(
                    LauncherAppWidgetProviderInfo.fromProviderInfo(this, info));
            // Places the widget at its minimum span with a zeroed two-element cell array; the
            // preference is set only after this call returns.
            addPendingItem(pendingInfo, -100L, 0L, new int[2],
                    pendingInfo.minSpanX, pendingInfo.minSpanY);

            ((LauncherApplication) imContext).getAppSharedPrefManager().setAddWeatherWidget(true);
        }
    }

    /**
     * Returns true only when it actually shows the dialog; each early false lets doOnResume go on
     * to the hand overlay.
     */
    private boolean showRateFragment() {

        if (!LauncherSystemUtil.isDefaultLauncher(this)) {
            return false;
        }

        // The rate config is read on each call; a null config, a disabled one or one the limiter
        // refuses all skip the dialog.
        WeightedAdConfig config = AdEntrance.FUNCTION_RATE.getController().getConfig();

        if (null == config) {
            return false;
        }

        if (!config.isEnabled()) {
            return false;
        }
        AdFrequencyLimiter limiter = (AdFrequencyLimiter) AdEntrance.FUNCTION_RATE.getController().getLimiter();
        if (!limiter.canShow(config)) {
            return false;
        }

        // The rate prompt is offered only within its configured hours after install.
        if (limiter.isIntervalSatisfied(config)) {
            return false;
        }

        // A stored MAIN_UI_RATE_REQUEST_ALIVE flag also keeps the dialog from being shown.
        if (LauncherPrefs.getInstance().getBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false)) {
            return false;
        }

        RateDialogFragment rateFragment = new RateDialogFragment();
        rateFragment.show(getSupportFragmentManager(), "RateFragment");

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The install receiver is unregistered once and then nulled, so a second pass through here
        // does not unregister it again.
        mHandLineWindowManager = null;
        if (mInstallReceiver != null) {
            imContext.unregisterReceiver(mInstallReceiver);
            mInstallReceiver = null;
        }

        if (javascriptWebView != null) {
            javascriptWebView.init();
        }

    }

    @Override
    public void doOnPause() {
        super.doOnPause();
        isShowing = false;
        // Mirrors the show condition in doOnResume: nothing is dismissed when overlays should be
        // hidden or none was ever created.
        if (!DeviceStateUtil.shouldHideOverlay(this) && null != mHandLineWindowManager) {
            mHandLineWindowManager.dismiss();
        }
    }

    private void initSwipeSdk() {
        // The pending key is set to this package before binding to the ad module; the toggle is
        // switched on only when the ad settings enable swipe.
        SwipeManager.getInstance().setPendingKey(getPackageName());
        SwipeManager.getInstance().bind(this, imContext.getADModule());
        if (imContext.getADModule().getSettings().isSwipeEnabled()) {
            SwipeManager.getInstance().setSwipeToggle(Boolean.valueOf(true));
        }
    }

    @Override
    public void subHandleMessage(Message msg) {
        // Base handling runs first, and after the switch every message is passed to
        // javascriptWebView.onMessage, whether or not a case matched.
        super.subHandleMessage(msg);
        switch (msg.what) {

            case R.id.mv: {
                // The result comes back as msg_ad_common_scene_loaded carrying this scene's key.
                imContext.getAdSceneManager().loadScene(AdEntrance.LAUNCHER_SCREEN_0_WEB);
                break;
            }
            case R.id.s8: {
                // Reads the DetailedWeather held in the browser_module submodule's file store
                // config, hands it to the weather module, stamps the request time and sends n2.
                DetailedWeather weather = ((VideoDownloadModule) imContext.getSubModule("browser_module"))
                        .getFileStore().getConfig();
                imContext.getWeatherModule().onWeatherLoaded(weather);

                ((LauncherApplication) imContext).getAppSharedPrefManager().setWeatherRequestTime(System.currentTimeMillis());
                imContext.handleMobEmptyMessage(R.id.n2);

                if (javascriptWebView != null) {
                    javascriptWebView.init();
                }

                break;
            }

            case R.id.mt: {
                if (mLightWindowManager != null) {
                    mLightWindowManager.dismiss();
                }
                break;
            }
            case R.id.mx: {
                // A message that arrives after doOnPause is ignored, because isShowing is then
                // false.
                if (isShowing) {
                    if (null == mLightWindowManager)
                        mLightWindowManager = new FloatingIconOverlay(this);
                    mLightWindowManager.show();
                }
                break;
            }
            case com.mobile.launcher.R.id.msg_fetch_weather_info: {
                fetchWeather();
                break;
            }

            case R.id.on: {
                // Clears both left-page ad containers and releases both controllers; nothing
                // happens when the left page is absent.
                if (getLeftPageLayout() != null) {
                    ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_ad_container))
                            .removeAllViews();
                    AdEntrance.LAUNCHER_SCREEN_0.getController().release();

                    ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_web_ad_container))
                            .removeAllViews();
                    AdEntrance.LAUNCHER_SCREEN_0_WEB.getController().release();
                }
                break;
            }
            case com.mobile.launcher.R.id.msg_ad_common_scene_loaded: {
                // msg.obj carries the scene key; only the LAUNCHER_SCREEN_0 key clears the loading
                // flag, while the web key only fills its container.
                if (AdEntrance.LAUNCHER_SCREEN_0.getKey().equals(msg.obj)) {
                    showAd();
                    isLoadingScreenAd = false;
                } else if(AdEntrance.LAUNCHER_SCREEN_0_WEB.getKey().equals(msg.obj)) {
                    showWebPage();
                }

                break;
            }
            case com.mobile.launcher.R.id.msg_ad_common_scene_fail: {
                // A failure of any scene clears the screen-ad loading flag, so the next callbacks
                // onResume may request the scene again.
                isLoadingScreenAd = false;
                break;
            }
            case com.mobile.launcher.R.id.msg_weather_open_detail_by_browser: {
                Uri weatherUri = Uri.parse("https://www.yahoo.com/news/weather");
                // Opens the weather page through the com.app.browser.VIEW action rather than the
                // standard view action.
                Intent byBrower = new Intent("com.app.browser.VIEW", weatherUri);
                byBrower.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(byBrower);
                break;
            }
            case com.mobile.launcher.R.id.msg_sub_success: {
                // A successful subscription removes the left-page screen ad and the ActivitySub101
                // shortcut.
                removeAd();
                removeUpgradeIcon();
                break;
            }
            case com.mobile.launcher.R.id.msg_ad_interstitial_closed: {
                // Repeats the second doOnResume branch once the interstitial closes, sharing
                // isShowSelectDialog, but starts the select dialog without the resolver check.
                if (!LauncherSystemUtil.isDefaultLauncher(this)) { // Start Other
                    boolean bad = imContext.getADModule().getSettings()
                            .shouldShowInterstitial();
                    if (!bad) {
                        if (!isShowSelectDialog) {
                            isShowSelectDialog = true;

                            startActivity(new Intent(this, SelectLauncherDialog.class));
                        }

                    } else {
                        imContext.getADModule().getSettings().showInterstitial();
                    }
                }
                break;
            }

            case com.mobile.launcher.R.id.msg_base_desk_boost_icon_update: {
                // msg.obj must be an Integer, which is unboxed for updateIcon.
                updateIcon((Integer) msg.obj);
                break;
            }

            case R.id.mu: {
                mWorkspace.snapToPage(0);

                break;
            }
        }

        if (javascriptWebView != null) {
            javascriptWebView.onMessage(msg);
        }
    }

    private void removeAd() {
        // Only the native ad container is cleared; the web container and its controller stay in
        // place.
        if (getLeftPageLayout() != null) {
            ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_ad_container))
                    .removeAllViews();
            AdEntrance.LAUNCHER_SCREEN_0.getController().release();
        }
    }

    private void removeUpgradeIcon() {
        // Builds a matcher for the single ActivitySub101 component under the current user; the
        // bound workspace items are removed before the matching rows are deleted from the
        // database.
        HashSet<ComponentName> components = new HashSet<>(1);
        components.add(new ComponentName(getPackageName(), ActivitySub101.class.getName()));
        final ItemInfoMatcher matcher = ItemInfoMatcher.ofComponents(components,
                android.os.Process.myUserHandle());
        bindWorkspaceComponentsRemoved(matcher);
        getModelWriter().deleteItemsFromDatabase(matcher);

    }

    private void showAd() {
        // The view is placed only when it exists and the left page exists, but the s_0_t time is
        // written either way, so the 30-minute expiry in the callbacks' onResume counts from this
        // load.
        View adView = AdEntrance.LAUNCHER_SCREEN_0.getController().getAdView();

        if (null != adView  && getLeftPageLayout() != null) {
            ViewContainerUtil.setContent((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_ad_container), adView);

            hasShowScreenAd = true;
        }

        LauncherPrefs.getInstance().putLong("s_0_t", System.currentTimeMillis());
    }

    private void showWebPage() {
        // The view comes from the scene manager rather than the controller, and hasShowScreenAd is
        // left alone, so this slot is refilled whenever its container is empty on resume.
        View adView = imContext.getAdSceneManager().getSceneView(AdEntrance.LAUNCHER_SCREEN_0_WEB);

        if (null != adView  && getLeftPageLayout() != null) {
            ViewContainerUtil.setContent((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_web_ad_container), adView);
        }

    }

    @Override
    public void initLeftPage() {
        if (getLeftPageLayout() == null) {
            return;
        }

        final LeftPageLayout layout = getLeftPageLayout();
        SearchView searchView = (SearchView) layout.findViewById(com.mobile.launcher.R.id.search_view);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint("Search");
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String s) {
                // The current locale's country code picks the engine: a code containing cn after
                // lowercasing, such as CN, selects the alternate search URL; the query is
                // URI-encoded either way.
                String lang = getResources().getConfiguration().locale.getCountry();
                Uri targetUri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(s));
                if (lang.toLowerCase().contains("cn")) {
                    targetUri = Uri.parse("https://www.baidu.com/s?wd=" + Uri.encode(s));
                }

                Intent resultIntent = new Intent("com.app.browser.VIEW", targetUri);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(resultIntent);
                // Returning false lets the SearchView carry out its own default submit handling as
                // well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        // Non-subscribers see the tip text and a button that starts the upgrade action; for
        // subscribers the whole tip layout is hidden.
        if (!imContext.isbSubscription()) {
            (((TextView) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.vip_tip_desc)))
                    .setText(ResourceUtil.getText(this, R.string.oh));

            final XLauncher launcher = this;
            View vipEntrance = layout.findViewById(com.mobile.launcher.R.id.vip_tip_btn);
            vipEntrance.setOnClickListener(v -> launcher.startActivity(new Intent("com.mobile.launcher.action.upgrade").addCategory("com.mobile.launcher.category.DEFAULT")));
        } else {
            View upgradeLayout = layout.findViewById(com.mobile.launcher.R.id.vip_tip_layout);
            upgradeLayout.setVisibility(View.GONE);
        }
    }

    private void handleLeftPageEvent(int scrollPage) {
        final LeftPageLayout layout = getLeftPageLayout();
        // Subscribers skip this recolouring, and so does a missing left page.
        if (layout == null || imContext.isbSubscription()) {
            return;
        }
        int bgColor;
        // On page 0 the bars and left page turn black, the hotseat hides and the tip shimmer
        // starts; any other page restores transparency, shows the hotseat and stops the shimmer.
        if (scrollPage == 0) {
            bgColor = getResources().getColor(com.mobile.launcher.R.color.black);
            getHotseat().setVisibility(View.INVISIBLE);

            StatusBarColorUtil.setColor(this, bgColor);
            NavBarTint.setColor(this, bgColor);
            getLeftPageLayout().setBackgroundColor(bgColor);
            ShimmerLayout tipLayout = layout.findViewById(com.mobile.launcher.R.id.vip_tip_shimmer);
            tipLayout.startShimmerAnimation();
        } else {
            bgColor = getResources().getColor(com.mobile.launcher.R.color.trans);
            getHotseat().setVisibility(View.VISIBLE);

            StatusBarColorUtil.setColor(this, bgColor);
            NavBarTint.setColor(this, bgColor);
            getLeftPageLayout().setBackgroundColor(bgColor);

            ShimmerLayout tipLayout = layout.findViewById(com.mobile.launcher.R.id.vip_tip_shimmer);
            tipLayout.stopShimmerAnimation();
        }
    }

    private void handleLeftPageEvent(int page, int positionOffsetPixels, boolean isForward) {
        if (getLeftPageLayout() == null) {
            return;
        }

        // Offsets within 3 of the last recorded one are skipped without updating it: starting from
        // -1, offsets 0 and 1 are skipped and 2 is applied, then 3 and 4 are skipped until 5.
        if (Math.abs(mLastPageScrollRatio - positionOffsetPixels) < 3) {
            return;
        }

        // Tinting applies only when page 1 scrolls with isForward true or page 0 with isForward
        // false; other scrolls still record their offset.
        boolean willApply = (page == 1 && isForward) || (page == 0 && !isForward);

        if (willApply) {
            ArgbEvaluator evaluator = new ArgbEvaluator();

            // The offset is treated as a percentage: 50 gives the colour halfway from trans to
            // black, and 100 gives black.
            int newColor = (Integer) evaluator.evaluate(
                    (float) positionOffsetPixels / 100,
                    getResources().getColor(com.mobile.launcher.R.color.trans),
                    getResources().getColor(com.mobile.launcher.R.color.black));

            StatusBarColorUtil.setColor(this, newColor);
            NavBarTint.setColor(this, newColor);
            getLeftPageLayout().setBackgroundColor(newColor);

        }
        mLastPageScrollRatio = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int page) {
        super.onPageSelected(page);
        handleLeftPageEvent(page);
    }

    @Override
    public void onPageScrolling(int page, int offset, boolean isForward) {
        super.onPageScrolling(page, offset, isForward);
        handleLeftPageEvent(page, offset, isForward);
    }

    private void setDefaultWallpaper() {
    }

    /**
     * Only onResume and onDestroy have bodies; the other callbacks do nothing, or return false
     * where a value is required.
     */
    public class LauncherExtensionCallbacks implements LauncherCallbacks {

        @Override
        public void onCreate(Bundle savedInstanceState) {
        }

        @Override
        public void onResume() {

            // Expires a left-page ad more than 1800000 ms (30 minutes) after s_0_t: both
            // containers are cleared, both controllers released and both flags reset, so the load
            // below runs again.
            final long lastTime = LauncherPrefs.getInstance().getLong("s_0_t");

            if (System.currentTimeMillis() - lastTime > 1800000L && getLeftPageLayout() != null) {

                ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_ad_container))
                        .removeAllViews();
                AdEntrance.LAUNCHER_SCREEN_0.getController().release();

                ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_web_ad_container))
                        .removeAllViews();
                AdEntrance.LAUNCHER_SCREEN_0_WEB.getController().release();

                hasShowScreenAd = false;
                isLoadingScreenAd = false;

            }

            // A new screen scene is requested only when screen ads are enabled and nothing is
            // shown or loading; the flag is set right away so repeated resumes do not pile up
            // requests.
            if (((BaseLauncherApplication) imContext).getADModule().isScreenAdEnabled()) {
                if (!hasShowScreenAd && !isLoadingScreenAd) {
                    ((BaseLauncherApplication)imContext).getAdSceneManager().loadScene(AdEntrance.LAUNCHER_SCREEN_0);

                    isLoadingScreenAd = true;
                }
            }

            if (getLeftPageLayout() != null) {
                ViewGroup lay = (ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_web_ad_container);

                // An empty web container schedules the delayed web scene load again.
                if (lay.getChildCount() == 0) {
                    initH5WebPage();
                }

            }

        }

        @Override
        public void onStart() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
            // Clears and releases both ad slots, then disconnects the swipe module that
            // initSwipeSdk bound.
            if (getLeftPageLayout() != null) {
                ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_ad_container))
                        .removeAllViews();
                AdEntrance.LAUNCHER_SCREEN_0.getController().release();

                ((ViewGroup) getLeftPageLayout().findViewById(com.mobile.launcher.R.id.layout_web_ad_container))
                        .removeAllViews();
                AdEntrance.LAUNCHER_SCREEN_0_WEB.getController().release();
            }
            SwipeManager.getInstance().disconnect();

        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

        @Override
        public boolean startSearch(String initialQuery, boolean selectInitialQuery,
                                   Bundle appSearchData) {
            return false;
        }

        @Override
        public void bindAllApplications(ArrayList<AppInfo> apps) {
        }

        @Override
        public void onAttachedToWindow() {
        }

        @Override
        public void onDetachedFromWindow() {
        }

        @Override
        public void dump(String prefix, FileDescriptor fd, PrintWriter w, String[] args) {
        }

        @Override
        public void onHomeIntent(boolean internalStateHandled) {
        }

        @Override
        public boolean handleBackPressed() {
            return false;
        }

        @Override
        public void onTrimMemory(int level) {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                               int[] grantResults) {
        }

        @Override
        public void onLauncherProviderChange() {
        }
    }
}
