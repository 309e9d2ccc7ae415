/*
 * Launcher settings screen with rows for notification badging, icon shape, rotation, swipe ads and
 * an about page. On Oreo and later, a NotificationSettingObserver watches two secure settings,
 * works out a summary string and whether the notification listener is enabled, and posts both as
 * an R.id.my message through the application. NotificationSettingsPresenter handles that id and
 * calls onFlush, which sets the summary text and notificationAccessGranted. onClick reads that
 * flag to choose between the access dialog and the system notification settings.
 */
package com.mobile.launcher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.mobile.launcher.graphics.IconShapeOverride;
import com.mobile.launcher.notification.NotificationListener;
import com.mobile.launcher.states.RotationHelper;
import com.mobile.launcher.ui.AboutLauncherActivity;
import com.mobile.launcher.util.SettingsObserver;
import com.wallpaper.themes.launcher.R;

public class NotificationSettingsView extends BaseCustomView<NotificationSettingsPresenter, BaseLauncherApplication>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Runs in parallel with shapeValues: the name at index i is shown for the stored value at
     * index i, so both resource arrays must keep the same length and order.
     */
    private String[] displayNames;
    private String[] shapeValues;

    /**
     * Starts true, so until the observer reports, tapping the badging row goes straight to the
     * system notification settings.
     */
    public boolean notificationAccessGranted = true;

    private SwitchCompat badgeSwitch;
    private SwitchCompat adSwitch;
    private SwitchCompat rotationSwitch;

    /**
     * Stays null below Oreo, which is why onDetachedFromWindow checks it before unregistering.
     */
    private NotificationSettingObserver badgeObserver;

    public NotificationSettingsView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.a6;
    }

    @Override
    public void onFlush(int handlerMode, Object values) {
        super.onFlush(handlerMode, values);

        switch (handlerMode) {
            case 0:
                // Mode 0 carries a Boolean and mode 1 an Integer string resource; a value of any
                // other type makes these casts throw ClassCastException.
                notificationAccessGranted = (boolean) values;
                break;

            case 1:
                TextView textView = (TextView) findViewById(R.id.t5);
                textView.setText(activity.getString((int) values));
                break;
        }
    }

    @Override
    public void initView(View view) {
        displayNames = getActivity2().getResources().getStringArray(R.array.d);
        shapeValues = getActivity2().getResources().getStringArray(R.array.e);

        findViewById(R.id.t7).setOnClickListener(this);
        findViewById(R.id.gf).setOnClickListener(this);

        badgeSwitch = (SwitchCompat) findViewById(R.id.xy);

        adSwitch = (SwitchCompat) findViewById(R.id.y1);

        rotationSwitch = (SwitchCompat) findViewById(R.id.y0);

        // Below Oreo, the badging row and R.id.su are hidden and no observer is created, so
        // notificationAccessGranted keeps its initial true.
        if (!Utilities.ATLEAST_OREO) {
            findViewById(R.id.t7).setVisibility(View.GONE);
            findViewById(R.id.su).setVisibility(View.GONE);
        } else {
            ContentResolver resolver = getActivity2().getContentResolver();
            badgeObserver = new NotificationSettingObserver(resolver, getActivity2().getFragmentManager());
            badgeObserver.register("notification_badging", "enabled_notification_listeners");
        }
        // The state is set before the listener is attached, so this setChecked does not write the
        // setting back through onCheckedChanged.
        badgeSwitch.setChecked(SessionCommitReceiver.isEnabled(getContext()));
        badgeSwitch.setOnCheckedChangeListener(this);

        // Initialize icon shape
        if (!IconShapeOverride.isSupported(getContext())) {
            findViewById(R.id.gf).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.gd))
                    .setText(getDisplayName(IconShapeOverride.getAppliedValue(getContext())));
        }

        // When R.bool.d is true, the rotation row is hidden and rotationSwitch gets no listener,
        // so it never writes pref_allowRotation.
        if (getResources().getBoolean(R.bool.d)) {
            findViewById(R.id.vi).setVisibility(View.GONE);
        } else {
            boolean isEnabled = Utilities.getPrefs(getContext()).getBoolean(
                    "pref_allowRotation",
                    RotationHelper.getAllowRotationDefaultValue());

            rotationSwitch.setChecked(isEnabled);
            rotationSwitch.setOnCheckedChangeListener(this);
        }
        // The ad switch has no checked-change listener; it changes only through a click on
        // R.id.xw, which runs toggleAdSwitch.
        adSwitch.setChecked(store.getADModule().getAdComponents().getAdConfigPrefs().isSwipeAdEnabled());

        findViewById(R.id.xw).setOnClickListener(this);
        findViewById(R.id.h).setOnClickListener(this);

        ((TextView)findViewById(R.id.xx)).setText(formatString(R.string.k6));
        ((TextView)findViewById(R.id.xp)).setText(formatString(R.string.mq));
        ((TextView)findViewById(R.id.i)).setText(formatString(R.string.k5));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (badgeObserver != null) {
            getActivity2().getContentResolver().unregisterContentObserver(badgeObserver);
        }
    }

    private String getDisplayName(String appliedValue) {
        // Linear search over shapeValues; an applied value missing from the array returns an empty
        // string, which leaves the shape summary blank.
        for (int i = 0; i < shapeValues.length; i++) {
            if (shapeValues[i].equals(appliedValue)) {
                return displayNames[i];
            }
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.t7) {
            // False means the last report saw badging on without this app's NotificationListener
            // among the enabled listeners, or that the message lacked the service key.
            if (!notificationAccessGranted) {
                // Ask for permission
                NotificationAccessDialog fragment = new NotificationAccessDialog();
                fragment.show(getActivity2().getFragmentManager(), "notification_access");

            } else {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_SETTINGS);
                // The notification_badging key is passed to the opened settings screen under
                // ":settings:fragment_args_key".
                intent.putExtra(":settings:fragment_args_key", "notification_badging");
                getContext().startActivity(intent);
            }

        } else if (id == R.id.gf) {
            showIconShapeDialog();

        } else if (id == R.id.xw) {
            toggleAdSwitch();

        } else if (id == R.id.h) {
            // About opens and this activity finishes, so it is no longer on the back stack beneath
            // About.
            navigateTo(AboutLauncherActivity.class);
            activity.finish();
        }
    }
    /**
     * Keeps three places in step: the switch, the SwipeManager toggle and the stored swipe-ad flag.
     */
    private void toggleAdSwitch() {
        // adSwitch has no checked-change listener, so the setChecked calls here trigger no
        // callback; each branch sets all three places itself.
        if (adSwitch.isChecked()) {
            adSwitch.setChecked(false);
            SwipeManager.getInstance().setSwipeToggle(false);
            store.getADModule().getAdComponents().getAdConfigPrefs().setSwipeAdEnabled(false);
        } else {
            adSwitch.setChecked(true);
            SwipeManager.getInstance().setSwipeToggle(true);
            store.getADModule().getAdComponents().getAdConfigPrefs().setSwipeAdEnabled(true);
        }
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the badge and rotation switches use this listener. The badge state goes to
        // SessionCommitReceiver and rotation goes to shared preferences.
        if (buttonView.getId() == R.id.xy) {
            SessionCommitReceiver.setEnable(getContext(), isChecked);
        } else if (buttonView.getId() == R.id.y0) {
            SharedPreferences.Editor editor = Utilities.getPrefs(getContext()).edit();
            editor.putBoolean("pref_allowRotation", isChecked);
            editor.apply();
        }
    }

    private void showIconShapeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity2(), com.mobile.launcher.R.style.Dialog);
        // The dialog lists displayNames, so the clicked index also selects the matching entry of
        // shapeValues in onShapeSelected; for example, item 2 stores shapeValues[2].
        builder.setItems(displayNames, (dialog, which) -> onShapeSelected(dialog, which));
        builder.show();
    }

    private void onShapeSelected(DialogInterface dialogInterface, int i) {
        IconShapeOverride.onPreferenceChange(getContext(), shapeValues[i]);
        dialogInterface.dismiss();
    }

    /**
     * Dialog asking for notification access. It is public and static so the framework can recreate
     * the fragment after a configuration change; only the positive button is wired to onClick.
     */
    public static class NotificationAccessDialog extends DialogFragment implements DialogInterface.OnClickListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            String message = context.getString(com.mobile.launcher.R.string.msg_missing_notification_access,
                    context.getString(R.string.gm));
            return new AlertDialog.Builder(context)
                    .setTitle(com.mobile.launcher.R.string.title_missing_notification_access)
                    .setMessage(message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(com.mobile.launcher.R.string.title_change_settings, this)
                    .create();
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // The listener's flattened component name goes into both a top-level extra and the
            // nested show_fragment_args bundle, under the same key in each.
            ComponentName cn = new ComponentName(getActivity(), NotificationListener.class);

            Bundle showFragmentArgs = new Bundle();
            showFragmentArgs.putString(":settings:fragment_args_key", cn.flattenToString());

            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(":settings:fragment_args_key", cn.flattenToString())
                    .putExtra(":settings:show_fragment_args", showFragmentArgs);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Reacts to changes in the badging and listener settings by sending a summary and a service
     * flag back to the settings screen through the application's message handler.
     */
    static class NotificationSettingObserver extends SettingsObserver.Secure {
        private final ContentResolver resolver;
        private final FragmentManager fragmentManager;

        public NotificationSettingObserver(ContentResolver resolver, FragmentManager fragmentManager) {
            super(resolver);
            this.resolver = resolver;
            this.fragmentManager = fragmentManager;
        }

        @Override
        public void onSettingChanged(boolean isNotificationBadgingEnabled) {
            int summary = isNotificationBadgingEnabled
                    ? com.mobile.launcher.R.string.icon_badging_desc_on
                    : com.mobile.launcher.R.string.icon_badging_desc_off;
            // Stays true when badging is off, so only enabled badging can turn it false.
            boolean isServiceEnabled = true;

            if (isNotificationBadgingEnabled) {
                String enabledListeners = Settings.Secure.getString(resolver, "enabled_notification_listeners");
                // Check if the badging is enabled but notification listener is not enabled.
                ComponentName myListener = new ComponentName(BaseLauncherApplication.getInstance(), NotificationListener.class);
                // A null list, or one holding neither the full nor the short flattened name,
                // counts as not enabled; a list naming only other apps' listeners is an example.
                if (enabledListeners == null
                        || (!enabledListeners.contains(myListener.flattenToString()) &&
                        !enabledListeners.contains(myListener.flattenToShortString()))) {
                    isServiceEnabled = false;
                    // The summary then becomes the missing-access title, and service_enable is
                    // sent as false.
                    summary = com.mobile.launcher.R.string.title_missing_notification_access;
                }
            }

            Message msg = new Message();
            msg.what = R.id.my;
            Bundle bundle = new Bundle();
            bundle.putInt("summary_string_res", summary);
            bundle.putBoolean("service_enable", isServiceEnabled);
            msg.setData(bundle);
            // The bundle keys match what NotificationSettingsPresenter.handleMessage reads, and
            // R.id.my is the only what value it handles.
            BaseLauncherApplication.getInstance().handleMobMessage(msg);
        }
    }
}
