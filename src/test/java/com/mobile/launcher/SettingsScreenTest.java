package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import com.mobile.launcher.graphics.IconShapeOverride;
import com.mobile.launcher.notification.NotificationListener;
import com.mobile.launcher.ui.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher settings screen (ui/SettingActivity, NotificationSettingsView). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
  private final Context app = RuntimeEnvironment.getApplication();

  private static SettingActivity start() {
    SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle(); // the badge observer's message my
    return activity;
  }

  private static String text(SettingActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void badgeRowShowsListenerAccessAndWithoutItsDialogOpensListenerSettings() {
    SettingActivity activity = start();
    assertEquals(app.getString(R.string.title_missing_notification_access), text(activity, R.id.t5));
    activity.findViewById(R.id.t7).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent next = shadowOf(activity).getNextStartedActivity();
    String listener = new ComponentName(app, NotificationListener.class).flattenToString();
    assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, next.getAction());
    assertEquals(listener, next.getStringExtra(":settings:fragment_args_key"));

    // with access the row reads "on" and opens the badging settings
    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener);
    activity = start();
    assertEquals(app.getString(R.string.icon_badging_desc_on), text(activity, R.id.t5));
    activity.findViewById(R.id.t7).performClick();
    assertEquals(Settings.ACTION_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

    // a closed screen no longer watches the settings
    android.net.Uri badging = Settings.Secure.getUriFor("notification_badging");
    int watching = shadowOf(app.getContentResolver()).getContentObservers(badging).size();
    Robolectric.buildActivity(SettingActivity.class).setup().destroy();
    assertEquals(watching, shadowOf(app.getContentResolver()).getContentObservers(badging).size());
  }

  @Test
  public void rotationAndAdSwitchesStoreTheirValues() {
    SettingActivity activity = start();
    SwitchCompat rotation = activity.findViewById(R.id.y0);
    assertFalse(rotation.isChecked());
    rotation.performClick();
    assertTrue(Utilities.getPrefs(app).getBoolean("pref_allowRotation", false));

    SwitchCompat ad = activity.findViewById(R.id.y1);
    assertFalse(ad.isChecked());
    activity.findViewById(R.id.xw).performClick();
    assertTrue(ad.isChecked());
    assertTrue(new AdConfigPrefs(app).isSwipeAdEnabled());
    // the stored value is what the screen shows next time
    assertTrue(((SwitchCompat) start().findViewById(R.id.y1)).isChecked());
    activity.findViewById(R.id.xw).performClick();
    assertFalse(new AdConfigPrefs(app).isSwipeAdEnabled());
  }

  @Test
  public void iconShapeDialogStoresTheChosenShape() {
    SettingActivity activity = start();
    String[] names = app.getResources().getStringArray(R.array.d);
    assertEquals(names[0], text(activity, R.id.gd));
    activity.findViewById(R.id.gf).performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    shadowOf(dialog).clickOnItem(3);
    assertEquals(app.getResources().getStringArray(R.array.e)[3], IconShapeOverride.getAppliedValue(app));
    assertEquals(names[3], text(start(), R.id.gd));
  }

  @Test
  public void aboutOpensTheAboutScreenAndTheHomeSettingsEntryOpensThisScreen() {
    SettingActivity activity = start();
    assertEquals(app.getString(R.string.k5), text(activity, R.id.i));
    activity.findViewById(R.id.h).performClick();
    assertEquals("com.mobile.launcher.ui.AboutLauncherActivity",
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());

    ResolveInfo home = app.getPackageManager().resolveActivity(
        new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(app.getPackageName()), 0);
    assertEquals(SettingActivity.class.getName(), home.activityInfo.name);
  }
}
