/*
 * Shows scan results for running processes and hands the chosen ones to the next page. onReady
 * builds an empty list, adapter and RecyclerView, then asks the presenter to reload. The result
 * arrives as onFlush code 1, where a non-empty snapshot fills the list, selects all rows and
 * animates it in, while an empty or unexpected result skips straight to the next page. Code 2
 * shows or hides the boost button with popup animations, and code 3 updates the selected-size
 * text. Tapping boost opens the next page with the adapter's selected packages and the shown size,
 * then closes this one.
 */
package com.mobile.launcher;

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

import java.util.ArrayList;
import java.util.List;

public class RamBoostScanPage extends BaseCustomView<ProcessBoostPresenter, BaseLauncherApplication> {
    private RecyclerView recyclerView;
    private TextView memorySizeText;
    private TextView selectedSizeText;
    private LinearLayout sizeLayout;
    private TextView boostButton;

    /**
     * The list instance given to the adapter. It is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<AppProcessInfo> items;
    private ProcessListAdapter adapter;


    /**
     * Loaded in onReady, so both are null before it. setShowButtonView checks for that.
     */
    private Animation enterAnimation;
    private Animation exitAnimation;

    public RamBoostScanPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.clean_module_activity_ram_boost;
    }

    @Override
    public void initView(View view) {
        TitleBar mTitleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(R.color.clean_module_booster_status_color)
                .setTitle(formatString(R.string.clean_module_ram_memory_boost, new Object[0]))
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                .setBackClickListener(v -> onBackClicked(v))
                .build();
        ViewGroup mTitleBarParent = (ViewGroup) view.findViewById(R.id.title_bar);
        mTitleBarParent.addView(mTitleBar);

        recyclerView = (RecyclerView) findViewById(R.id.m_recyc_view);
        memorySizeText = (TextView) findViewById(R.id.tv_memory_size);
        selectedSizeText = (TextView) findViewById(R.id.tv_select_memory_size);
        sizeLayout = (LinearLayout) findViewById(R.id.ll_memory_size_layout);
        boostButton = (TextView) findViewById(R.id.bt_booster);

        TextView mUnit = (TextView) view.findViewById(R.id.tv_unit_mb);
        mUnit.setText(formatString(R.string.clean_module_unit_ram_mb, new Object[0]));

        TextView mRamSelected = (TextView) view.findViewById(R.id.ram_scanned_select);
        mRamSelected.setText(formatString(R.string.clean_module_ram_selected, new Object[0]));

        // Looks up the same id as boostButton, so this sets the boost button's label.
        TextView bt = (TextView) view.findViewById(R.id.bt_booster);
        bt.setText(formatString(R.string.clean_module_ram_boost, new Object[0]));

        boostButton.setOnClickListener(v -> onBoostClicked(v));
    }

    private void onBackClicked(View v) {
        getActivity2().finish();
    }

    private void onBoostClicked(View v) {
        boostIfVisible();
        // The click is recorded even when the button is gone and nothing opens.
        store.record("fun", "click", "memory_booster_button");
    }

    @Override
    public void onReady() {
        super.onReady();
        enterAnimation = AnimationUtils.loadAnimation(getActivity2(), R.anim.clean_module_popup_window_enter);
        exitAnimation = AnimationUtils.loadAnimation(getActivity2(), R.anim.clean_module_popup_window_exit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity2()));
        recyclerView.setNestedScrollingEnabled(false);
        items = new ArrayList<>();
        adapter = new ProcessListAdapter(getActivity2(), items);
        recyclerView.setAdapter(adapter);
        // The scan result returns through onFlush code 1.
        getPresenter().reloadProcesses();
    }

    @Override
    public void onFlush(int type, Object data) {
        super.onFlush(type, data);
        switch (type) {
            case 1:
                // A snapshot with at least one process is shown. Anything else goes straight to
                // the next page. The scan event is recorded in both cases.
                if (data instanceof ProcessSnapshot && ((ProcessSnapshot) data).getProcesses().size() > 0) {
                    ProcessSnapshot scanResult = (ProcessSnapshot) data;
                    showScanResult(scanResult.getProcesses(), scanResult.getMemoryRatio());
                    playSizeAnimation();
                } else {
                    openSelectPage();
                }
                store.record("fun", "complete", "memory_booster_scaned");
                break;
            case 2:
                // Code 2 data must be a SwitchMode.
                setShowButtonView((SwitchMode) data);
                break;
            case 3:
                ValueHolder selectedValue = (ValueHolder) data;
                // This text, for example "350MB", is what openSelectPage passes on.
                selectedSizeText.setText(selectedValue.getValue() + "MB");
                break;
        }
    }

    private void openSelectPage() {
        Intent intent = new Intent(getActivity2(), ActivitySub602.class);
        // Passes the adapter's current selection and the selected-size text as displayed, then
        // finishes so this page is closed behind the next one.
        intent.putExtra("selectmemorychooseset", adapter.getSelectedPackages());
        intent.putExtra("selectmemorysize", selectedSizeText.getText().toString());
        getActivity2().startActivityWithAnim(intent);
        getActivity2().finish();
    }

    private void boostIfVisible() {
        // A hidden button means nothing is selected to boost, so the tap is ignored.
        if (boostButton.getVisibility() == View.GONE) {
            return;
        }
        openSelectPage();
    }

    private void playSizeAnimation() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(getActivity2(), R.anim.clean_module_scale);
        sizeLayout.startAnimation(scaleAnimation);
    }

    public void showScanResult(List<AppProcessInfo> processes, double memorySize) {
        items.clear();
        // The rows are added before toggleSelectAll, so the select-all covers the new scan.
        items.addAll(processes);
        adapter.toggleSelectAll();
        playListAnimation();
        // The double is shown as is, so 512.0 displays as "512.0".
        memorySizeText.setText(String.valueOf(memorySize));
        boostButton.setVisibility(View.VISIBLE);
        boostButton.startAnimation(enterAnimation);
    }

    private void playListAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity2(), R.anim.clean_module_layout_from_bottom);
        recyclerView.setLayoutAnimation(controller);
        // The layout animation runs on the list's next layout pass.
        recyclerView.scheduleLayoutAnimation();
    }

    public void setShowButtonView(SwitchMode switchMode) {
        // Calls made before onReady loads the animations are dropped.
        if (enterAnimation == null) {
            return;
        }
        // Acts only on a change: it shows the button when active and gone, and hides it when
        // inactive and visible. Repeating the same state does nothing.
        if (switchMode.isActive() && boostButton.getVisibility() == View.GONE) {
            boostButton.setVisibility(View.VISIBLE);
            boostButton.startAnimation(enterAnimation);
        } else if (!switchMode.isActive() && boostButton.getVisibility() == View.VISIBLE) {
            boostButton.startAnimation(exitAnimation);
            boostButton.setVisibility(View.GONE);
        }
    }


}
