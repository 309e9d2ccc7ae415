/*
 * Runs the CPU-cooler scan screen in three phases. First, a Lottie scan animation plays while the
 * presenter scans. Second, presenter callbacks store the temperature, the scan result and the
 * boost-button state. Third, once the animation ends, a delayed ScanViewRevealRunnable either
 * lists the heating apps or jumps straight to the result screen. The adapter is built over
 * processInfos, so the list is refilled in place, and onReady must follow initView because it uses
 * the views found there.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CpuCoolScanView extends BaseCustomView<CpuCoolScanPresenter, BaseLauncherApplication> implements Animator.AnimatorListener, View.OnClickListener {


    public CpuCoolScanView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return CleanModuleR.layout.clean_module_activity_cpu_cool;
    }

    private TextView temperatureText;
    LottieAnimationView scanAnimationView;
    LinearLayout scannedLayout;
    private TextView scanButton;
    TextView scanningDescText;

    private RecyclerView appRecycler;
    private CpuAppsAdapter heatingAppAdapter;
    private List<AppProcessInfo> processInfos;

    private Animation enterAnimation;
    private Animation exitAnimation;

    @Override
    public void initView(View view) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(CleanModuleR.color.clean_module_cool_status_color)
                .setTitle(formatString(CleanModuleR.string.clean_module_cpu_cooler))
                .setBackIcon(CleanModuleR.drawable.base_module_icon_arrow_left)
                .setBackClickListener(this::onBackClicked)
                .build();
        ViewGroup titleBarContainer = view.findViewById(CleanModuleR.id.title_bar);
        titleBarContainer.addView(titleBar);
        this.temperatureText = view.findViewById(CleanModuleR.id.tv_cooler_rotia);
        appRecycler = view.findViewById(CleanModuleR.id.m_recyc_view);//列表
        scanButton = view.findViewById(CleanModuleR.id.cpu_cooler_scanned_button);//扫描完成后，加速按钮
        scanAnimationView = view.findViewById(CleanModuleR.id.lottie_animation_view);
        scanningDescText = view.findViewById(CleanModuleR.id.cpu_cooler_scanning_desc);
        scannedLayout = view.findViewById(CleanModuleR.id.ll_cooler_top);
        stickyHeaderLayout = view.findViewById(CleanModuleR.id.sticky_header_layout);

        // The scanned description is chosen once, from the temperature already in the repository
        // when the view is built. At 40 or above (for example 41.2) the second string is used, and
        // below it (for example 38.0) the first. Later target 4 updates don't change this choice.
        double temperature = store.getDataModule().getRepository().getCpuInfo().getTemperature();
        TextView scannedDescText = view.findViewById(CleanModuleR.id.cpu_cooler_scanned_desc);
        int scannedDescTextId = temperature >= 40 ? CleanModuleR.string.clean_module_cpu_scanned_desc_2 : CleanModuleR.string.clean_module_cpu_scanned_desc;
        scannedDescText.setText(formatString(scannedDescTextId));
        // 显示文字
        TextView scanningDescText = view.findViewById(CleanModuleR.id.cpu_cooler_scanning_desc);
        scanningDescText.setText(formatString(CleanModuleR.string.clean_module_cpu_scanning_desc));
        TextView scannedButton = view.findViewById(CleanModuleR.id.cpu_cooler_scanned_button);
        scannedButton.setText(formatString(CleanModuleR.string.clean_module_cpu_scanned_button));
        TextView unitText = view.findViewById(CleanModuleR.id.tv_cooler_unit);
        unitText.setText(formatString(CleanModuleR.string.clean_module_unit_cpu));
        // scanButton, scannedButton and boostBtn are all the view with one id, which is why
        // onClick compares against that id.
        View boostBtn = view.findViewById(CleanModuleR.id.cpu_cooler_scanned_button);
        boostBtn.setOnClickListener(this);
    }
    private void onBackClicked(View v) {
        // 判断是否在播放动画
        if (scanAnimationView.isAnimating()) {
            scanAnimationView.cancelAnimation();
        }
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();

        // Both popup animations are loaded here, so setAdapterProcessInfo and setShowButtonView
        // must not run before onReady, or they would start a null animation.
        enterAnimation = AnimationUtils.loadAnimation(getActivity2(), CleanModuleR.anim.clean_module_popup_window_enter);
        exitAnimation = AnimationUtils.loadAnimation(getActivity2(), CleanModuleR.anim.clean_module_popup_window_exit);
        // 播放扫描动画
        scanAnimationView.setAnimation("cool_show/data.json");
        scanAnimationView.setImageAssetsFolder("cool_show/images/");
        // The only startScan call comes from onAnimationStart, so without this listener no scan
        // request would be made.
        scanAnimationView.addAnimatorListener(this); // 扫描结束后，显示用户选择界面
        scanAnimationView.playAnimation();
        // 展示满足加速条件的进程或应用
        appRecycler.setLayoutManager(new LinearLayoutManager(getActivity2()));
        appRecycler.setNestedScrollingEnabled(false);
        // The adapter holds this exact list object, so later updates must modify it rather than
        // reassign the field.
        processInfos = new ArrayList<>();
        heatingAppAdapter = new CpuAppsAdapter(getActivity2(), processInfos, formatString(CleanModuleR.string.clean_module_cpu_heating_apps));
        appRecycler.setAdapter(heatingAppAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == CleanModuleR.id.cpu_cooler_scanned_button) {
            // Clicks are ignored while setShowButtonView has hidden the button.
            int visibility = scanButton.getVisibility();
            if (visibility == View.GONE) {
                return;
            }
            openCoolResult();
            store.record("fun", "click", "cpu_cooler_button");
        }
    }

    @Override
    public void onFlush(int target, Object extra) {
        super.onFlush(target, extra);
        switch (target) {
            case 2:
                if (scanAnimationView.isAnimating())
                    scanAnimationView.cancelAnimation();
                break;
            case 4:// CPU温度数据
                CPUInfo cpuInfo = (CPUInfo) extra;
                // Rounding is half up to one decimal, so a reading of 45.25 is shown as 45.3.
                BigDecimal bigDecimal = new BigDecimal(cpuInfo.getTemperature());
                double doubleValue = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                temperatureText.setText(String.valueOf(doubleValue));
                break;
            case 5:// 加速按钮状态切换
                SwitchMode switchMode = (SwitchMode) extra;
                setShowButtonView(switchMode);
                break;
            case 6:// 扫描结果
                // The snapshot is only stored here and is read later by ScanViewRevealRunnable, so
                // a result arriving after that runnable runs never reaches the list.
                scanResult = (ProcessSnapshot) extra;
                store.record("fun", "complete", "cpu_cooler_scaned");
                break;
            default:
                break;
        }
    }

    ProcessSnapshot scanResult;

    /**
     * 跳转到CPU冷却结果界面
     */
    final void openCoolResult() {
        // The selected keys travel as a serializable HashSet under the extra name the result
        // presenter reads. This screen finishes right after starting the next one.
        Intent intent = new Intent(getActivity2(), ActivitySub603.class);
        HashSet<String> selectedKeys = heatingAppAdapter.getSelectedKeys();
        intent.putExtra("selectmemorychooseset", selectedKeys);
        intent.putExtra("fromPage", CpuCoolScanView.class.getName());
        getActivity2().startActivityWithAnim(intent);
        getActivity2().finish();
    }

    public void setAdapterProcessInfo(List<AppProcessInfo> appProcessInfos) {
        // Clearing and refilling the shared list keeps the adapter's reference valid, and
        // toggleSelectAll runs on the new contents. The button is then shown with the enter
        // animation whatever its previous state.
        processInfos.clear();
        processInfos.addAll(appProcessInfos);
        heatingAppAdapter.toggleSelectAll();
        playListAnimation();
        scanButton.setVisibility(View.VISIBLE);
        scanButton.startAnimation(enterAnimation);

    }

    private void playListAnimation() {
        // A fresh controller is set and scheduled, so the rows animate in from the bottom on the
        // next layout pass.
        LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(getActivity2(), CleanModuleR.anim.clean_module_layout_from_bottom);
        appRecycler.setLayoutAnimation(animationController);
        appRecycler.scheduleLayoutAnimation();
    }

    public void setShowButtonView(SwitchMode showMode) {
        // The visibility checks make repeated messages harmless. An active mode only shows a
        // hidden button, and an inactive one only hides a visible one, so neither animation is
        // replayed.
        if (showMode.isActive() && scanButton.getVisibility() == View.GONE) {
            scanButton.setVisibility(View.VISIBLE);
            scanButton.startAnimation(enterAnimation);
        } else if (!showMode.isActive() && scanButton.getVisibility() == View.VISIBLE) {
            scanButton.setVisibility(View.GONE);
            scanButton.startAnimation(exitAnimation);
        }
    }

    ViewGroup stickyHeaderLayout;

    /**
     * The scan is requested when the animation starts, so scanning runs while the animation plays.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // 扫描动画开始
        getPresenter().startScan();
    }

    /**
     * After 200 ms the runnable reads scanResult. If target 6 has not arrived by then, the result
     * is treated as empty and the result screen opens.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束，延迟显示扫描结果
        ThreadUtils.postDelayed(new ScanViewRevealRunnable(this),200);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
