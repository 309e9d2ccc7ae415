/*
 * Trampoline activity that starts LauncherSplashActivity and then finishes itself, so it never
 * shows a screen of its own.
 */
package com.mobile.launcher.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mobile.launcher.HostActivity;

/** 跳转到指定页面的Activity */
public class ExtensionActivity extends HostActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(ExtensionActivity.this, LauncherSplashActivity.class));
    // Finishing right after the start takes this activity off the back stack.
    finish();
  }
}
