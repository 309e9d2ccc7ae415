package com.mobile.launcher;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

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

    /** The toast last shown through ToastRunnable; cancelled before the next one. */
    static Toast toast;
    /** Makes the toasts that ToastRunnable shows. */
    static ToastFactory toastFactory = Toast::makeText;
    /** Custom text colour and size, gravity and offsets, background colour; unset as ToastRunnable reads them. */
    static int msgColor = -16777217;
    static int msgTextSize = -1;
    static int gravity = -1;
    static int xOffset = -1;
    static int yOffset = -1;
    static int bgColor = -16777217;

    static void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /** Gives the message the custom background colour when one is set. */
    static void setBg(TextView message) {
        if (bgColor != -16777217) {
            message.setBackgroundColor(bgColor);
        }
    }

    interface ToastFactory {
        Toast makeToast(Context context, CharSequence text, int duration);
    }

    /** A toast being shown, which can be cancelled. */
    interface ToastTask {
        void cancel();
    }
}
