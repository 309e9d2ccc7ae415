package com.mobile.launcher;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * A dialog with a title, a message, a confirm and a cancel button. A button without a listener
 * just closes the dialog.
 */
public class ConfirmDialog2 {

    private final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;

    public ConfirmDialog2(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.browser_dialog_confirm);
        titleView = (TextView) dialog.findViewById(R.id.dialog_title);
        messageView = (TextView) dialog.findViewById(R.id.dialog_message);
        setConfirmListener(v -> dismiss());
        setCancelListener(v -> dismiss());
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(int resId) {
        messageView.setText(resId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        dialog.findViewById(R.id.dialog_confirm).setOnClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setConfirmListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(listener);
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        setCancelListener(listener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
