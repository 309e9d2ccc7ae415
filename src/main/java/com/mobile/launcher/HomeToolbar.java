package com.mobile.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.InputType;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

// 首页工具栏
public class HomeToolbar extends BaseLinearLayout<ModularApplication> {

    /**
     * A field initializer runs after super(context) and before the constructor body that reads
     * browserModule.
     */
    VideoDownloadModule browserModule = (VideoDownloadModule) application
            .getSubModule("browser_module");

    DownloadButton downloadButton;

    public HomeToolbar(Context context) {
        super(context);
        // The layout must be inflated before the init methods look up its views. initListeners
        // runs last so that nav_download is bound after any replacement.
        inflateLayout(R.layout.browser_home_toolbar);
        initSearchBox();
        initDownloadButton();
        initListeners();
    }

    private void initDownloadButton() {
        View downloadRoot = this.findViewById(R.id.nav_download);
        // The replacement takes the nav_download id, so later lookups find the DownloadButton.
        // When download is disabled, downloadButton stays null and flushView does nothing.
        if (browserModule.isVideoDownloadEnabled()) {
            downloadRoot.setVisibility(View.VISIBLE);
            downloadButton = new DownloadButton(getContext());
            downloadButton.setId(R.id.nav_download);
            ViewUtils.replaceView(downloadRoot, downloadButton);
        } else {
            downloadRoot.setVisibility(View.GONE);
        }
    }

    private void initSearchBox() {
        final ClearEditText editText = new ClearEditText(getContext());
        editText.setId(R.id.et_search);
        editText.setSingleLine(true);
        editText.setTextColor(application.getResources().getColor(R.color.browser_common_input_color));
        editText.setHintTextColor(application.getResources().getColor(R.color.browser_common_input_hint_color));
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);

        editText.setBackgroundResource(R.drawable.browser_selector_common_edit_text_bg);


        Drawable leftDrawable = application.getResources().getDrawable(R.drawable.browser_nav_search);
        editText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        editText.setCompoundDrawablePadding(DensityUtils.dpToPx(application, 5));
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(ResourceUtil.getString(getContext(), R.string.browser_search_hint));

        editText.setPadding(DensityUtils.dpToPx(application, 10), DensityUtils.dpToPx(application, 5), DensityUtils.dpToPx(application, 10),
                DensityUtils.dpToPx(application, 5));

        editText.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(editText, textView, i, keyEvent));
        ViewUtils.replaceView(this.findViewById(R.id.et_search), editText);
    }

    private boolean onSearchAction(ClearEditText editText, TextView textView, int i, KeyEvent keyEvent) {

        // Fires on the keyboard Go action or when Enter is released. The ACTION_UP check stops one
        // Enter press from searching twice.
        if (i == EditorInfo.IME_ACTION_GO
                || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent
                .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            DeviceUtils.hideSoftInput(application, editText);
            String searchText = editText.getTextContext();
            // The keyboard is hidden first. Empty text is then dropped, and other text goes up as
            // msg_video_web_edit_action.
            if (!ResourceUtil.isEmpty(searchText)) {
                Message msg = Message.obtain();
                msg.what = R.id.msg_video_web_edit_action;
                msg.obj = searchText;
                propagateMessage(msg);
            }
        }
        // Returns true for every action, so the editor's default handling never runs.
        return true;
    }

    private void onMoreClick(View view) {
        showMoreMenu(view);
    }

    private void initListeners() {
        findViewById(R.id.nav_more).setOnClickListener(v -> onMoreClick(v));
        findViewById(R.id.nav_home).setOnClickListener(v -> onHomeClick(v));
        findViewById(R.id.nav_download).setOnClickListener(v -> onDownloadClick(v));
        findViewById(R.id.nav_refresh).setOnClickListener(v -> onRefreshClick(v));
    }

    private void onHomeClick(View v) {
        goHome();
    }

    private void onDownloadClick(View v) {
        openDownload();
    }

    private void onRefreshClick(View v) {
        refresh();
    }

    private void showMoreMenu(View view) {
        OverflowMenu popupMenu = new OverflowMenu(getContext(), view);

        // Force the popup to show item icons via reflection.
        try {
            Reflector.wrap(popupMenu).getFieldValue("popupHelper").call("setForceShowIcon", true);
        } catch (ReflectionException e) {
            // A failed reflective call is only logged, and the menu still opens.
            e.printStackTrace();
        }


        Menu menu = popupMenu.getMenu();

        // Four items in display order: back, forward, add bookmark, open bookmark. Their ids are
        // matched in handleMenuItem.
        MenuItem back = menu.add(Menu.NONE, R.id.nav_back, Menu.NONE, getStringRes(R.string.browser_menu_nav_back));

        back.setIcon(R.drawable.browser_nav_left);

        MenuItem next = menu.add(Menu.NONE, R.id.nav_forward, Menu.NONE, getStringRes(R.string.browser_menu_nav_forward));

        next.setIcon(R.drawable.browser_nav_right);

        MenuItem bookmark = menu.add(Menu.NONE, R.id.nav_bookmark, Menu.NONE, getStringRes(R.string.browser_menu_nav_add_bookmark));

        bookmark.setIcon(R.drawable.browser_nav_bookmark);

        bookmark = menu.add(Menu.NONE, R.id.nav_open_bookmark, Menu.NONE, getStringRes(R.string.browser_menu_nav_go_bookmark));

        bookmark.setIcon(R.drawable.browser_nav_open_bookmark);

        popupMenu.setOnItemClickListener(this::onMenuItemClick);

        popupMenu.show();

    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        return handleMenuItem(menuItem);
    }

    private String getStringRes(Integer resId) {
        return ResourceUtil.getString(application, resId);
    }

    private boolean handleMenuItem(MenuItem item) {
        // Always returns true, marking every click as handled. nav_back goes through init() and
        // nav_open_bookmark goes home.
        if (item.getItemId() == R.id.nav_download) {
            BrowserLauncher.launchBrowserActivity();
        } else if (item.getItemId() == R.id.nav_refresh) {
            refresh();
        } else if (item.getItemId() == R.id.nav_back) {
            init();
        } else if (item.getItemId() == R.id.nav_forward) {
            goForward();
        } else if (item.getItemId() == R.id.nav_bookmark) {
            collect();
        } else if (item.getItemId() == R.id.nav_open_bookmark) {
            goHomeFromMenu();
        }
        return true;
    }

    public void init() {
        // Sends msg_video_bottom_toolbar_back through propagateMessage. This is what the menu's
        // back item triggers.
        Message msg = Message.obtain();
        msg.what = R.id.msg_video_bottom_toolbar_back;
        propagateMessage(msg);
    }

    public void goForward() {
        Message msg = Message.obtain();
        msg.what = R.id.msg_video_bottom_toolbar_next;
        propagateMessage(msg);
    }

    public void refresh() {
        Message msg = Message.obtain();
        msg.what = R.id.msg_video_bottom_toolbar_refresh;
        propagateMessage(msg);
    }

    public void openDownload() {
        BrowserLauncher.launchBrowserActivity();
    }

    private void goHomeFromMenu() {
        goHome();
    }

    public void collect() {
        Message msg = Message.obtain();
        msg.what = R.id.msg_video_bottom_toolbar_collect;
        propagateMessage(msg);
    }

    public void goHome() {
        Message msg = Message.obtain();
        msg.what = R.id.msg_video_bottom_toolbar_home;
        propagateMessage(msg);
    }

    @Override
    public void flushView(int what) {
        // Null when video download is disabled.
        if (downloadButton != null) {
            downloadButton.flushView(what);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes the download icon once on attach. DownloadButton.flushView does not read the
        // 0.
        flushView(0);
    }
}
