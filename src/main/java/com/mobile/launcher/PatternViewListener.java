package com.mobile.launcher;

import com.mobile.launcher.lock.LockPatternView;

import java.util.List;

/**
 * Hands a finished pattern to a PatternListener; a new gesture shows in the normal colour again.
 */
public class PatternViewListener implements LockPatternView.OnPatternListener {

    public interface PatternListener {
        void onPatternDetected(List<LockPatternView.Cell> pattern);
    }

    private final LockPatternView patternView;
    private PatternListener listener;

    public PatternViewListener(LockPatternView patternView) {
        this.patternView = patternView;
    }

    public void setListener(PatternListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPatternStart() {
        patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (listener != null) {
            listener.onPatternDetected(pattern);
        }
    }
}
