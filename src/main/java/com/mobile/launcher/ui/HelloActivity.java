/*
 * Debug menu activity that builds an ordered table of labelled actions, lists the labels, and runs
 * the matching action when a row is tapped. The actions write a test channel and install-referrer
 * campaign to preferences and send it on, move the app clock offset or stored ad show times, post
 * application messages, and call Firebase messaging. A tap finds its action through the label at
 * the tapped position, so mFuncNameList and mFuncMap must hold the same keys in the same order.
 */
package com.mobile.launcher.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mobile.launcher.LauncherPrefs;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mobile.launcher.AdEntrance;
import com.mobile.launcher.LauncherApplication;
import com.mobile.launcher.ReferrerState;
import com.mobile.launcher.AdSdkManager;
import com.mobile.launcher.ClockOffset;
import com.mobile.launcher.ResourceUtil;
import com.google.firebase.iid.InstanceIdResult;
import com.wallpaper.themes.launcher.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelloActivity extends ListActivity implements AdapterView.OnItemClickListener {

  /**
   * Row labels in adapter order, copied from mFuncMap's keys at the end of initFunctionMap.
   */
  private List<String> mFuncNameList = new ArrayList<>();
  /**
   * LinkedHashMap keeps insertion order, so rows appear in the order actions are put. Putting a
   * label that is already present replaces the old action and keeps its row position.
   */
  private Map<String, FuncExecute> mFuncMap = new LinkedHashMap<>();
  /**
   * Assigned in onCreate after the list is wired up. Actions read it only when tapped, so it is
   * set by then.
   */
  private LauncherApplication imContext;
  /**
   * Text field that supplies the channel name for the first action.
   */
  private EditText mChannelNameEt;

  @Override protected void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    setContentView(R.layout.a7);
    mChannelNameEt = findViewById(R.id.e9);
    // Must run before the adapter is built, so the ArrayAdapter wraps a list that is already
    // filled.
    initFunctionMap();

    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
        android.R.layout.simple_list_item_1, mFuncNameList);

    ListView listView = getListView();
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);

    imContext = LauncherApplication.getAppContext();
    // Turns on analytics debug mode every time this screen is created.
    imContext.getFireBaseAnalyticsImpl().setDebugMode(true);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    String funcName = mFuncNameList.get(position);
    FuncExecute funcExecute = mFuncMap.get(funcName);
    // Labels come from the map's key set, so every position resolves to exactly one action.
    funcExecute.action();
  }

  private void initFunctionMap() {
    // The label is built once, so it shows the channel from when the map was filled, even after
    // this action changes it.
    mFuncMap.put("set channel, current : "
            + AdSdkManager.getInstance().getChannel() + ")"
        , () -> {
          String temp = mChannelNameEt.getText().toString();
          // Empty input does nothing. Otherwise the same text becomes the channel, the sub-channel
          // and every campaign value.
          if (!ResourceUtil.isEmpty(temp)) {
            AdSdkManager.getInstance().setChannel(temp);
            imContext.getADModule().getChannelConfig().setChannelChanged(true);
            imContext.getMobConfig().setChannel(temp);
            imContext.getMobConfig().setSubChannel(temp);

            // Example: typing abc gives utm_source=abc&utm_medium=abc&utm_campaign=abc, then the
            // fixed key set to abc, then utm_content=uuid_placeholder.
            String campaign = "utm_source=" + temp + "&utm_medium=" + temp
                + "&utm_campaign=" + temp + "&" + "3c90e446"
                + "=" + temp + "&utm_content="
                + "uuid_placeholder";
            // One timestamp is both stored as REFERRER_RTS and passed to sendReferrer, so the two
            // carry the same time.
            final long curTime = System.currentTimeMillis();
            LauncherPrefs.getInstance()
                .putString("REFERRER", campaign);
            LauncherPrefs.getInstance()
                .putString("REFERRER_GA", campaign);
            LauncherPrefs.getInstance()
                .putLong("REFERRER_RTS", curTime);
            ReferrerState state = imContext.getTaskMarkPool().getReferrerState();
            imContext.getServiceWrapper()
                .sendReferrer(imContext, state, campaign, curTime);
            // Posted only after the referrer has been stored and sent.
            imContext.handleMobEmptyMessage(R.id.mw);
          }
        });

    // Runs the same steps as the first action, with the channel fixed to clgdm, so the empty check
    // always passes.
    mFuncMap.put("set channel --> clgdm ", () -> {
      String temp = "clgdm";
      if (!ResourceUtil.isEmpty(temp)) {
        AdSdkManager.getInstance().setChannel(temp);
        imContext.getADModule().getChannelConfig().setChannelChanged(true);
        imContext.getMobConfig().setChannel(temp);
        imContext.getMobConfig().setSubChannel(temp);

        String campaign = "utm_source=" + temp + "&utm_medium=" + temp
            + "&utm_campaign=" + temp + "&" + "3c90e446"
            + "=" + temp + "&utm_content="
            + "uuid_placeholder";
        final long curTime = System.currentTimeMillis();
        LauncherPrefs.getInstance()
            .putString("REFERRER", campaign);
        LauncherPrefs.getInstance()
            .putString("REFERRER_GA", campaign);
        LauncherPrefs.getInstance()
            .putLong("REFERRER_RTS", curTime);
        ReferrerState state = imContext.getTaskMarkPool().getReferrerState();
        imContext.getServiceWrapper()
            .sendReferrer(imContext, state, campaign, curTime);
        imContext.handleMobEmptyMessage(R.id.mw);
      }
    });

    mFuncMap.put("APP runtime fast forward 12 hours", () -> {
          // Adds 43200000 ms (12 hours) to the current offset. Taps add up, so two taps put the
          // clock 24 hours past its starting offset.
          long realDeltaTime = ClockOffset.getOffset() + 43200000L;
          ClockOffset.setOffset(realDeltaTime);
        }
    );

    // Each of these three entries moves one entrance's stored show time back by one hour.
    mFuncMap.put("YYW fast forward 1 hour", () -> fastForwardShowTime(AdEntrance.APP_OUTER_AD));

    mFuncMap.put("Close fast forward 1 hour", () -> fastForwardShowTime(AdEntrance.SWIPE_CLOSE));

    mFuncMap.put("Hand fast forward 1 hour", () -> fastForwardShowTime(AdEntrance.FUNCTION_HAND));

    mFuncMap.put("install/uninstall defer fast forward 1 hour", () -> {
      // A single tap shifts both the install and the uninstall deferral entrances.
      fastForwardShowTime(AdEntrance.APP_INSTALL_DEFER);
      fastForwardShowTime(AdEntrance.APP_UNINSTALL_DEFER);
    });

    mFuncMap.put("gift notify", () -> imContext.handleMobEmptyMessage(com.mobile.launcher.R.id.msg_check_gift_notification_notify));
    mFuncMap.put("subscribeToTopic", () -> {
      // Subscribes to the literal topic string packageName. The callback reports the result both
      // in the log and as a short toast.
      FirebaseMessaging.getInstance().subscribeToTopic("packageName")
          .addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override public void onComplete(Task<Void> task) {
              String msg = "Subscribed to weather topic";
              if (!task.isSuccessful()) {
                msg = "Failed to subscribe to weather topic";
              }
              Log.e("HelloActivity", msg);
              Toast.makeText(HelloActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
          });
    });

    mFuncMap.put("Get token", () -> {
      FirebaseInstanceId.getInstance().getInstanceId()
          .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override public void onComplete(Task<InstanceIdResult> task) {
              // On failure only a warning is logged, and no toast is shown.
              if (!task.isSuccessful()) {
                Log.w("HelloActivity", "getInstanceId failed", task.getException());
                return;
              }

              // Get new Instance ID token
              String token = task.getResult().getToken();

              // Log and toast
              String msg = "InstanceID Token: " + token;
              Log.e("HelloActivity", msg);
              Toast.makeText(HelloActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
          });
    });

    // Labels are copied only after every put, so the list and the map match in both content and
    // order.
    mFuncNameList.addAll(mFuncMap.keySet());
  }

  /**
   * Reads the long stored under the entrance key plus _show_time, subtracts 3600000 ms and writes
   * it back. For example, 7200000 becomes 3600000, and each call moves the value back one more
   * hour.
   */
  private void fastForwardShowTime(AdEntrance appOuterAd) {
    String key = appOuterAd.getKey() + "_show_time";
    long showTime = imContext.getADModule().getAdComponents().getAdConfigPrefs().getLongPref(key);
    showTime -= 3600000L;
    imContext.getADModule().getAdComponents().getAdConfigPrefs().putLongPref(key, showTime);
  }

  /**
   * Single-method action run on the UI thread when its row is tapped. The lambdas in
   * initFunctionMap implement it.
   */
  public interface FuncExecute {
    void action();
  }
}
