/*
 * Builds a charging lock screen in code during onReady, then updates it through numbered onFlush
 * calls from its presenter. onReady wraps an inflated main layout in a SlidingLayout on the root
 * frame, pins a slide-to-unlock control to the bottom and inserts a ring battery gauge. It then
 * shows either a weather card or plain time and date, depending on whether weather data is loaded.
 * onFlush codes 1 to 6 set storage, memory (which also refreshes the clock), battery level,
 * background image, background colour and the charging ad. The activity finishes when the slide
 * completes or when the user confirms turning the screen off from the menu dialog.
 */
package com.mobile.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * initView does nothing here, so every view field stays null until onReady has run; the public
 * slider methods and onFlush depend on that order.
 */
public class ChargingLockScreen extends com.mobile.launcher.BaseCustomView<ChargingScreenPresenter, com.mobile.launcher.BaseLauncherApplication> implements View.OnClickListener, SlidingLayout.OnSlidingFinishListener {

    private ImageView menuButton;

    /**
     * A new popup is created on each menu tap, and the field keeps only the latest one, which is
     * the one onClick dismisses.
     */
    private PopupWindow menuPopup;

    private SlideUnlockView slideUnlockView;

    private TextView timeText;

    private TextView dateText;

    private TextView storageTitleText;

    private TextView storageValueText;

    private TextView memoryValueText;

    private TextView memoryTitleText;

    private DonutProgressView batteryProgress;

    public ChargingLockScreen(Context context) {
        super(context);
    }

    /**
     * Negative-button handler for the disable dialog. It does nothing, so cancelling only closes
     * the dialog through AlertDialog's default dismissal.
     */
    private static void onDisableCancelled(DialogInterface dialogInterface, int i) {
    }

    @Override
    public int init() {
        return AdResources.LayoutIds.ad_module_activity_unlock;
    }

    @Override
    public void onReady() {
        super.onReady();
        // The sliding layout fills the root frame and hosts all other content, and it registers
        // itself as its own touch view. Its finish callback is this class's onSlidingFinish.
        SlidingLayout slidingLayout = new SlidingLayout(getActivity2());
        ((FrameLayout) findViewById(AdResources.ViewIds.root)).addView(slidingLayout, new FrameLayout.LayoutParams(-1, -1));
        // Inflated with no parent, so the XML root's layout params are not applied; the params
        // passed on the next line are used instead.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getActivity2()).inflate(AdResources.LayoutIds.ad_module_charing_main, null);
        slidingLayout.addView(relativeLayout, new RelativeLayout.LayoutParams(-1, -1));
        slidingLayout.setTouchView(slidingLayout);
        slidingLayout.setOnSlidingFinishListener(this);
        this.slideUnlockView = new SlideUnlockView(getActivity2());
        // The slider spans the width with 10 dp side margins and sits 30 dp above the bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = DensityUtils.dpToPx(getActivity2(), 30.0f);
        layoutParams.leftMargin = DensityUtils.dpToPx(getActivity2(), 10.0f);
        layoutParams.rightMargin = DensityUtils.dpToPx(getActivity2(), 10.0f);
        this.slideUnlockView.setHintText("Slide to unlock");
        relativeLayout.addView(this.slideUnlockView, layoutParams);
        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(AdResources.ViewIds.battery_layout);
        // The gauge is a 70 dp square inserted at index 0, so it comes before the children already
        // in battery_layout.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(DensityUtils.dpToPx(getActivity2(), 70.0f), DensityUtils.dpToPx(getActivity2(), 70.0f));
        this.batteryProgress = new DonutProgressView(getActivity2());
        this.batteryProgress.setMax(100);
        // 60 out of 100 is only a starting value; onFlush(3) replaces it with the real battery
        // level.
        this.batteryProgress.setProgress(60);
        this.batteryProgress.setTextColor(getActivity2().getResources().getColor(AdResources.ColorIds.white));
        this.batteryProgress.setTextSize(DensityUtils.spToPx(getActivity2(), 14.0f));
        this.batteryProgress.setFinishedColor(getActivity2().getResources().getColor(AdResources.ColorIds.ad_module_charging_finish_progress));
        this.batteryProgress.setUnfinishedColor(getActivity2().getResources().getColor(AdResources.ColorIds.ad_module_charging_unfinish_progress));
        this.batteryProgress.setRingColor(getActivity2().getResources().getColor(AdResources.ColorIds.ad_module_charging_ring));
        this.batteryProgress.setRingSize(DensityUtils.dpToPx(getActivity2(), 2.0f));
        linearLayout.addView(this.batteryProgress, 0, layoutParams2);
        this.timeText = (TextView) findViewById(AdResources.ViewIds.smart_charging_time);
        this.dateText = (TextView) findViewById(AdResources.ViewIds.smart_charging_date);
        this.memoryValueText = (TextView) findViewById(AdResources.ViewIds.memory_value);
        this.storageValueText = (TextView) findViewById(AdResources.ViewIds.storage_value);
        this.storageTitleText = (TextView) findViewById(AdResources.ViewIds.storage_title);
        this.storageTitleText.setText("STORAGE");
        this.memoryTitleText = (TextView) findViewById(AdResources.ViewIds.memory_title);
        this.memoryTitleText.setText("MEMORY");
        ((TextView) findViewById(AdResources.ViewIds.battery_title)).setText("BATTERY");
        this.menuButton = (ImageView) findViewById(AdResources.ViewIds.tool_menu);
        this.menuButton.setOnClickListener(this);
        // The battery, memory and storage blocks use this listener, but onClick has no branch for
        // their ids, so a tap on them matches neither case.
        linearLayout.setOnClickListener(this);
        findViewById(AdResources.ViewIds.memory_layout).setOnClickListener(this);
        findViewById(AdResources.ViewIds.storage_layout).setOnClickListener(this);
        WeatherModule weatherModule = store.getWeatherModule();
        // With weather data the weather card replaces the plain time and date
        if (weatherModule.isDataLoaded()) {
            this.timeText.setVisibility(View.INVISIBLE);
            this.dateText.setVisibility(View.INVISIBLE);
            FrameLayout frameLayout = (FrameLayout) relativeLayout.findViewById(AdResources.ViewIds.layout_weather_card_container);
            View createWeatherCard = weatherModule.createWeatherCard(store);
            frameLayout.removeAllViews();
            // The card is as wide as the screen, wraps its height and is centred in its frame.
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(store), -2);
            layoutParams3.gravity = Gravity.CENTER;
            frameLayout.addView(createWeatherCard, layoutParams3);
        } else {
            this.timeText.setVisibility(View.VISIBLE);
            this.dateText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The three slider methods delegate to the control created in onReady and must not be called
     * before it.
     */
    public void startUnlockAnimation() {
        this.slideUnlockView.startAnimation();
    }

    public void stopUnlockAnimation() {
        this.slideUnlockView.stopAnimation();
    }

    public void resetUnlockSlider() {
        this.slideUnlockView.reset();
    }

    public void clearAdContainer() {
        // Takes the ad out of the container onFlush(6) put it in.
        FrameLayout frameLayout = (FrameLayout) findViewById(AdResources.ViewIds.layout_ad_container);
        // A missing container is tolerated here.
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
    }

    // Weekday followed by the date with an abbreviated month
    private String getWeekDayMonth() {
        // Both parts are formatted from one captured timestamp, so the weekday and the date cannot
        // disagree across midnight.
        long currentTimeMillis = System.currentTimeMillis();
        String formatDateTime = DateUtils.formatDateTime(store, currentTimeMillis, 65552);
        formatDateTime = DateUtils.formatDateTime(store, currentTimeMillis, 2) + ", " + formatDateTime;
        return formatDateTime;
    }

    private String getCurrentTime() {
        Calendar instance = Calendar.getInstance();
        // Produces a 24-hour, zero-padded time, for example 9:05 becomes "09:05"; Locale.ENGLISH
        // keeps the digits ASCII whatever the device locale is.
        return String.format(Locale.ENGLISH, "%02d:%02d", Integer.valueOf(instance.get(Calendar.HOUR_OF_DAY)), Integer.valueOf(instance.get(Calendar.MINUTE)));
    }

    @Override
    public void onFlush(int i, Object obj) {
        super.onFlush(i, obj);
        switch (i) {
            case 1:
                // Storage usage
                StorageInfo storageInfo = (StorageInfo) obj;
                this.storageValueText.setText(storageInfo.getUsedRatio() + "%");
                this.storageTitleText.setTextColor(-1);
                this.storageValueText.setTextColor(-1);
                return;
            case 2:
                // Memory usage
                int usedRatio = ((MemoryInfo) obj).getUsedRatio();
                this.memoryValueText.setText(usedRatio + "%");
                this.memoryValueText.setTextColor(-1);
                this.memoryTitleText.setTextColor(-1);
                updateDateTime();
                return;
            case 3:
                // obj is ignored; the level is read from the ChargingManager singleton.
                this.batteryProgress.setProgress(ChargingManager.getInstance().getBatteryLevel());
                this.batteryProgress.setTextColor(-1);
                return;
            case 4:
                // obj must be a BitmapDrawable for code 4 and an Integer colour for code 5; any
                // other type throws ClassCastException.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) obj;
                findViewById(AdResources.ViewIds.root).setBackground(bitmapDrawable);
                return;
            case 5:
                int intValue = ((Integer) obj).intValue();
                findViewById(AdResources.ViewIds.root).setBackgroundColor(intValue);
                return;
            case 6:
                // The ad view is fetched outside the try block, so only the container steps below
                // are guarded.
                View adView = store.getADModule().getAdViewProvider().getScene(AdEntrance.CHARGING_SCREEN).getAdView();
                FrameLayout frameLayout = (FrameLayout) findViewById(AdResources.ViewIds.layout_ad_container);
                try {
                    if (frameLayout.getChildCount() > 0) {
                        frameLayout.removeAllViews();
                    }
                    // The ad is detached from any earlier parent before it is added, because a
                    // view can have only one parent. Any failure is printed, which can leave the
                    // container empty.
                    ViewParent parent = adView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(adView);
                    }
                    frameLayout.addView(adView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Unknown codes are handled only by the base onFlush.
            default:
                break;
        }
    }

    private void updateDateTime() {
        // Uses the isDataLoaded check from onReady and also requires the weather card to be present,
        // so the text goes to whichever set of views is visible.
        if (store.getWeatherModule().isDataLoaded() && findViewById(AdResources.ViewIds.tv_weather_time) != null) {
            TextView textView = (TextView) findViewById(AdResources.ViewIds.tv_weather_time);
            TextView textView2 = (TextView) findViewById(AdResources.ViewIds.tv_weather_date);
            textView.setText(getCurrentTime());
            textView2.setText(getWeekDayMonth());
            // The weather card is refreshed each time the clock is, from the same check.
            updateWeatherCard();
        } else {
            this.timeText.setText(getCurrentTime());
            this.dateText.setText(getWeekDayMonth());
        }
    }

    private void updateWeatherCard() {
        ImageView imageView = (ImageView) findViewById(AdResources.ViewIds.iv_weather_icon);
        TextView textView = (TextView) findViewById(AdResources.ViewIds.tv_weather_temperature);
        TextView textView2 = (TextView) findViewById(AdResources.ViewIds.tv_weather_city);
        TextView textView3 = (TextView) findViewById(AdResources.ViewIds.tv_weather_temperature_range);
        // The range text takes the first item's minimum and maximum, for example "12 / 20"; an
        // empty item list throws here. The icon URL is passed to ImageLoadUtils along with the
        // activity.
        DetailedWeather weatherData = store.getWeatherModule().getWeatherData();
        textView.setText(weatherData.getTemperature());
        textView2.setText(weatherData.getCity());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(((DetailedWeatherItem) weatherData.getItems().get(0)).getMinTemperature());
        stringBuilder.append(" / ");
        stringBuilder.append(((DetailedWeatherItem) weatherData.getItems().get(0)).getMaxTemperature());
        textView3.setText(stringBuilder.toString());
        ImageLoadUtils.loadImage(weatherData.getIconUrl(), imageView, this.activity);
    }

    @Override
    public void onSlidingFinish() {
        // Completing the slide finishes the activity once; a repeated callback while it is
        // finishing is ignored.
        if (!getActivity2().isFinishing()) {
            getActivity2().finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AdResources.ViewIds.tool_menu) {
            showMenu(this.menuButton);
        } else if (view.getId() == AdResources.ViewIds.menu_setting) {
            if (this.menuPopup != null) {
                this.menuPopup.dismiss();
            }
            showDisableDialog();
        }
    }

    private void showMenu(View view) {
        // Builds a new popup each call. Focusable plus outside-touchable, together with the empty
        // background, let a tap outside dismiss it. It drops 40 dp to the left and 4 dp below the
        // anchor.
        View inflate = LayoutInflater.from(getActivity2()).inflate(AdResources.LayoutIds.ad_module_charging_menu, null);
        TextView textView = (TextView) inflate.findViewById(AdResources.ViewIds.menu_setting);
        textView.setText(formatString(AdResources.StringIds.ad_module_charging_dialog_sure, new Object[0]));
        textView.setOnClickListener(this);
        this.menuPopup = new PopupWindow(inflate, -2, -2);
        this.menuPopup.setFocusable(true);
        this.menuPopup.setOutsideTouchable(true);
        this.menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        this.menuPopup.showAsDropDown(view, -DensityUtils.dpToPx(store, 40.0f), DensityUtils.dpToPx(store, 4.0f));
    }

    private void showDisableDialog() {
        // The local alias lets the positive-button lambda call onDisableConfirmed on this
        // instance.
        ChargingLockScreen chargingLockScreen = this;
        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(getActivity2());
        confirmDialogBuilder.setTitle(formatString(AdResources.StringIds.ad_module_charging_dialog_title, new Object[0]));
        confirmDialogBuilder.setMessage(formatString(AdResources.StringIds.ad_module_charging_dialog_desc, new Object[0]));
        confirmDialogBuilder.setPositiveButton(formatString(AdResources.StringIds.ad_module_charging_dialog_sure, new Object[0]), (dialog, which) -> chargingLockScreen.onDisableConfirmed(dialog, which));
        confirmDialogBuilder.setNegativeButton(formatString(AdResources.StringIds.ad_module_charging_dialog_cancel, new Object[0]), ChargingLockScreen::onDisableCancelled);
        AlertDialog dialog = confirmDialogBuilder.create();
        dialog.show();
        // Dialog buttons exist only after show(), so the grey tint has to be applied after it.
        dialog.getButton(-2).setTextColor(getResources().getColor(AdResources.ColorIds.text_gray));
    }

    /**
     * The ad config preference is turned off before the finish, and unlike the other exits there
     * is no isFinishing check here.
     */
    private void onDisableConfirmed(DialogInterface dialogInterface, int i) {
        store.getADModule().getAdComponents().getAdConfigPrefs().setChargingAdEnabled(false);
        getActivity2().finish();
    }

    @Override
    public void initView(View view) {
    }
}
