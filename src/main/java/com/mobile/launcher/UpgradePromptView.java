/*
 * Upgrade prompt screen: fills eight text views, one of them from HTML, and wires three clicks.
 * Upgrade starts an implicit intent by action and category and then finishes; close only finishes;
 * the terms text opens TermsActivity with a page address and a title. startShimmer and stopShimmer
 * drive the ShimmerLayout at R.id.x9.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.mobile.launcher.ui.TermsActivity;
import com.wallpaper.themes.launcher.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class UpgradePromptView extends BaseCustomView<RamBoostListener, LauncherApplication> {
    public UpgradePromptView(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {

        // Views are looked up from contentView, not from the view parameter.
        TextView a28 = contentView.findViewById(R.id.a28);
        TextView a29 = contentView.findViewById(R.id.a29);
        TextView a2_ = contentView.findViewById(R.id.a2_);
        TextView a2a = contentView.findViewById(R.id.a2a);

        TextView tb = contentView.findViewById(R.id.tb);
        TextView tc = contentView.findViewById(R.id.tc);
        TextView td = contentView.findViewById(R.id.td);
        TextView x8 = contentView.findViewById(R.id.x8);


        a28.setText(formatString(R.string.o_));
        a29.setText(formatString(R.string.oa));
        a2_.setText(formatString(R.string.ob));
        a2a.setText(formatString(R.string.oc));

        tb.setText(formatString(R.string.ki));
        tc.setText(formatString(R.string.kj));
        // Html.fromHtml parses the kk string, so any tags in it show as styled text rather than
        // literally.
        td.setText(Html.fromHtml(formatString(R.string.kk)));

        x8.setText(formatString(R.string.oe));
        x8.setOnClickListener(this::onUpgradeClicked);

        contentView.findViewById(R.id.yw).setOnClickListener(this::onCloseClicked);
        td.setOnClickListener(this::onTermsClicked);
    }

    private void onUpgradeClicked(View view) {
        // Only an action and a category are given, so the system resolves the handling activity;
        // this screen finishes right after starting it.
        activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.upgrade")
                .addCategory("com.mobile.launcher.category.DEFAULT"));
        activity.finish();
    }

    private void onCloseClicked(View view) {
        activity.finish();
    }

    private void onTermsClicked(View view) {
        Intent intent = new Intent();
        // TermsActivity receives the html_url and html_title extras; the title goes through
        // formatString like the other texts.
        intent.putExtra("html_url", "https://app-terms.example/terms-of-use");
        intent.putExtra("html_title", formatString(R.string.nn));
        intent.setClass(getActivity2(), TermsActivity.class);
        getActivity2().startActivity(intent);
    }

    /**
     * The view is looked up by id on every call, so the layout must hold a ShimmerLayout at
     * R.id.x9 for this cast to succeed.
     */
    public void startShimmer() {
        ((ShimmerLayout) contentView.findViewById(R.id.x9)).startShimmerAnimation();
    }

    public void stopShimmer() {
        ((ShimmerLayout) contentView.findViewById(R.id.x9)).stopShimmerAnimation();
    }

    @Override
    public int init() {
        return R.layout.a5;
    }
}
