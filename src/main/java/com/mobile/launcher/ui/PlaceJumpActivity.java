/*
 * Activity that reads a place_id extra, asks the ad module's scene manager to show the matching
 * game entrance, and then finishes.
 */
package com.mobile.launcher.ui;

import android.os.Bundle;

import com.mobile.launcher.BaseActivity2;
import com.mobile.launcher.AdModule;
import com.mobile.launcher.AdEntrance;
import com.mobile.launcher.ModularApplication;

public class PlaceJumpActivity extends BaseActivity2 {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast relies on the sub-module registered as ad_module being an AdModule.
    AdModule adModule = (AdModule) ModularApplication.getInstance()
        .getSubModule("ad_module");
    // A missing extra gives 0, which matches neither id, so nothing is shown.
    int placeId = getIntent().getIntExtra("place_id", 0);
    if (placeId == 600004) {
      adModule.getAdSceneManager().show(AdEntrance.LAUNCHER_GAME_1);
    } else if (placeId == 600005) {
      adModule.getAdSceneManager().show(AdEntrance.LAUNCHER_GAME_2);
    }
    finish();
  }

  /**
   * Overridden with an empty body so the base class's main-frame start never happens here.
   */
  @Override public void startMainFrame() {
    //nothing doing
  }
}
