/*
 * Lists the stages of recording a lock pattern. Each stage carries a title string resource, a
 * description resource and a skippable flag.
 */
package com.mobile.launcher;

public enum LockSetupStep {
    INTRODUCTION(R.string.lock_module_lock_recording_intro_header, -1, true),
    HELP_SCREEN(R.string.lock_module_lock_settings_help_how_to_record, -1, false),
    CHOICE_TOO_SHORT(R.string.lock_module_lock_recording_incorrect_too_short, -1, true),
    FIRST_CHOICE_VALID(R.string.lock_module_lock_pattern_entered_header, -1, false),
    NEED_TO_CONFIRM(R.string.lock_module_lock_need_to_confirm, -1, true),
    CONFIRM_WRONG(R.string.lock_module_lock_need_to_unlock_wrong, -1, true),
    CHOICE_CONFIRMED(R.string.lock_module_lock_pattern_confirmed_header, -1, false);

    public final int titleRes;
    /**
     * Every step passes -1 here, so no step has a description resource.
     */
    public final int descriptionRes;
    /**
     * True for INTRODUCTION, CHOICE_TOO_SHORT, NEED_TO_CONFIRM and CONFIRM_WRONG, and false for
     * the other three steps.
     */
    public final boolean skippable;

    LockSetupStep(int titleRes, int descriptionRes, boolean skippable) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.skippable = skippable;
    }
}
