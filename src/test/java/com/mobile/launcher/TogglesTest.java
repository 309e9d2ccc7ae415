package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import com.mobile.launcher.graphics.IconShapeOverride;
import com.mobile.launcher.states.RotationHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;

/** Quick toggles (flashlight, Bluetooth) and the values the launcher settings store. */
@RunWith(RobolectricTestRunner.class)
public class TogglesTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    // the toggles are process-wide singletons holding a camera manager / adapter
    ReflectionHelpers.setStaticField(FlashlightManager.class, "instance", null);
    ReflectionHelpers.setStaticField(BluetoothToggle.class, "instance", null);
  }

  @Test
  public void flashlightToggleSwitchesTheTorchAndItsIcon() throws Exception {
    CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
    CameraManager cameras = app.getSystemService(CameraManager.class);
    shadowOf(cameras).addCamera("0", flash);
    FlashlightManager flashlight = FlashlightManager.getInstance(app);

    flashlight.toggle();
    assertTrue(shadowOf(cameras).getTorchMode("0"));
    assertTrue(flashlight.isOn());
    assertEquals(R.drawable.s1_ic_flashlight_on, shadowOf(flashlight.getIcon(app)).getCreatedFromResId());

    flashlight.toggle();
    assertFalse(shadowOf(cameras).getTorchMode("0"));
    assertFalse(flashlight.isOn());
    assertEquals(R.drawable.s1_ic_flashlight_off, shadowOf(flashlight.getIcon(app)).getCreatedFromResId());
  }

  @Test
  public void bluetoothToggleEnablesAndDisablesTheAdapter() {
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    shadowOf(adapter).setState(BluetoothAdapter.STATE_OFF);
    shadowOf(adapter).setEnabled(false);
    BluetoothToggle bluetooth = BluetoothToggle.getInstance();

    bluetooth.toggle();
    assertTrue(adapter.isEnabled());
    assertTrue(bluetooth.isEnabled());
    assertEquals(R.drawable.s1_ic_bluetooth_on, shadowOf(bluetooth.getIcon(app)).getCreatedFromResId());

    bluetooth.toggle();
    assertFalse(adapter.isEnabled());
    assertEquals(R.drawable.s1_ic_bluetooth_off, shadowOf(bluetooth.getIcon(app)).getCreatedFromResId());
  }

  @Test
  public void settingsStoreTheIconShapeAndFlagsAndRotationFollowsTheDevice() {
    String[] shapes = app.getResources().getStringArray(R.array.e);
    assertEquals(app.getResources().getStringArray(R.array.d).length, shapes.length);
    assertTrue(IconShapeOverride.isSupported(app));
    assertEquals("", IconShapeOverride.getAppliedValue(app));
    IconShapeOverride.onPreferenceChange(app, shapes[3]);
    assertEquals(shapes[3], IconShapeOverride.getAppliedValue(app));

    assertTrue(SessionCommitReceiver.isEnabled(app));
    SessionCommitReceiver.setEnable(app, false);
    assertFalse(LauncherPrefs.getInstance().getBoolean("pref_add_icon_to_home", true));

    // rotation is on by default only on tablets
    assertFalse(RotationHelper.getAllowRotationDefaultValue());
    RuntimeEnvironment.setQualifiers("sw600dp");
    assertTrue(RotationHelper.getAllowRotationDefaultValue());
  }
}
