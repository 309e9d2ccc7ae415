package com.mobile.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Tells why the app lock needs usage access; OK runs the confirm listener.
 */
public class UsageAccessDialog extends AlertDialog {

    private Runnable onConfirm;

    public UsageAccessDialog(BaseActivity4 activity) {
        super(activity);
        setTitle(activity.getString(R.string.lock_module_usage_access_title));
        setMessage(activity.getString(R.string.lock_module_usage_access_message));
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (DialogInterface dialog, int which) -> {
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public void setOnConfirmListener(Runnable onConfirm) {
        this.onConfirm = onConfirm;
    }
}
