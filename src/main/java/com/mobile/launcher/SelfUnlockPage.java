/*
 * Checks a drawn gesture against the saved one before moving on. initView builds the title bar and
 * finds the pattern view. onReady wires a PatternViewListener that calls onPatternDetected, which
 * verifies the drawing with GestureKeyStore. A match opens ActivitySub804 and finishes this page;
 * a miss shows the wrong state and may schedule a clear.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.launcher.lock.ActivitySub804;
import com.mobile.launcher.lock.LockPatternView;

import java.util.List;

/**
 * 自定义的解锁页
 */
public class SelfUnlockPage extends BaseCustomView<SelfUnlockPresenter, BaseLauncherApplication> implements PatternViewListener.PatternListener {
	/**
	 * Package-visible so SelfUnlockClearRunnable can clear it.
	 */
	LockPatternView patternView;
	private GestureKeyStore patternStore;
	/**
	 * Counts wrong patterns of four or more cells and is never reset, so after five such misses a
	 * wrong pattern stays on screen.
	 */
	private int failCount = 0;
	private Runnable clearPatternTask = new SelfUnlockClearRunnable(this);

	public SelfUnlockPage(Context context) {
		super(context);
	}

	@Override
	public int init() {
		return R.layout.lock_module_activity_self_unlock;
	}

	@Override
	public void initView(View rootView) {
		// 标题栏
		TitleBar titleBar = TitleBar.Builder.create(activity)
				// 背景颜色
				.setBackgroundColor(R.color.lock_module_status_color)
				// 标题
				.setTitle(activity.getString(R.string.lock_module_name))
				// 返回图标
				.setBackIcon(R.drawable.base_module_icon_arrow_left)
				// 返回点击监听器
				.setBackClickListener((view) -> {
					onBackClicked(view);
				})
				.build();

		ViewGroup rootContent = rootView.findViewById(R.id.title_bar);
		rootContent.addView(titleBar);

		TextView unlockHeader = rootView.findViewById(R.id.lock_tip);
		unlockHeader.setText(formatString(R.string.lock_module_self_unlock_tip));

		patternView = findViewById(R.id.unlock_lock_view);
	}

	// 返回事件
	private void onBackClicked(View view) {
		getActivity2().finish();
	}

	@Override
	public void onReady() {
		super.onReady();

		setupPattern();
	}

	@Override
	public void onFlush(int type, Object data) {
		super.onFlush(type, data);
	}

	private void setupPattern() {
		// Built in onReady because it wraps store; patternView must already have been found by
		// initView.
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

			activity.startActivityWithAnim(new Intent(activity, ActivitySub804.class));
			// Finishing after the start keeps this page out of the back stack behind
			// ActivitySub804.
			activity.finish();
		} else {
			patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

			// Example: a three-cell miss is still shown as wrong and cleared, but it leaves
			// failCount unchanged.
			if (pattern.size() >= 4) {
				failCount++;
			}
			// 失败 5 次后不再自动清除图案
			if (failCount < 5) {
				patternView.postDelayed(clearPatternTask, 500L);
			}
		}
	}
}
