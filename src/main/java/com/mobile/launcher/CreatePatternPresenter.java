package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;

import com.mobile.launcher.lock.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps of the pattern creation: a first pattern of at least 4 dots, then the same pattern again,
 * which is saved.
 */
public class CreatePatternPresenter extends BasePresenter2<CreatePatternPage, BaseLauncherApplication> {

    private static final int MIN_CELLS = 4;

    public CreatePatternPresenter(BaseActivity4 activity) {
        super(activity);
    }

    /**
     * @param first the first choice, null until one was accepted
     */
    public void onPatternEntered(List<LockPatternView.Cell> entered, List<LockPatternView.Cell> first, LockSetupStep step) {
        if (step == LockSetupStep.NEED_TO_CONFIRM || step == LockSetupStep.CONFIRM_WRONG) {
            updateStep(entered.equals(first) ? LockSetupStep.CHOICE_CONFIRMED : LockSetupStep.CONFIRM_WRONG);
        } else if (entered.size() < MIN_CELLS) {
            updateStep(LockSetupStep.CHOICE_TOO_SHORT);
        } else {
            view.setPattern(new ArrayList<>(entered));
            updateStep(LockSetupStep.NEED_TO_CONFIRM);
        }
    }

    public void updateStep(LockSetupStep step) {
        view.setState(step);
        view.setHeaderMessage(step.titleRes);
        switch (step) {
            case INTRODUCTION:
                view.setPattern(null);
                view.setPatternInputState(true, LockPatternView.DisplayMode.Correct);
                view.resetPattern();
                break;
            case CHOICE_TOO_SHORT:
                view.setPatternInputState(true, LockPatternView.DisplayMode.Wrong);
                view.flashWrongPattern();
                break;
            case NEED_TO_CONFIRM:
                view.setPatternInputState(true, LockPatternView.DisplayMode.Correct);
                view.resetPattern();
                break;
            case CONFIRM_WRONG:
                view.setPatternInputState(true, LockPatternView.DisplayMode.Wrong);
                view.flashWrongAndClear();
                break;
            case CHOICE_CONFIRMED:
                view.savePatternAndFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onBackPressed() {
        view.onCancel();
    }

    @Override
    public void receiveResult(TaskMark taskMark, ActionException e, Object obj) {
    }
}
