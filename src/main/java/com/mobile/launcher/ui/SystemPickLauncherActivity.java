/*
 * Activity that opens the system launcher chooser, posts R.id.p_ when that call returns true, and
 * finishes without showing a screen.
 */
package com.mobile.launcher.ui;

import android.os.Bundle;

import com.mobile.launcher.HostActivity;
import com.mobile.launcher.LauncherApplication;
import com.mobile.launcher.util.LauncherSystemUtil;
import com.wallpaper.themes.launcher.R;

public class SystemPickLauncherActivity extends HostActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    boolean launcher = LauncherSystemUtil.openResolverLauncher(this);
    // A false result only finishes the activity.
    if (launcher) {
      LauncherApplication.getAppContext()
          .handleMobEmptyMessage(R.id.p_);
    }
    finish();
  }
}
