/*
 * Lets the user draw and confirm a new unlock gesture. Each completed drawing goes to
 * CreatePatternPresenter.onPatternEntered together with the page's stored pattern and step. The
 * presenter then drives the page back through setState, setPattern, the message and input setters,
 * the wrong-pattern flash and savePatternAndFinish. The state and pattern fields carry the flow
 * from one drawing to the next, and initView must run before onReady because onReady wires
 * listeners onto the pattern view.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.launcher.lock.LockPatternView;

import java.util.List;

public class CreatePatternPage extends BaseCustomView<CreatePatternPresenter, BaseLauncherApplication> implements View.OnClickListener {
    private static final long CLEAR_DELAY_MILLIS = 500;

    /**
     * Package-visible so CreatePatternClearRunnable can clear it after the delayed post.
     */
    LockPatternView patternView;
    private TextView subTitleView;
    private LockSetupStep state = LockSetupStep.INTRODUCTION;
    /**
     * Pattern handed over by the presenter through setPattern; it is null until set, and it is
     * what savePatternAndFinish persists.
     */
    protected List<LockPatternView.Cell> pattern;
    private GestureKeyStore patternStore;
    /**
     * A single shared instance, so removeCallbacks in the flash methods can cancel a clear that is
     * still pending.
     */
    private Runnable clearPatternTask = new CreatePatternClearRunnable(this);

    public CreatePatternPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.lock_module_activity_create_pwd;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                // 背景颜色
                .setBackgroundColor(R.color.lock_module_create_pwd_color)
                // 标题
                .setTitle("")
                // 返回图标
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                // 返回点击监听器
                .setBackClickListener((view) -> {
                    onBackClicked(view);
                })
                .build();

        ViewGroup rootContent = rootView.findViewById(R.id.title_bar);
        rootContent.addView(titleBar);

        patternView = findViewById(R.id.lock_pattern_view);
        subTitleView = findViewById(R.id.sub_title);
        subTitleView.setText(formatString(R.string.lock_module_create_pwd_sub_title));
        ((TextView) rootView.findViewById(R.id.title)).setText(formatString(R.string.lock_module_create_pwd_title));
        ((TextView) rootView.findViewById(R.id.btn_reset)).setText(formatString(R.string.lock_module_create_pwd_reset));
        findViewById(R.id.btn_reset).setOnClickListener(this);
    }

    private void onBackClicked(View view) {
        setResultForState();
        getActivity2().finish();
    }

    @Override
    public void onReady() {
        super.onReady();
        // Built here because it wraps store; calling savePatternAndFinish before onReady would
        // find it null.
        patternStore = new GestureKeyStore(store);

        PatternViewListener listener = new PatternViewListener(patternView);
        listener.setListener((pattern) -> submitPattern(pattern));
        patternView.setOnPatternListener(listener);
        patternView.setTactileFeedbackEnabled(true);
    }

    private void submitPattern(List<LockPatternView.Cell> pattern) {
        // Passes the current step so the presenter can tell a first choice from a confirmation.
        presenter.onPatternEntered(pattern, this.pattern, state);
    }

    @Override
    public void onFlush(int type, Object data) {
        super.onFlush(type, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_reset) {
            resetToIntroduction();
        }
    }

    private void setResultForState() {
        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so the caller sees success only
        // when the step is CHOICE_CONFIRMED; back or cancel from any earlier step reports 0.
        activity.setResult(this.state == LockSetupStep.CHOICE_CONFIRMED ? -1 : 0);
    }

    private void resetToIntroduction() {
        // The presenter owns the step change; here the subtitle is put back to the intro text.
        presenter.updateStep(LockSetupStep.INTRODUCTION);
        subTitleView.setText(formatString(R.string.lock_module_create_pwd_sub_title));
    }

    public void setState(LockSetupStep state) {
        this.state = state;
    }

    public void setPattern(List<LockPatternView.Cell> pattern) {
        this.pattern = pattern;
    }

    public void setMessage(String s, boolean b) {
        this.subTitleView.setText(s);
    }

    public void setHeaderMessage(int resId) {
        this.subTitleView.setText(formatString(resId));
    }

    public void setPatternInputState(boolean b, LockPatternView.DisplayMode displayMode) {
        if (b)
            this.patternView.enableInput();
        else
            this.patternView.disableInput();

        this.patternView.setDisplayMode(displayMode);
    }

    public void resetPattern() {
        this.clearCurrentPattern();
    }

    public void flashWrongPattern() {
        this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Removing first keeps at most one clear queued: a second wrong pattern within 500 ms
        // restarts the delay instead of adding a second clear.
        this.patternView.removeCallbacks(this.clearPatternTask);
        this.patternView.postDelayed(this.clearPatternTask, CLEAR_DELAY_MILLIS);
    }

    public void clearCurrentPattern() {
        this.patternView.clearPattern();
    }

    public void flashWrongAndClear() {
        this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        this.patternView.removeCallbacks(this.clearPatternTask);
        this.patternView.postDelayed(this.clearPatternTask, CLEAR_DELAY_MILLIS);
    }

    public void savePatternAndFinish() {
        // Saves the pattern set through setPattern, not necessarily the one just drawn.
        this.patternStore.saveKey(this.pattern);
        this.clearCurrentPattern();

        LauncherPrefs.getInstance().putBoolean("lock_setting_state", true);
        // SplashAdPresenter2 checks this succeed flag to choose ActivitySub806 over ActivitySub804
        // on a later launch.
        LauncherPrefs.getInstance().putBoolean("lock_common_create_pwd_succeed", true);

        // Reports -1 only if the presenter set the state to CHOICE_CONFIRMED before calling this.
        this.setResultForState();
        this.getActivity2().finish();
    }

    public void onCancel() {
        this.setResultForState();
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
