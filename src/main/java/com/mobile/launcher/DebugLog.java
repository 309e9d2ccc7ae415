package com.mobile.launcher;

/**
 * Short toasts on the application context.
 */
public class DebugLog {

    public static void show(CharSequence text) {
        ToastHelper.showShortToast(ModularApplication.getInstance(), text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void log(CharSequence text) {
        show(text);
    }

    /** A toast being shown, which can be cancelled. */
    interface ToastTask {
        void cancel();
    }
}
