/*
 * A browser page fragment that finds videos and offers to download them. onCreateView swaps the
 * layout's placeholders for a HomeToolbar and a WebPageView. onViewCreated then creates the
 * WebVideoPresenter, reads the arguments and loads the first page. handleMessage performs toolbar
 * actions itself and forwards other messages, with the current URL, to the presenter. The
 * presenter calls back through the VideoPageView methods to toggle the download button, open URLs
 * and show a popup of found videos. shouldKeepAlive consumes back presses while the tutorial, the
 * popup or page history can absorb them.
 */
package com.mobile.launcher;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

public class VideoWebFragment extends BrowserFragment
		implements WebVideoPresenter.VideoPageView, WebTaskListener {
	private View tutorialLayout;
	private View downloadLayout;
	private WebVideoPresenter controller;
	private WebPageView webPage;
	private LottieAnimationView floatingButton;
	private String currentUrl;
	private HomeToolbar navBar;
	private String urlArg;
	private String searchArg;
	private View bottomView;
	private BottomPopup popup;
	private VideoItem currentItem;

	public static VideoWebFragment newInstance(String url, String searchText) {
		VideoWebFragment fragment = new VideoWebFragment();
		Bundle args = new Bundle();
		args.putString("URL_KEY", searchText);
		args.putString("SEARCH_KEY", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The placeholders are replaced by views built in code and given the same ids, so later
		// lookups by id still find them.
		View view = inflater.inflate(AppResources.LayoutRes.browser_activity_video_web, container, false);
		navBar = new HomeToolbar(getActivity());
		navBar.setId(AppResources.IdRes.nav_bar);
		ViewUtils.replaceView(view.findViewById(AppResources.IdRes.nav_bar), navBar);
		webPage = new WebPageView(getActivity());
		webPage.setId(AppResources.IdRes.web_page);
		ViewUtils.replaceView(view.findViewById(AppResources.IdRes.web_page), webPage);
		downloadLayout = view.findViewById(AppResources.IdRes.download_layout);
		downloadLayout.setOnClickListener((v)->onDownloadClick(v));
		tutorialLayout=view.findViewById(AppResources.IdRes.tutorial_layout);
		bottomView = view.findViewById(AppResources.IdRes.fragment_bottom_view);
		floatingButton =  view.findViewById(AppResources.IdRes.btn_floating_indicate);
		floatingButton.setRepeatCount(100);
        view.findViewById(AppResources.IdRes.tutorial_download_image).setOnClickListener((v)->onTutorialDownloadClick(v));
		tutorialLayout.setOnClickListener((v)->onTutorialTap(v));
		return view;
	}
	/**
	 * Both download entry points hide the tutorial and ask the presenter to check the URL now
	 * loaded.
	 */
	private void onDownloadClick(View v){
		tutorialLayout.setVisibility(View.GONE);
		controller.checkVideoUrl(webPage.getUrlPath());
	}
	private void onTutorialDownloadClick(View v){
		tutorialLayout.setVisibility(View.GONE);
		controller.checkVideoUrl(webPage.getUrlPath());
	}
	private static void onTutorialTap(View v){	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initialize();
	}

	/**
	 * Order matters: the controller must exist before loadInitialPage, whose loadUrl uses it, and
	 * the arguments must be read before they are passed there.
	 */
	private void initialize() {
		createController();
		readArguments();
		loadInitialPage();
	}

	private void readArguments() {
		if (getArguments() != null) {
			urlArg = getArguments().getString("URL_KEY");
			searchArg = getArguments().getString("SEARCH_KEY");
		}
	}


	private void loadInitialPage() {
		// The button stays hidden until the presenter calls setVideoAvailable.
		downloadLayout.setVisibility(View.GONE);
		loadUrl(searchArg, urlArg); 
		hideKeyboard();
		navBar.flushView(0);
	}

	/**
	 * A non-empty urlStr goes to the presenter as an edit-action message along with pageUrl.
	 * Otherwise pageUrl is opened directly, and when both are empty the bundled 404 page is shown.
	 */
	public void loadUrl(String urlStr, String pageUrl) {
		if (!ResourceUtil.isEmpty(urlStr)) {
			Message msg = Message.obtain();
			msg.what = AppResources.IdRes.msg_video_web_edit_action;
			msg.obj = urlStr;
			controller.handleMessage(msg, pageUrl);
		} else {
			if (!ResourceUtil.isEmpty(pageUrl)) {

				ClearEditText editText = (ClearEditText) getView().findViewById(AppResources.IdRes.et_search);
				// openUrl is called with an empty url, so it replaces this text with pageUrl.
				editText.setEditText(urlArg);
				openUrl("", pageUrl);
			} else {
				openUrl("", "file:///android_asset/web/error/404.htm");
			}
		}
	}

	private void createController() {
		controller = new WebVideoPresenter(app, this);
	}

	@Override
	public void handleMessage(Message msg) {
		// The tutorial message only shows the tutorial overlay and is never forwarded.
		if (msg.what == AppResources.IdRes.msg_tutorial_download) {
			tutorialLayout.setVisibility(View.VISIBLE);
			return;
		}
		if (msg.what == AppResources.IdRes.msg_video_bottom_toolbar_back) {
			goBack();
			msg.arg1 = AppResources.IdRes.msg_mob_message_end;
		} else if (msg.what == AppResources.IdRes.msg_video_bottom_toolbar_home) {
			// Home and download perform their action and are still forwarded below, since their
			// arg1 stays unmarked.
			getFragmentManager().popBackStack();
		} else if (msg.what == AppResources.IdRes.msg_video_bottom_toolbar_next) {
			goForward();
			msg.arg1 = AppResources.IdRes.msg_mob_message_end;
		} else if (msg.what == AppResources.IdRes.msg_video_bottom_toolbar_download) {
			BrowserLauncher.launchBrowserActivity();
		} else if (msg.what == AppResources.IdRes.msg_video_bottom_toolbar_refresh) {
			refresh();
			msg.arg1 = AppResources.IdRes.msg_mob_message_end;
		}
		// Messages whose arg1 is msg_mob_message_end stop after the toolbar action and are not
		// forwarded: back, forward and refresh are done here only, not again by the presenter.
		if (msg.arg1 == AppResources.IdRes.msg_mob_message_end) {
			return;
		}
		try {
			// Only messages handled on the main thread reach the presenter, with the URL of the
			// page now shown. Any throwable from the presenter is printed and not rethrown.
			if (Looper.getMainLooper().equals(Looper.myLooper())) {
				currentUrl = webPage.getUrlPath(); 
				controller.handleMessage(msg, currentUrl);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private void hideKeyboard() {
		View focusVwew = getView().findViewById(AppResources.IdRes.et_search);
		DeviceUtils.hideSoftInput(app, focusVwew);
	}

	@Override
	public boolean shouldKeepAlive() {
		// Returns true when the back press is consumed. The tutorial closes first, then any open
		// popup, and then the page goes back through init, the same call goBack uses. Only when
		// none of these applies does it return false.
		if(tutorialLayout.getVisibility() == View.VISIBLE){
			tutorialLayout.setVisibility(View.GONE);
			return true;
		}
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
			return true;
		}
		if (webPage.canGoBack()) {
			webPage.init();
			return true;
		}
		return false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webPage != null) {
			webPage.stopLoading();
		}
		// Removes the times-up message that flushView may have scheduled.
		removeMessage(AppResources.IdRes.msg_web_page_url_times_up);
		if (controller != null) {
			controller.releaseResources();
			controller = null;
		}
	}

	@Override
	public void setDownloadEnabled(boolean flag) {
		// While enabled the download animation loops; when disabled, the animation stops and a
		// static loading image replaces it.
		downloadLayout.setEnabled(flag);
		if (flag) {
			ViewUtils.loadLottieAnimation(app, floatingButton, "download", true);
		} else {
			floatingButton.cancelAnimation();
			floatingButton.setImageResource(AppResources.DrawableRes.browser_btn_floating_loading);
		}
	}

	@Override
	public void openPlayUrl(String urlStr) {
		webPage.loadPage(urlStr);
	}

	@Override
	public void onDownloadStatusChanged() {
		navBar.flushView(0);
	}

	@Override
	public void setLoading(boolean flag) {
		webPage.setProgressVisible(flag);
	}

	@Override
	public void setVideoAvailable(boolean enable) {
		// The button shows only when the module has video downloads enabled and enable is true.
		// Showing it also calls trySetFlag with b1_tutorial_download.
		if (browserModule.isVideoDownloadEnabled() && enable) {
			downloadLayout.setVisibility(View.VISIBLE);
			ViewUtils.loadLottieAnimation(app, floatingButton, "download", true);
			browserModule.getDownloadRecord().trySetFlag("b1_tutorial_download");
		} else {
			floatingButton.cancelAnimation();
			floatingButton.setImageResource(AppResources.DrawableRes.browser_btn_floating_download);
			downloadLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setProgress(int colorId) {
		webPage.setProgress(colorId);
	}

	@Override
	public void goBack() {
		webPage.init();
	}

	@Override
	public void goForward() {
		webPage.goForwardIfPossible();
	}

	@Override
	public void refresh() {
		webPage.reload();
	}

	@Override
	public void collect() {
		// Nothing is saved when the page has no URL.
		if (ResourceUtil.isEmpty(webPage.getUrlPath())) {
			return;
		}
		VideoSiteItem item = null; 
		// findPageByUrl returns the known site for this URL, or null. The branches below build the
		// item to bookmark from it.
		VideoSiteItem site = controller.findPageByUrl(webPage.getUrlPath());
		if (site != null) {
			if (!site.getUrl().equals(webPage.getUrlPath())) {
				// Current page is a sub page of a known site: copy the site's data onto a new item
				item = new VideoSiteItem();
				item.setSiteId(System.currentTimeMillis());
				item.setName(webPage.getWebTitle());
				item.setUrl(webPage.getUrlPath());
				item.setJavascriptMap(site.getJavascriptMap());
				item.setSourceType(site.getSourceType());
				item.setSiteId(site.getId());
				MediaWrapper wrapper = site.getMediaWrapper();
				String icon = StringResourceUtils.getStringArrayValue(ModularApplication.getInstance(), wrapper, "media_icon",
						AppResources.Icons.browser_icon_app_list);
				BookmarkStore.setIcon(item.getMediaWrapper(), icon);
			} else {
				// The page is the site's own URL, so the stored site is offered unchanged.
				item = site;
			}
		} else {
			// Unknown page: a fresh item gets a timestamp id and the page's title and URL.
			item = new VideoSiteItem();
			item.setSiteId(System.currentTimeMillis());
			item.setName(webPage.getWebTitle());
			item.setUrl(webPage.getUrlPath());
		}
		// A new BookmarkPresenter with this fragment as listener opens the add dialog, or shows a
		// toast if the item is already a home site.
		BookmarkPresenter presenter = new BookmarkPresenter(app, this);
		presenter.addBookmark(item);
	}

	@Override
	public void flushView(int msgId) {
		// Only the times-up id is acted on: it is passed to sendMessage with 5000, and onDestroy
		// removes it.
		if (msgId == AppResources.IdRes.msg_web_page_url_times_up) {
			sendMessage(msgId, 5000);
		}
	}

	@Override
	public void openUrl(String url, String path) {
		ClearEditText et = (ClearEditText) getView().findViewById(AppResources.IdRes.et_search);
		if (!ResourceUtil.isEmpty(url)) {
			et.setEditText(url);
		} else {
			et.setEditText(path);
		}
		if (!ResourceUtil.isEmpty(path)) {
			webPage.loadUrl(path);
		}
	}

	@Override
	public void showVideoList(ArrayList<VideoItem> list) {
		// Without storage permission, a permission-dialog message is sent, but the list is still
		// shown.
		if (!PermissionHelper.hasPermissions(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			sendEmptyMessage(AppResources.IdRes.msg_show_storage_permission_dialog);
		}
		if (list.isEmpty()) {
			return;
		}

		// The popup is built on the first call. Later calls rebuild it when the first item is
		// another one.
		if (popup == null || currentItem != list.get(0)) {
			popup = new BottomPopup(app, list);
			currentItem = list.get(0);
		}
		ClearEditText et = (ClearEditText) getView().findViewById(AppResources.IdRes.et_search);
		InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Wait for the keyboard to close before showing the popup
		if (imm.hideSoftInputFromWindow(et.getWindowToken(), 0)) {
			new Handler().postDelayed(() -> showPopupAtBottom(), 300);
		} else {
			// When the call hid no keyboard, the popup is shown at once.
			popup.show(bottomView);
		}
	}

	private void showPopupAtBottom() {
		popup.show(bottomView);
	}
}
