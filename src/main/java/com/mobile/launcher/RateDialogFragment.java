/*
 * Rating dialog with five stars and rate or refuse actions. A persistent preference flag, set by
 * refusing or by submitting any rating, makes every later onStart dismiss the dialog at once.
 * Ratings of one to three open a feedback email. Ratings of four or five open the app's store page
 * through the store package, and the dialog closes after either path.
 */
package com.mobile.launcher;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class RateDialogFragment extends BaseDialog {

    /**
     * Ranges from 0 (no star chosen) to 5; it is set only by updateStars.
     */
    private int rating = 0;

    /**
     * The list order matters: index i holds star i+1, and updateStars uses this to light the
     * stars.
     */
    private ArrayList<ImageView> starViews;

    @Override
    public void onStart() {
        super.onStart();
        // The flag check comes before any window setup, so a dialog already answered closes as
        // soon as it starts.
        if (LauncherPrefs.getInstance().getBoolean("MAIN_UI_RATE_REQUEST_ALIVE", false)) {
            dismissAllowingStateLoss();
            return;
        }
        Window window = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null && window != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Full width, content height and centered; this needs a live activity and window, and
            // otherwise the defaults stay.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and touches outside are both disabled, so the rate or refuse buttons are the only
        // ways to close the dialog.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return inflater.inflate(R.layout.base_module_fragment_rate, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.title)).setText(ResourceUtil.getString(context, R.string.base_module_rate_title));
        ((TextView) view.findViewById(R.id.desc)).setText(ResourceUtil.getString(context, R.string.base_module_rate_desc));
        ((TextView) view.findViewById(R.id.tv_refuse)).setText(ResourceUtil.getString(context, R.string.base_module_no_thanks));
        view.findViewById(R.id.iv_rate).setOnClickListener(v -> onRateClick(v));
        view.findViewById(R.id.tv_refuse).setOnClickListener(v -> onRefuseClick(v));
        this.starViews = new ArrayList<>();
        this.starViews.add(view.findViewById(R.id.iv_star_1));
        this.starViews.add(view.findViewById(R.id.iv_star_2));
        this.starViews.add(view.findViewById(R.id.iv_star_3));
        this.starViews.add(view.findViewById(R.id.iv_star_4));
        this.starViews.add(view.findViewById(R.id.iv_star_5));
        for (ImageView starImg : this.starViews) {
            starImg.setOnClickListener(v -> onStarClick(v));
        }
    }

    private void onRateClick(View view) {
        submitRating();
    }

    private void onRefuseClick(View view) {
        LauncherPrefs.getInstance().putBoolean("MAIN_UI_RATE_REQUEST_ALIVE", true);
        dismissAllowingStateLoss();
    }

    private void onStarClick(View view) {
        updateStars((ImageView) view);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Added to the back stack with a null name, using the caller's tag.
            ft.add( this, tag).addToBackStack((String) null);
            ft.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void updateStars(ImageView starImg) {
        int id = starImg.getId();
        // A click on star 3 sets rating to 3, so indices 0 to 2 get the selected image and 3 to 4
        // the unselected one. An id that matches no star leaves the rating unchanged but still
        // redraws the stars.
        if (id == R.id.iv_star_1) {
            rating = 1;
        } else if (id == R.id.iv_star_2) {
            rating = 2;
        } else if (id == R.id.iv_star_3) {
            rating = 3;
        } else if (id == R.id.iv_star_4) {
            rating = 4;
        } else if (id == R.id.iv_star_5) {
            rating = 5;
        }
        for (int i = 0; i < this.starViews.size(); i++) {
            this.starViews.get(i).setImageResource(i < rating ? R.drawable.base_module_ic_rate_star_select : R.drawable.base_module_ic_rate_star_unselect);
        }
    }

    private void submitRating() {
        if (getContext() == null) {
            return;
        }
        // With no star chosen, the dialog stays open, the flag is not set and the user is
        // prompted.
        if (rating < 1) {
            DebugLog.showMessage("Rate us first, thank you !");
        } else {
            // The flag is stored before branching, so any submitted rating from 1 to 5 stops the
            // dialog from showing again.
            LauncherPrefs.getInstance().putBoolean("MAIN_UI_RATE_REQUEST_ALIVE", true);
            if (rating < 4) {
                sendFeedbackEmail();
                dismissAllowingStateLoss();
            } else {
                try {
                    // The page is built from this app's own package name.
                    Uri marketUri = Uri.parse("https://market.android.com/details?id=" + getContext().getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // The intent is pinned to the store package, so it opens only when that app is
                    // installed; otherwise, or on any exception, the same message is shown.
                    if (isGooglePlayInstalled(getContext())) {
                        marketIntent.setPackage("com.android.vending");
                        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(marketIntent);
                    } else {
                        DebugLog.showMessage("Latest Google Play is not installed. Please install one.");
                    }
                } catch (Exception ex) {
                    DebugLog.showMessage("Latest Google Play is not installed. Please install one.");
                }
                dismissAllowingStateLoss();
            }
        }
    }

    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // SENDTO with mailto restricts handlers to email apps; if none exists, the exception is
        // caught and the dialog still closes.
        intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtil.getString(getContext(), R.string.base_module_feed_back));
        intent.putExtra(Intent.EXTRA_TEXT, ResourceUtil.getString(getActivity(), R.string.base_module_feed_back_text_1));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static boolean isGooglePlayInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only signal used.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
