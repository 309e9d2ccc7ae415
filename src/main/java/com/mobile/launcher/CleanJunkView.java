/*
 * Renders the junk-clean screen and plays its scan and clean phases. initView builds the title
 * bar, the expandable list and the text views. onFlush(1) installs the adapter. startScan then
 * shows installed app labels one after another every 100 ms until onScanResult cancels the loop. A
 * zero total goes straight to the clean animation; otherwise the selectable result and the
 * optimize button appear. Tapping optimize plays the Lottie animation and saves the groups. When
 * the animation ends, the completion layout and an interstitial are shown. If every group is
 * selected, the "junksaverinterval" flag is set, so later visits skip the scan and start with the
 * animation.
 */
package com.mobile.launcher;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾清理的View
 */
public class CleanJunkView extends BaseCustomView<CleanJunkPresenter, BaseLauncherApplication>
    implements Animator.AnimatorListener, View.OnClickListener {

  private JunkGroupAdapter adapter;
  private ExpandableListView listView;
  private LottieAnimationView animationView;
  private ViewGroup contentLayout;
  private ViewGroup topLayout;
  private TextView cleanedView, optimizeView;
  private TextView resultSizeView,resultUnitView;
  private TextView scanTitleView, scanDescView;

  /**
   * Filled by startScan. While it is null, scanning-tick messages are ignored.
   */
  private List<ApplicationInfo> installedApps;

  /**
   * Counts ticks; the modulo below wraps it around the app list. For example, with 50 apps, tick
   * 123 shows app 23.
   */
  private int scanIndex;

  public CleanJunkView(Context context) {
    super(context);
  }

  @Override public int init() {
    return R.layout.clean_module_activity_junk_clean;
  }

  @Override public void initView(View view) {
    TitleBar titleBar = TitleBar.Builder.create(this.activity)
        .setBackgroundColor(R.color.clean_module_junk_status_color)
        .setTitle(formatString(R.string.clean_module_junk_files))
        .setBackIcon(R.drawable.base_module_icon_arrow_left)
        .setBackClickListener(this::onBackClick)
        .build();
    ((ViewGroup) view.findViewById(R.id.title_bar)).addView(titleBar);

    this.listView = new ExpandableListView(getActivity2());
    this.listView.setDivider(null);
    ((ViewGroup) view.findViewById(R.id.list_view_layout)).addView(this.listView);

    this.animationView = (LottieAnimationView) findViewById(R.id.lottie_animation_view);
    this.contentLayout = (ViewGroup) findViewById(R.id.rl_content);
    this.topLayout = (ViewGroup) findViewById(R.id.ll_junk_clean_top);
    this.cleanedView = (TextView) findViewById(R.id.tv_cleaned);
    this.optimizeView = (TextView) findViewById(R.id.tv_optimize);

    this.resultSizeView = (TextView) findViewById(R.id.junk_result_size);
    this.resultUnitView = (TextView) findViewById(R.id.junk_result_unit);
    this.scanTitleView = (TextView) findViewById(R.id.junk_scan_title);
    this.scanDescView = (TextView) findViewById(R.id.junk_scan_desc);

    this.optimizeView.setText(formatString(R.string.clean_module_optimize));

    TextView txtAfter = view.findViewById(R.id.tv_junk_empty_title);
    txtAfter.setText(formatString(R.string.clean_module_junk_clean_over_desc_3));

    txtAfter = view.findViewById(R.id.tv_junk_empty_desc);
    txtAfter.setText(formatString(R.string.clean_module_junk_clean_over_desc_4));

    view.findViewById(R.id.tv_optimize).setOnClickListener(this);
  }

  private void onBackClick(View ignored) {
    getActivity2().finish();
  }

  @Override
  public void onReady() {
    super.onReady();
    // With the flag set, the presenter built no groups, so the adapter stays null on this path.
    // onAnimationEnd checks for that.
    if (LauncherPrefs.getInstance().getFlag("junksaverinterval")) {
      playCleanAnimation();
    }
  }

  @Override public void onFlush(int type, Object param) {
    super.onFlush(type, param);
    switch (type) {
      case 1:
        // The presenter's buildGroups sends an ArrayList of ListEntry here.
        ArrayList<ListEntry> groups = (ArrayList<ListEntry>) param;
        this.adapter = new JunkGroupAdapter(getActivity2(), groups);
        this.listView.setGroupIndicator(null);
        this.listView.setChildIndicator(null);
        this.listView.setAdapter(this.adapter);
        animateList();
        break;
      case 3:
        // Type 3 carries the completed-screen ad view sent by the presenter.
        ViewContainerUtil.setContent((ViewGroup) findViewById(R.id.advert_container), (View) param);
        break;
    }
  }

  @Override public void onClick(View view) {
    if (view.getId() == R.id.tv_optimize) {
      playCleanAnimation();
      ((CleanJunkPresenter) this.presenter).saveGroups(this.adapter.getGroups());
      this.store.record("fun", "click", "junk_cleaner_button");
    }
  }

  @Override public void onMessage(Message msg) {
    super.onMessage(msg);
    // One tick of the scanning display. The app label goes into the view that later shows the
    // result size, and the app's data directory goes into the description.
    if (msg.what == R.id.msg_clean_module_junk_list_scanning_item && this.installedApps != null) {
      ApplicationInfo info = this.installedApps.get(this.scanIndex % this.installedApps.size());
      CharSequence label = info.loadLabel(this.activity.getPackageManager());
      this.resultSizeView.setText(label);
      this.scanDescView.setText(info.dataDir);
      this.scanIndex++;
      // Reschedules itself. Only the cancel in onScanResult stops the loop.
      sendDelayedMessage(R.id.msg_clean_module_junk_list_scanning_item, 100);
    }
  }

  private void animateList() {
    LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity2(),
        R.anim.clean_module_layout_from_bottom);
    this.listView.setLayoutAnimation(controller);
    this.listView.scheduleLayoutAnimation();
  }

  public void startScan() {
    this.adapter.selectAll();
    // GET_UNINSTALLED_PACKAGES also lists apps that were removed but kept their data.
    this.installedApps = this.activity.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
    sendEmptyMessage(R.id.msg_clean_module_junk_list_scanning_item);
  }

  public void refreshGroup(int index, String size) {
    // Hides the group's spinner, which lets its select-all icon show, and then sets its size text.
    this.adapter.deselectGroup(index);
    this.adapter.updateGroupLabel(index, size);
  }

  public void onScanResult(FileScanCallback cb) {
    cancelMessage(R.id.msg_clean_module_junk_list_scanning_item);
    // When the scan found nothing, the result list is skipped and the clean animation plays
    // directly.
    if (cb.getTotalSize() == 0) {
      playCleanAnimation();
    } else {
      showScanResult(cb);
    }
    this.store.record("fun", "complete", "junk_cleaner_scaned");
  }

  public void toggleGroup(boolean isExpand, int index) {
    // isExpand is the group's state when it was clicked, so a collapsed group is expanded and an
    // expanded one collapsed.
    if (!isExpand) {
      this.listView.expandGroup(index);
    } else {
      this.listView.collapseGroup(index);
    }
  }

  /**
   * Receives the selected total from the adapter each time a selection changes. It hides the
   * optimize button when nothing is selected and brings it back once something is.
   */
  public void showTotalSize(String text, long size) {
    this.scanDescView.setText(FormatUtils.formatSize(size).toString());
    // For a long, this band around zero admits only 0.
    if (size < 0.000001 && size > -0.000001 && this.optimizeView.getVisibility() == View.VISIBLE) {
      this.optimizeView.setVisibility(View.GONE);
      this.optimizeView.startAnimation(AnimationUtils.loadAnimation(getActivity2(), R.anim.clean_module_popup_window_exit));
    } else if (size > 0 && this.optimizeView.getVisibility() == View.GONE && this.scanDescView.getVisibility() == View.VISIBLE) {
      this.optimizeView.setVisibility(View.VISIBLE);
      this.optimizeView.startAnimation(AnimationUtils.loadAnimation(getActivity2(), R.anim.clean_module_popup_window_enter));
    }
  }

  @Override public void onAnimationStart(Animator animation) {
    // While the animation plays, the list and result content are hidden.
    this.animationView.setVisibility(View.VISIBLE);
    this.contentLayout.setVisibility(View.GONE);
  }

  @Override public void onAnimationEnd(Animator animation) {
    // The adapter's total is the scan total set by setScanResult. The cleaned text then uses the
    // size last shown in the description, which showTotalSize keeps current as selections change.
    if (!LauncherPrefs.getInstance().getFlag("junksaverinterval")) {
      this.cleanedView.setText(this.adapter.getTotalSize() == 0 ?
          formatString(R.string.clean_module_junk_clean_over_desc_1) :
          formatString(R.string.clean_module_junk_clean_over_desc_2) + this.scanDescView.getText().toString());
    } else {
      this.cleanedView.setVisibility(View.GONE);
      findViewById(R.id.ll_cleaned_empty).setVisibility(View.VISIBLE);
    }
    this.animationView.setVisibility(View.GONE);
    this.topLayout.setVisibility(View.VISIBLE);
    // Shows the interstitial that playCleanAnimation loaded before the animation started.
    this.store.getAdSceneManager().getScene(AdEntrance.CLEAN_JUNK_COMPLETED_INTERSTITIAL).show();
    this.store.record("fun", "complete", "junk_cleaner_completed");
    ViewAnimationHelper.playFadeScaleIn(this.activity, this.topLayout, null);

    // The flag and its delayed message are set only when every group is still selected. A partial
    // clean leaves the next visit to scan again.
    if (adapter != null && GroupBuilder.isAllSelected(adapter.getGroups())) {
      LauncherPrefs.getInstance().putBoolean("junksaverinterval", true);
      IntervalMessageSender.scheduleDelayedMessage(store, "junksaverinterval");
    }

  }

  @Override public void onAnimationCancel(Animator animation) {

  }

  @Override public void onAnimationRepeat(Animator animation) {

  }

  private void showScanResult(FileScanCallback cb) {
    this.adapter.setScanResult(cb);
    FormatUtils.FormattedSize size = FormatUtils.formatSize(cb.getTotalSize());
    // This view showed app labels during scanning; it is enlarged here to hold the size number,
    // with the unit shown beside it.
    this.resultSizeView.setTextSize(44);
    this.resultSizeView.setText(size.text);
    this.resultUnitView.setText(size.unit.label);
    this.scanTitleView.setText(formatString(R.string.clean_module_selected));
    this.scanDescView.setText(size.toString());
    ViewAnimationHelper.playFadeScaleIn(this.activity, findViewById(R.id.ll_content_top), null);
    this.optimizeView.setVisibility(View.VISIBLE);
    this.optimizeView.startAnimation(AnimationUtils.loadAnimation(getActivity2(), R.anim.clean_module_popup_window_enter));
  }

  private void playCleanAnimation() {
    // Both ad scenes are loaded before the animation so they can be shown when it ends.
    this.store.getAdSceneManager().loadScene(AdEntrance.CLEAN_JUNK_COMPLETED_INTERSTITIAL);
    this.store.getAdSceneManager().loadScene(AdEntrance.CLEAN_JUNK_COMPLETED);
    this.animationView.setAnimation("junk_result/data.json");
    this.animationView.setImageAssetsFolder("junk_result/images/");
    this.animationView.addAnimatorListener(this);
    this.animationView.playAnimation();
  }
}
