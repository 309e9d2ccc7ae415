/*
 * Table built once at class load that maps each LockSetupStep ordinal to a fixed number from 1 to
 * 7, for example CHOICE_CONFIRMED to 7. The array is sized by values(), so every ordinal is a
 * valid index.
 */
package com.mobile.launcher;

// LockSetupStep 到 switch 分支序号的映射
class StateSwitchMap {
	static final int[] LOCK_SETUP_STEP = new int[LockSetupStep.values().length];

	static {
		// Each entry has its own try, so a NoSuchFieldError for one constant leaves its slot at
		// the default 0 and the others are still filled.
		try {
			LOCK_SETUP_STEP[LockSetupStep.INTRODUCTION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			LOCK_SETUP_STEP[LockSetupStep.HELP_SCREEN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			LOCK_SETUP_STEP[LockSetupStep.CHOICE_TOO_SHORT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			LOCK_SETUP_STEP[LockSetupStep.FIRST_CHOICE_VALID.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			LOCK_SETUP_STEP[LockSetupStep.NEED_TO_CONFIRM.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			LOCK_SETUP_STEP[LockSetupStep.CONFIRM_WRONG.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			LOCK_SETUP_STEP[LockSetupStep.CHOICE_CONFIRMED.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
	}
}
