/*
 * Builds an about and legal page with an immersive title bar and a version line that holds the
 * device config's version name. It also has two underlined links that open TermsActivity with a
 * fixed URL and title, and an upgrade entry. Taps go through one onClick switch on the view id.
 * The version line opens HelloActivity only when the DEV preference is true, and taps on g2 are
 * passed to the presenter's registerTap. The upgrade entry starts an implicit upgrade action.
 * startShimmer and stopShimmer drive the shimmer layout a27.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.launcher.ui.HelloActivity;
import com.mobile.launcher.ui.TermsActivity;

import io.supercharge.shimmerlayout.ShimmerLayout;

public class LegalInfoPage extends BaseCustomView<DeveloperModeCallback, LauncherApplication> implements View.OnClickListener {

    /**
     * Shown and clickable only for users without a subscription.
     */
    TextView upgradeText;
    TextView versionText;

    public LegalInfoPage(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return com.wallpaper.themes.launcher.R.layout.a2;
    }

    @Override
    public void initView(View rootView) {
        TitleBar titleBar = TitleBar.Builder.create(activity)
                .setStyle(TitleBar.Style.IMMERSIVE)
                .setBackgroundColor(com.wallpaper.themes.launcher.R.color.y)
                .setTitle(formatString(com.wallpaper.themes.launcher.R.string.k5))
                .setBackIcon(R.drawable.base_module_icon_arrow_left)
                .setBackClickListener(this::closePage)
                .build();
        ViewGroup titleBar_container = rootView.findViewById(com.wallpaper.themes.launcher.R.id.g);
        titleBar_container.addView(titleBar);

        // versionText and the text set below refer to the same view l, which is also the
        // developer-screen tap target.
        versionText = rootView.findViewById(com.wallpaper.themes.launcher.R.id.l);
        ((TextView) rootView.findViewById(com.wallpaper.themes.launcher.R.id.j)).setText(getActivity2().getString(com.wallpaper.themes.launcher.R.string.is));
        ((TextView) rootView.findViewById(com.wallpaper.themes.launcher.R.id.l)).setText(formatString(com.wallpaper.themes.launcher.R.string.ag, store.getDeviceConfig().getVersionName()));

        ((TextView) rootView.findViewById(com.wallpaper.themes.launcher.R.id.ya)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) rootView.findViewById(com.wallpaper.themes.launcher.R.id.ya)).setText(formatString(com.wallpaper.themes.launcher.R.string.nn));
        ((TextView) rootView.findViewById(com.wallpaper.themes.launcher.R.id.um)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) rootView.findViewById(com.wallpaper.themes.launcher.R.id.um)).setText(formatString(com.wallpaper.themes.launcher.R.string.l9));

        rootView.findViewById(com.wallpaper.themes.launcher.R.id.ya).setOnClickListener(this);
        rootView.findViewById(com.wallpaper.themes.launcher.R.id.um).setOnClickListener(this);
        rootView.findViewById(com.wallpaper.themes.launcher.R.id.g2).setOnClickListener(this);
        rootView.findViewById(com.wallpaper.themes.launcher.R.id.l).setOnClickListener(this);
        upgradeText = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.a26);
        // The upgrade listener is attached only in the else branch, so the a26 case in onClick can
        // fire only for non-subscribers.
        if (store.isbSubscription()) {
            upgradeText.setVisibility(View.GONE);
        } else {
            upgradeText.setVisibility(View.VISIBLE);
            upgradeText.setText(formatString(com.wallpaper.themes.launcher.R.string.oe));
            upgradeText.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View view) {

        // One switch handles every registered view; ids without a case fall to default and do
        // nothing.
        switch (view.getId()) {
            case com.wallpaper.themes.launcher.R.id.ya:
                Intent termsIntent = new Intent();
                // The terms and privacy links both open TermsActivity and differ only in their
                // html_url and html_title extras.
                termsIntent.putExtra("html_url", "https://legal.example/terms-of-use");   //terms of use page
                termsIntent.putExtra("html_title", formatString(com.wallpaper.themes.launcher.R.string.nn));
                termsIntent.setClass(getActivity2(), TermsActivity.class);
                getActivity2().startActivity(termsIntent);
                break;

            case com.wallpaper.themes.launcher.R.id.um:
                Intent privacyIntent = new Intent();
                privacyIntent.putExtra("html_url", "https://legal.example/privacy-policy");   //privacy policy page
                privacyIntent.putExtra("html_title", formatString(com.wallpaper.themes.launcher.R.string.l9));
                privacyIntent.setClass(getActivity2(), TermsActivity.class);
                getActivity2().startActivity(privacyIntent);
                break;

            case com.wallpaper.themes.launcher.R.id.l:
                //opens the developer screen only when the DEV flag is set
                LauncherPrefs prefs = LauncherPrefs.getInstance();
                // The flag defaults to false, so without a stored DEV value this tap does nothing.
                boolean isDev = prefs.getBoolean("DEV", false);
                if (isDev)
                    getActivity2().startActivity(new Intent(getActivity2(), HelloActivity.class));
                break;

            case com.wallpaper.themes.launcher.R.id.g2:
                // Counting or acting on these taps is left to the presenter's registerTap.
                getPresenter().registerTap();
                break;

            case com.wallpaper.themes.launcher.R.id.a26:
                // Resolved by action and category rather than by a class name.
                activity.startActivityWithAnim(new Intent("com.mobile.launcher.action.upgrade").addCategory("com.mobile.launcher.category.DEFAULT"));
                break;

            default:
                break;
        }
    }


    private void closePage(View view) {
        getActivity2().finish();
    }


    public void startShimmer() {
        // Looked up from contentView on each call rather than cached.
        ShimmerLayout shimmerLayout = contentView.findViewById(com.wallpaper.themes.launcher.R.id.a27);
        shimmerLayout.startShimmerAnimation();
    }

    public void stopShimmer() {
        ShimmerLayout shimmerLayout = contentView.findViewById(com.wallpaper.themes.launcher.R.id.a27);
        shimmerLayout.stopShimmerAnimation();
    }

}
