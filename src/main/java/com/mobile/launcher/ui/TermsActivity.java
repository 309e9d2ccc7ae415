/*
 * Activity that shows a web page under a custom title bar. The page title and URL come from the
 * html_title and html_url intent extras, and the title bar's back button finishes the activity.
 */
package com.mobile.launcher.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mobile.launcher.HostActivity;
import com.mobile.launcher.StatusBarColorUtil;
import com.mobile.launcher.TitleBar;
import com.wallpaper.themes.launcher.R;

public class TermsActivity extends HostActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The status bar and the title bar both use the same resource color, R.color.e2.
    StatusBarColorUtil.setColor(this, getResources().getColor(R.color.e2));
    setContentView(R.layout.a3);
    TitleBar titleBar = TitleBar.Builder.create(this)
        .setTitle(getIntent().getStringExtra("html_title"))
        .setBackIcon(com.mobile.launcher.R.drawable.base_module_icon_arrow_left)
        .setBackgroundColor(R.color.e2)
        .setBackClickListener(view -> TermsActivity.this.finish())
        .build();

    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.g1);
    // Index 0 puts the title bar above the layout's existing children.
    linearLayout.addView(titleBar, 0);
    WebView wv = (WebView) findViewById(R.id.a3_);
    wv.setVerticalScrollbarOverlay(true);
    // Gives the WebView an opaque white background.
    wv.setBackgroundColor(0xffffffff);
    WebSettings webSettings = wv.getSettings();
    // Form data and passwords are not saved, zoom is disabled, and LOAD_NO_CACHE loads the page
    // from the network each time rather than from the cache.
    webSettings.setSaveFormData(false);
    webSettings.setSavePassword(false);
    webSettings.setSupportZoom(false);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    // Loads whatever URL the caller passed in the html_url extra.
    wv.loadUrl(getIntent().getStringExtra("html_url"));
  }
}
