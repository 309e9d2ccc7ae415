/*
 * Gesture lock shown in front of a protected app. onReady first fills the header from the package
 * that AdUnlockPresenter supplies, using the app's icon as a background that UnlockPreDrawListener
 * blurs before the first draw. It then wires the pattern view, and the ad view arrives later
 * through onFlush. A correct pattern records the unlock time and package in prefs, marks the
 * package in the lock module's map and finishes; a wrong one is shown and then cleared after a
 * delay.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.launcher.lock.LockPatternView;

import java.util.List;

public class UnlockPage extends BaseCustomView<AdUnlockPresenter, BaseLauncherApplication> implements View.OnClickListener, PatternViewListener.PatternListener {
    /**
     * patternView and unlockLayout are package-visible so UnlockClearRunnable and
     * UnlockPreDrawListener can reach them.
     */
    LockPatternView patternView;
    ViewGroup unlockLayout;
    private TextView failTipView;
    private GestureKeyStore patternStore;
    private ViewGroup adContainer;
    /**
     * Counts wrong attempts of four or more cells and is never reset while the page lives.
     */
    private int failCount = 0;
    private Runnable clearPatternTask = new UnlockClearRunnable(this);

    public UnlockPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.lock_module_activity_unlock;
    }

    @Override
    public void initView(View rootView) {
        unlockLayout = findViewById(R.id.unlock_layout);
        failTipView = (TextView) findViewById(R.id.unlock_fail_tip);
        patternView = (LockPatternView) findViewById(R.id.unlock_lock_view);
        adContainer = (ViewGroup) findViewById(R.id.ad_container);
    }

    @Override
    public void onReady() {
        super.onReady();

        showAppInfo();
        setupPattern();
    }

    @Override
    public void onFlush(int type, Object data) {
        super.onFlush(type, data);

        // 3 is the type AdUnlockPresenter sends with the loaded unlock ad view.
        if (type == 3) {
            ViewContainerUtil.setContent(adContainer, (View) data);
        }
    }

    private void showAppInfo() {
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo info = null;
        try {
            // GET_UNINSTALLED_PACKAGES also finds apps that were uninstalled with their data kept.
            // If the lookup fails, the method returns and leaves the header views, fail tip and
            // background as the layout set them.
            info = pm.getApplicationInfo(presenter.getTargetPackage(), PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (info == null) {
            return;
        }
        Drawable icon = pm.getApplicationIcon(info);
        String label = pm.getApplicationLabel(info).toString();
        ImageView appLogo = findViewById(R.id.app_logo);
        appLogo.setImageDrawable(icon);
        TextView appName = findViewById(R.id.app_label);
        appName.setText(label);
        ImageView unlockIcon = findViewById(R.id.unlock_icon);
        unlockIcon.setImageDrawable(icon);
        TextView unlockText = findViewById(R.id.unlock_text);
        unlockText.setText(label);
        failTipView.setText(formatString(R.string.lock_module_password_gesture_tips));
        Drawable front = pm.getApplicationIcon(info);
        // The icon is set as a plain background first; the listener below replaces it with a
        // blurred version once the layout has a size.
        unlockLayout.setBackground(front);
        unlockLayout.getViewTreeObserver().addOnPreDrawListener(new UnlockPreDrawListener(this, front));
    }

    private void setupPattern() {
        // 0x80FFFFFF is white with alpha 0x80, about 50% opaque.
        patternView.setLineColorRight(0x80FFFFFF);
        this.patternStore = new GestureKeyStore(store);
        PatternViewListener listener = new PatternViewListener(patternView);
        listener.setListener(this);

        this.patternView.setOnPatternListener(listener);
        this.patternView.setTactileFeedbackEnabled(true);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (patternStore.verifyKey(pattern)) {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);

            // Timestamp and package of this unlock, stored under the "lock_recode_" keys.
            LauncherPrefs.getInstance().putLong("lock_recode_lock_time_millis", System.currentTimeMillis());
            LauncherPrefs.getInstance().putString("lock_recode_last_locked_pkg_name", presenter.getTargetPackage());

            LockModule lock = (LockModule) store.getSubModule("lock_module");
            // Sets this package's entry to false in the lock module's locked-packages map.
            lock.getLockData().getLockedPackages().put(presenter.getTargetPackage(), false);

            activity.finish();
        } else {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

            // Shorter patterns, for example three cells, are shown as wrong but do not count as
            // failures.
            if (pattern.size() >= 4) {
                failCount++;
            }

            // Every wrong attempt posts clearPatternTask for 500 ms later whatever the count, and
            // once failCount reaches 3 this branch posts it as well.
            if (failCount >= 3) {
                patternView.postDelayed(clearPatternTask, 500L);
            }

            if (failCount >= 5) {
                patternView.postDelayed(clearPatternTask, 500L);
            } else {
                patternView.postDelayed(clearPatternTask, 500L);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }
}
