/*
 * Drives the junk-clean screen. Unless the "junksaverinterval" flag is already set, onCreate
 * builds the category groups for the view and then starts a scan, either directly or after the
 * storage permission is granted. A scan tells the view to start its scanning display and asks the
 * data module to refresh, with this presenter as the result receiver. receiveResult then fills
 * each group's size label and hands the whole result to the view. handleMessage relays adapter
 * messages (selected size, group clicks) and ad-loaded events to the view.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanJunkPresenter extends BasePresenter2<CleanJunkView, BaseLauncherApplication> implements ResultReceiver {

  public CleanJunkPresenter(BaseActivity4 activity) {
    super(activity);
  }

  @Override public void onCreate() {
    // When the flag is set, no groups are built and no scan runs; the view plays the finished
    // animation from onReady instead.
    if (!LauncherPrefs.getInstance().getFlag("junksaverinterval")) {
      // Groups must be built first: the view's adapter is only created by onFlush(1), and
      // startScan calls into that adapter.
      buildGroups();
      // Only the read permission is checked, but the whole storage group is requested. A grant
      // starts the scan and a denial closes the page.
      if (!PermissionUtils.isGranted(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
        requestPermissions(PermissionUtils4.Permissions.STORAGE);
      } else {
        requestData();
      }
    }
  }

  @Override public void onResume() {

  }

  @Override public void onPause() {

  }

  @Override public void onBackPressed() {

  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  private void restartScan() {
    requestData();
  }


  private void closePage() {
    if (getHostActivity() != null) {
      getHostActivity().finish();
    }
  }

  private void requestData() {
    this.view.startScan();
    // The data module answers through receiveResult, because this presenter is passed as the
    // ResultReceiver.
    this.appManager.getDataModule().refreshHistory(this);
  }

  @Override public void onDestroy() {
    // Releases the scan module and the completed-screen ad scene that the view loads in
    // playCleanAnimation.
    this.appManager.getDataModule().getRepository().releaseModule(ModuleH.class);
    this.appManager.getAdSceneManager().destroyScene(AdEntrance.CLEAN_JUNK_COMPLETED);
  }

  @Override public void receiveResult(TaskMark mark, ActionException exception, Object data) {
    // A status of 0 is taken as a finished scan; any other status on the scan module falls into
    // the empty-result branch below.
    if (mark instanceof ModuleH && mark.getTaskStatus() == 0) {
      FileScanCallback result = this.appManager.getDataModule().getRepository().getScanResult();
      // Indices 0 to 3 match the group order from buildGroups (cache, useless apk, temp, log).
      // Each call hides that group's spinner and sets its size text.
      this.view.refreshGroup(0, formatGroupSize(result.getEntries(0)));
      this.view.refreshGroup(1, formatGroupSize(result.getEntries(1)));
      this.view.refreshGroup(3, formatGroupSize(result.getEntries(3)));
      this.view.refreshGroup(2, formatGroupSize(result.getEntries(2)));
      this.view.onScanResult(result);
    } else if (mark instanceof ModuleH) {
      // A failed scan still ends the scanning display, with every group shown as empty.
      for (int i = 0; i < 4; i++) {
        this.view.refreshGroup(i, "0B");
      }
      // A failed scan stores no result, so an empty one ends the display.
      this.view.onScanResult(new FileScanCallback());
    } else if (mark instanceof ModuleE) {
      mark.getTaskStatus();
    }
  }

  @Override public void handleMessage(Message msg) {
    if (msg.what == R.id.msg_ad_common_scene_loaded) {
      // Only the completed-screen ad is placed here; arg1 is set once the key matches, even when
      // no ad view was returned.
      if (AdEntrance.CLEAN_JUNK_COMPLETED.getKey().equals(msg.obj)) {
        View result = this.appManager.getADModule().getNativeAdLoader().getAdView(AdEntrance.CLEAN_JUNK_COMPLETED);
        if (result != null) {
          this.view.onFlush(3, result);
        }
        msg.arg1 = R.id.msg_mob_message_end;
      }
    } else if (msg.what == R.id.msg_clean_module_junk_list_compute_size) {
      // The adapter's updateTotalSize builds this record with the formatted text in the referrer
      // field and the raw byte count in the timestamp field.
      if (this.view != null && msg.obj instanceof ReferrerRecord) {
        ReferrerRecord record = (ReferrerRecord) msg.obj;
        this.view.showTotalSize(record.getReferrer(), record.getTimestamp());
      }
    } else if (msg.what == R.id.msg_clean_module_junk_list_group_click) {
      // Built by the adapter's onGroupClick: the enabled flag is the group's expanded state at
      // click time and the count is its position.
      if (this.view != null && msg.obj instanceof FlagCountHolder) {
        FlagCountHolder holder = (FlagCountHolder) msg.obj;
        this.view.toggleGroup(holder.isEnabled(), holder.getCount());
      }
    }
  }

  /**
   * Sums the byte sizes of a category's entries. For example, entries of 1024 and 2048 give 3072,
   * which is then formatted. The "0B" returned for null or empty lists is what the adapter checks
   * to show the select-all icon as unselected.
   */
  private String formatGroupSize(List<JunkEntry> entryList) {
    if (entryList == null || entryList.size() == 0) {
      return "0B";
    }
    long size = 0;
    for (JunkEntry entry : entryList) {
      size += entry.getItem().getSize();
    }
    return FormatUtils.formatSize(size).toString();
  }

  /**
   * Creates four category groups plus a trailing placeholder group that the adapter draws as a
   * blank row.
   */
  private void buildGroups() {
    List<ListEntry> groups = new ArrayList<>();
    int[] titleList = {R.string.clean_module_cache_junk, R.string.clean_module_useless_apk,
        R.string.clean_module_temp_file, R.string.clean_module_log};
    int[] desList = {R.drawable.clean_module_junk_system_cache, R.drawable.clean_module_junk_obsolete_apk,
        R.drawable.clean_module_junk_temp_file, R.drawable.clean_module_junk_log_file};
    for (int i = 0; i < titleList.length; i++) {
      JunkType entry = new JunkType();
      // Each group starts checked, with an empty size text and its spinner showing. The drawable
      // id goes into the item-count field, and the adapter reads it back as the group icon.
      entry.setTitle(ResourceUtil.getString(this.appManager, titleList[i]))
          .setChecked(true)
          .setTotalSize("")
          .setProgressVisible(true)
          .setItemCount(desList[i]);
      groups.add(entry);
    }
    groups.add(new DefaultJunkType());
    // Type 1 makes the view create the list adapter around this list.
    this.view.onFlush(1, groups);
  }

  public void saveGroups(List<ListEntry> groups) {
    // Called from the view's optimize button with the adapter's live groups, so the current check
    // states of groups and children are what get passed on.
    this.appManager.getDataModule().refreshItems(getHostActivity(), groups);
  }

  private void requestPermissions(String... permissions) {
    PermissionHelper.createRequest(this.activity)
        .getOpsController()
        .permissions(permissions)
        .onGranted(permissionList -> onPermissionsGranted(permissionList))
        .onDenied(permissionList -> onPermissionsDenied(permissionList))
        .start();
  }

  private void onPermissionsGranted(List ignored) {
    restartScan();
  }

  private void onPermissionsDenied(List ignored) {
    closePage();
  }
}
