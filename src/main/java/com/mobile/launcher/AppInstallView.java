/*
 * Shows a screen about a newly installed app, using the latest app from the install monitor: its
 * icon and label, plus a level title, description and size line chosen by comparing the app's
 * getInstallTime value against byte thresholds. It also hosts an ad slot. onReady fills in the app
 * info first and the ad second. The controller calls onFlush(1) when the APP_INSTALL scene loads,
 * which re-runs the ad step so an ad that arrives after onReady still appears. The close button
 * finishes the activity unless it is already finishing.
 */
package com.mobile.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

public class AppInstallView extends com.mobile.launcher.BaseCustomView<com.mobile.launcher.AppInstallController, com.mobile.launcher.BaseLauncherApplication> implements View.OnClickListener {

    /**
     * Receives the provider's ad view; it is cleared and refilled each time showAdView finds an
     * ad.
     */
    private ViewGroup adContainer;

    private ImageView appIcon;

    private TextView appName;

    private TextView titleText;

    private TextView descText;

    private TextView sizeText;

    public AppInstallView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return AdResources.LayoutIds.ad_module_activity_monitor_install;
    }

    @Override
    public void initView(View view) {
        this.adContainer = (ViewGroup) view.findViewById(AdResources.ViewIds.ad_container);
        this.appIcon = (ImageView) view.findViewById(AdResources.ViewIds.install_app_name_icon);
        this.appName = (TextView) view.findViewById(AdResources.ViewIds.install_app_name);
        this.titleText = (TextView) view.findViewById(AdResources.ViewIds.app_install_title);
        this.descText = (TextView) view.findViewById(AdResources.ViewIds.app_install_desc);
        this.sizeText = (TextView) view.findViewById(AdResources.ViewIds.app_install_size);
        view.findViewById(AdResources.ViewIds.close).setOnClickListener(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        showInstalledAppInfo();
        showAdView();
    }

    @Override
    public void onClick(View view) {
        // Only the close id is acted on, and a second tap while finishing is ignored.
        if (view.getId() == AdResources.ViewIds.close && !getActivity2().isFinishing()) {
            getActivity2().finish();
        }
    }

    @Override
    public void onFlush(int what, Object obj) {
        super.onFlush(what, obj);
        if (what == 1) {
            showAdView();
        }
    }

    /**
     * When the provider has no ad view yet, the method returns without touching the container, so
     * an earlier ad stays in place. A view can have only one parent, so the ad is detached from
     * any previous parent before it is added here. This also covers an ad that was already inside
     * this container, because the container is cleared first.
     */
    private void showAdView() {
        View adView = this.store.getADModule().getAdViewProvider().getAdView(AdEntrance.APP_INSTALL);
        if (adView != null) {
            this.adContainer.removeAllViews();
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            this.adContainer.addView(adView);
        }
    }

    private void showInstalledAppInfo() {
        // With no latest app, nothing is filled in and the layout's own texts remain.
        AppPackageInfo appInfo = this.store.getADModule().getInstallMonitor().getLatestApp();
        if (appInfo != null) {
            this.appIcon.setImageDrawable(appInfo.getIcon());
            this.appName.setText(appInfo.getLabel());
            String desc = "";
            String title = "";
            // This placeholder is replaced in every branch below that sets a title.
            Drawable drawable = new BitmapDrawable(getResources());
            int color;
            // Level thresholds: 20 MB and 8 MB
            if (appInfo.getInstallTime() < 20971520L && appInfo.getInstallTime() != 0L) {
                // The value is treated as a byte count. For example, 10485760 (10 MB) takes the
                // medium branch, 5242880 (5 MB) the low branch, and both 0 and 31457280 (30 MB)
                // take the high branch through the outer else. A negative value passes the outer
                // check, fails the medium range and ends up low.
                if (appInfo.getInstallTime() < 20971520L && appInfo.getInstallTime() >= 8388608L) {
                    desc = formatString(AdResources.StringIds.ad_module_smart_monitor_medium_level_desc, new Object[0]);
                    title = formatString(AdResources.StringIds.ad_module_smart_monitor_medium_level, new Object[0]);
                    drawable = getResources().getDrawable(AdResources.DrawableIds.ad_module_icon_smart_monitor_medium);
                    color = getResources().getColor(AdResources.ColorIds.ad_module_smart_monitor_medium_level);
                } else if (appInfo.getInstallTime() < 8388608L) {
                    desc = formatString(AdResources.StringIds.ad_module_smart_monitor_low_level_desc, new Object[0]);
                    title = formatString(AdResources.StringIds.ad_module_smart_monitor_low_level, new Object[0]);
                    drawable = getResources().getDrawable(AdResources.DrawableIds.ad_module_icon_smart_monitor_low);
                    color = getResources().getColor(AdResources.ColorIds.ad_module_smart_monitor_low_level);
                } else {
                    color = 0;
                }
            } else {
                desc = formatString(AdResources.StringIds.ad_module_smart_monitor_high_level_desc, new Object[0]);
                title = formatString(AdResources.StringIds.ad_module_smart_monitor_high_level, new Object[0]);
                drawable = getResources().getDrawable(AdResources.DrawableIds.ad_module_icon_smart_monitor_high);
                color = getResources().getColor(AdResources.ColorIds.ad_module_smart_monitor_high_level);
            }
            // The size line appears only for positive values, where Formatter turns the byte count
            // into a readable size for the template; zero and negative values hide it.
            if (appInfo.getInstallTime() > 0L) {
                this.sizeText.setVisibility(View.VISIBLE);
                this.sizeText.setText(formatString(AdResources.StringIds.ad_module_smart_monitor_install_size, new Object[]{Formatter.formatFileSize(getActivity2(), appInfo.getInstallTime())}));
            } else {
                this.sizeText.setVisibility(View.GONE);
            }
            this.descText.setText(desc);
            try {
                // Replace the last 7 characters of the title with the level icon
                Spannable spannableString = new SpannableString(title);
                // The icon is bounded to an 18 dp square converted to pixels, so it scales with
                // screen density; ImageSpan draws using these bounds.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(this.store, 18.0f), DensityUtils.dpToPx(this.store, 18.0f));
                // A title shorter than seven characters gives a negative start index, so setSpan
                // throws and the catch below shows the plain title instead.
                spannableString.setSpan(new ImageSpan(drawable, 1), title.length() - 7, title.length(), 17);
                this.titleText.setText(spannableString);
            } catch (Exception e) {
                e.printStackTrace();
                this.titleText.setText(title);
            }
            // The colour is applied after both the span path and the fallback path, so either
            // title gets the same tint.
            this.titleText.setTextColor(color);
        }
    }
}
