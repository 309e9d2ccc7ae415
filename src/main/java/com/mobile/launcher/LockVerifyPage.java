package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.launcher.lock.LockPatternView;

import java.util.List;

/**
 * Asks for the current pattern before a new one is drawn: the right one opens the pattern
 * creation, a wrong one is shown red and cleared.
 */
public class LockVerifyPage extends BaseCustomView<LockVerifyPresenter, BaseLauncherApplication> implements PatternViewListener.PatternListener {

    private LockPatternView patternView;
    private GestureKeyStore patternStore;

    public LockVerifyPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.lock_module_activity_self_unlock;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setBackgroundColor(R.color.lock_module_status_color)
                .setTitle(formatString(R.string.lock_module_change_pwd))
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                .setBackClickListener((view) -> getActivity2().finish())
                .build();
        ((ViewGroup) rootView.findViewById(R.id.title_bar)).addView(titleBar);
        ((TextView) rootView.findViewById(R.id.lock_tip)).setText(formatString(R.string.lock_module_verify_old_tip));
        patternView = findViewById(R.id.unlock_lock_view);
    }

    @Override
    public void onReady() {
        super.onReady();
        patternStore = new GestureKeyStore(store);
        PatternViewListener listener = new PatternViewListener(patternView);
        listener.setListener(this);
        patternView.setOnPatternListener(listener);
        patternView.setTactileFeedbackEnabled(true);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (patternStore.verifyKey(pattern)) {
            activity.startActivityWithAnim(new Intent(activity, LockPasswordActivity.class));
            activity.finish();
        } else {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            patternView.postDelayed(patternView::clearPattern, 500L);
        }
    }
}
