/*
 * Dialog asking the user to turn on notification access, with an enable button and a close icon.
 * Its texts are loaded through ResourceUtil when the view is created. Enabling opens the system
 * settings screen and then dismisses; cancel only dismisses.
 */
package com.mobile.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;


public class PermissionRequestDialog extends BaseDialog<ModularApplication> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is added, so this runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.caller_module_fragment_dialog_request_permission, container);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.ok).setOnClickListener(v -> PermissionRequestDialog.this.onEnableClick(v));
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> PermissionRequestDialog.this.onCancelClick(v));
        ((TextView) view.findViewById(R.id.text_1)).setText(ResourceUtil.getString(this.getActivity(), R.string.caller_module_caller_request_permission_text1));
        ((TextView) view.findViewById(R.id.text_2)).setText(ResourceUtil.getString(this.getActivity(), R.string.caller_module_caller_request_permission_text2));
        ((TextView) view.findViewById(R.id.ok)).setText(ResourceUtil.getString(this.getActivity(), R.string.caller_module_caller_enable_it_now));
    }

    private void onEnableClick(View v) {
        // The dialog is dismissed even when neither settings screen could be opened.
        this.openNotificationSettings();
        this.dismiss();
    }

    private void onCancelClick(View v) {
        this.dismiss();
    }

    //打开系统设置中“允许通知”页面
    private void openNotificationSettings() {
        try {
            // First tries the notification listener settings action, started with NEW_TASK.
            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                // If no activity handles that action, the settings app is targeted directly, with
                // its notification access screen and fragment extra. Any failure here is only
                // printed.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationAccessSettingsActivity");
                intent.setComponent(cn);
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
