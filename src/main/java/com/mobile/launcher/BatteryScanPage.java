/*
 * Runs the battery-saver scan screen. onReady starts the battery_show Lottie animation, and its
 * start callback asks the presenter to scan; the presenter's result arrives as flush target 6 and
 * is kept in scanResult. When the animation ends, ScanRevealTask runs 200 ms later. It either
 * fills the shared list and adapter through setAdapterProcessInfo or, when nothing was found, goes
 * straight to openAppSelector. Selection changes from the adapter come back as flush target 5 and
 * show or hide the action button. Pressing that button hands the selected process names to the
 * next screen and finishes this one.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

public class BatteryScanPage extends BaseCustomView<BatteryScanPresenter, BaseLauncherApplication> implements Animator.AnimatorListener, View.OnClickListener {


    /**
     * Package-private views, together with scanResult, are read directly by ScanRevealTask.
     */
    LinearLayout topLayout;
    TextView appCountText;
    private RecyclerView appList;
    private TextView scanButton;
    LottieAnimationView scanAnimation;
    TextView scanningDesc;
    ViewGroup stickyHeader;
    private BatteryAppsAdapter heatingAppsAdapter;
    /**
     * The same list instance the adapter holds, so refilling it here changes the adapter's data.
     */
    private List<AppProcessInfo> appItems;
    /**
     * Loaded in onReady. setAdapterProcessInfo and setShowButtonView depend on them, so neither
     * may run before it.
     */
    private Animation enterAnim;
    private Animation exitAnim;
    /**
     * Null until the presenter reports a successful scan. If the reveal task runs first, it treats
     * the scan as empty.
     */
    ProcessSnapshot scanResult;

    public BatteryScanPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return AppResources2.layout.clean_module_activity_battery_save;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(AppResources2.color.clean_module_battery_status_color)
                .setTitle(formatString(AppResources2.string.clean_module_battery_optimization))
                .setBackIcon(AppResources2.drawable.base_module_icon_arrow_left)
                .setBackClickListener(this::exitPage).build();
        ViewGroup titleBar_container = rootView.findViewById(AppResources2.id.title_bar);
        titleBar_container.addView(titleBar);
        appCountText = rootView.findViewById(AppResources2.id.tv_cooler_rotia);
        appList = rootView.findViewById(AppResources2.id.m_recyc_view);
        scanButton = rootView.findViewById(AppResources2.id.battery_save_scanned_button);
        scanAnimation = rootView.findViewById(AppResources2.id.lottie_animation_view);
        scanningDesc = rootView.findViewById(AppResources2.id.battery_save_scanning_desc);
        topLayout = rootView.findViewById(AppResources2.id.ll_battery_top);
        stickyHeader = rootView.findViewById(AppResources2.id.sticky_header_layout);
        TextView scannedDesc = rootView.findViewById(AppResources2.id.battery_save_scanned_desc);
        scannedDesc.setText(formatString(AppResources2.string.clean_module_battery_scanned_desc));

        TextView batScannDesc = rootView.findViewById(AppResources2.id.battery_save_scanning_desc);
        batScannDesc.setText(formatString(AppResources2.string.clean_module_battery_scanning_desc));

        TextView scannedButton = rootView.findViewById(AppResources2.id.battery_save_scanned_button);
        scannedButton.setText(formatString(AppResources2.string.clean_module_battery_scanned_button));
        TextView tvAppUnit = rootView.findViewById(AppResources2.id.tv_app_unit);
        tvAppUnit.setText(formatString(AppResources2.string.clean_module_unit_app));
        rootView.findViewById(AppResources2.id.battery_save_scanned_button).setOnClickListener(this);
    }

    private void exitPage(View view) {
        if (scanAnimation.isAnimating()) {
            scanAnimation.cancelAnimation();
        }
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();
        this.enterAnim = AnimationUtils.loadAnimation(getActivity2(), AppResources2.anim.clean_module_popup_window_enter);
        this.exitAnim = AnimationUtils.loadAnimation(getActivity2(), AppResources2.anim.clean_module_popup_window_exit);
        scanAnimation.setAnimation("battery_show/data.json");
        scanAnimation.setImageAssetsFolder("battery_show/images/");
        scanAnimation.addAnimatorListener(this);
        scanAnimation.playAnimation();

        appList.setLayoutManager(new LinearLayoutManager(getActivity2()));
        appList.setNestedScrollingEnabled(false);
        appItems = new ArrayList();
        // The adapter starts empty; rows appear only after setAdapterProcessInfo refills appItems.
        heatingAppsAdapter = new BatteryAppsAdapter(getActivity2(), appItems, formatString(AppResources2.string.clean_module_battery_heating_apps));
        appList.setAdapter(heatingAppsAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources2.id.battery_save_scanned_button) {
            // A hidden button never opens the selector, even if a click is delivered.
            if (scanButton.getVisibility() == View.GONE) {
                return;
            }
            openAppSelector();
            store.record("fun", "click", "battery_saver_button");
        }
    }

    @Override
    public void onFlush(int flushTarget, Object data) {
        super.onFlush(flushTarget, data);
        switch (flushTarget) {
            case 2:
                if (scanAnimation.isAnimating()) {
                    scanAnimation.cancelAnimation();
                }
                break;
            case 5:
                // selection changed in the adapter
                setShowButtonView((SwitchMode) data);
                break;
            case 6:
                // scan finished
                this.scanResult = (ProcessSnapshot) data;
                this.store.record("fun", "complete", "battery_saver_scaned");
                break;
            default:
                break;
        }
    }

    final void openAppSelector() {
        Intent intent = new Intent(getActivity2(), ActivitySub601.class);
        // The adapter's key set goes into the same extra key that BatteryDonePresenter reads back.
        intent.putExtra("selectmemorychooseset", heatingAppsAdapter.getSelectedKeys());
        getActivity2().startActivityWithAnim(intent);
        // Finishing right after the start leaves this page off the back stack.
        getActivity2().finish();
    }


    /**
     * ScanRevealTask calls this with a non-empty list. It replaces appItems, then calls
     * toggleSelectAll on the new adapter so every row starts selected with its process name in the
     * key set. It then plays the bottom-up list animation and slides the button in. A second call
     * would flip allSelected back and deselect everything.
     */
    public void setAdapterProcessInfo(List<AppProcessInfo> list) {
        this.appItems.clear();
        this.appItems.addAll(list);
        this.heatingAppsAdapter.toggleSelectAll();
        scheduleListAnimation();
        this.scanButton.setVisibility(View.VISIBLE);
        this.scanButton.startAnimation(this.enterAnim);
    }

    private void scheduleListAnimation() {
        LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(getActivity2(), AppResources2.anim.clean_module_layout_from_bottom);
        this.appList.setLayoutAnimation(loadLayoutAnimation);
        this.appList.scheduleLayoutAnimation();
    }

    public void setShowButtonView(SwitchMode switchMode) {
        // Acts only when the visibility actually changes, so repeated messages with the same state
        // do not replay the enter or exit animation.
        if (switchMode.isActive() && this.scanButton.getVisibility() == View.GONE) {
            this.scanButton.setVisibility(View.VISIBLE);
            this.scanButton.startAnimation(this.enterAnim);
        } else if (!switchMode.isActive() && this.scanButton.getVisibility() == View.VISIBLE) {
            this.scanButton.setVisibility(View.GONE);
            this.scanButton.startAnimation(this.exitAnim);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The scan starts together with the animation, so its result can arrive while the
        // animation is still playing.
        getPresenter().startScan();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // ScanRevealTask reads scanResult when it runs, 200 ms after the end, so a result
        // delivered within that window still counts.
        ThreadUtils.postDelayed(new ScanRevealTask(this), 200L);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }


}
