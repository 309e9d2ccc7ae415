/*
 * Renders the caller-theme preview: a lock layer, download progress, an apply button, and a muted
 * looping video played in a VideoPlayerLayout. The presenter drives it through onFlush event
 * codes, and taps are sent back to the presenter. Applying a theme starts a permission request in
 * the presenter; a grant returns as event 4. Event 0 must arrive first, since most handlers read
 * showItem.
 */
package com.mobile.launcher;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.video.VideoListener;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class CallerPreviewView extends BaseCustomView<CallerPreviewPresenter, BaseLauncherApplication> implements VideoListener {
    private CallerThemeItem showItem;
    /**
     * Records whether the overlay controls are slid out; it flips on every tap on the video.
     */
    private boolean uiHidden = false;

    private CallerModule callerModule;
    private VideoPlayerLayout videoLayout;

    private NumberProgressBar progressBar;

    public CallerPreviewView(Context context) {
        super(context);

        this.callerModule = (CallerModule) store.getSubModule("caller_module");
    }

    @Override
    public int init() {
        return R.layout.caller_module_activity_caller_preview;
    }

    @Override
    public void initView(final View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(v -> onBackClicked(v));

        FrameLayout exoLayout = (FrameLayout) findViewById(R.id.layout_exo);
        // The player layout is built in code and placed into the layout_exo frame from the XML.
        videoLayout = new VideoPlayerLayout(activity);
        exoLayout.addView(videoLayout);

        progressBar = (NumberProgressBar) findViewById(R.id.pb_number);
    }

    private void onBackClicked(View view) {
        activity.finish();
    }

    @Override
    public void onFlush(int event, Object obj) {
        if (event == 0) {
            this.showItem = (CallerThemeItem) obj;
            this.bindShowItem(showItem);
        } else if (event == 2) {
            this.showLockLayer();
        } else if (event == 1) {
            this.setPreviewUIVisible((Integer) obj);
        } else if (event == 4) {
            this.applyTheme();
        } else if (event == 3) {
            this.refreshButtonState();
        } else if (event == 5) {
            // The progress bar carries the download item as its tag.
            progressBar.setTag(obj);
            progressBar.setVisibility(VISIBLE);
        } else if (event == 6) {
            this.showVideoPreview();
        } else if (event == 7) {
            findViewById(R.id.pb_loading_ad_video).setVisibility(INVISIBLE);
            // The cast requires the CALLER_UNLOCK scene to be an UnlockAdController.
            UnlockAdController rewardAdController = (UnlockAdController) store.getADModule().getSceneManager().getScene(AdEntrance.CALLER_UNLOCK);
            rewardAdController.playRewardVideo();
        } else if (event == 8) {
            this.showUnlockedState();
        } else if (event == 9) {
            findViewById(R.id.pb_loading_ad_video).setVisibility(INVISIBLE);
        }
    }

    private void showUnlockedState() {
        findViewById(R.id.layout_lock).setVisibility(GONE);
        setPreviewUIVisible(VISIBLE);
        // Stores the unlocked theme among the recent items and announces the unlock with the theme
        // id in obj.
        callerModule.getPreferences().addRecentItem((int) showItem.getId());

        Message message = Message.obtain();
        message.what = R.id.msg_unlock_pro_caller;
        message.obj = showItem.getId();
        store.handleMobMessage(message);
    }

    private void refreshButtonState() {
        // Each call first clears the lock layer and hides progress, then picks exactly one branch.
        findViewById(R.id.layout_lock).setVisibility(GONE);
        DownloadItem downloadItem = (DownloadItem) callerModule.getDownloadLoader().getItemById(this.showItem.getId());

        progressBar.setVisibility(GONE);
        // Branch order matters: state 5 only shows progress; any other state except 4 asks the
        // module to restore the download; next, a file already on disk starts the preview; and
        // with no item at all, a new download is requested.
        if (downloadItem != null && downloadItem.getState() == 5) {
            progressBar.setVisibility(VISIBLE);
            findViewById(R.id.tv_apply).setVisibility(View.INVISIBLE);
            progressBar.setTag(downloadItem);
        } else if (downloadItem != null && downloadItem.getState() != 4) {
            callerModule.sendDownloadRestore(downloadItem);
            progressBar.setVisibility(VISIBLE);
            progressBar.setTag(downloadItem);
            findViewById(R.id.tv_apply).setVisibility(View.INVISIBLE);
            findViewById(R.id.iv_preview).setVisibility(GONE);
        } else if (callerModule.getFileManager().isDownloaded(this.showItem.getId())) {
            this.showVideoPreview();
        } else if (downloadItem == null || downloadItem.getState() == 9) {
            callerModule.requestDownload(this.showItem, CounterFactory.newCounter());
            progressBar.setVisibility(VISIBLE);
            findViewById(R.id.tv_apply).setVisibility(View.INVISIBLE);
        }

        // Runs after every branch, so the current theme's button is always restyled even while a
        // download is in progress.
        markCurrentTheme();

        View view = findViewById(R.id.answer);
        ViewAnimations.createFloatingAnimation(view);
    }

    private void markCurrentTheme() {
        CallerPreferences preferenceHelper = callerModule.getPreferences();
        // The saved current theme id is compared with this item; on a match the apply button is
        // disabled and relabeled.
        if (this.showItem.getId() == preferenceHelper.getCurrentCallerItem()) {
            final TextView textView = (TextView) findViewById(R.id.tv_apply);
            textView.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.text_gray));
            textView.setText(formatString(R.string.caller_module_current_theme));
            textView.setBackground(getResources().getDrawable(R.drawable.caller_module_bg_current_theme));
        }
    }


    private void applyTheme() {
        TextView textView = (TextView) findViewById(R.id.tv_apply);
        CallerPreferences preferences = callerModule.getPreferences();
        // The selection is saved before the message is posted, so markCurrentTheme sees this theme
        // as current from then on.
        preferences.setCurrentCallerItem((int) showItem.getId());

        textView.setEnabled(false);
        textView.setTextColor(getResources().getColor(R.color.text_gray));
        textView.setBackground(getResources().getDrawable(R.drawable.caller_module_bg_current_theme));

        Message message = Message.obtain();
        message.what = R.id.msg_apply_caller;
        // The id travels in arg2, not in obj.
        message.arg2 = (int) showItem.getId();
        store.handleMobMessage(message);

        textView.setText(formatString(R.string.caller_module_current_theme));
    }


    /**
     * The argument is a View visibility constant and is applied to the number, name, avatar and
     * apply button. The placeholder number and name text is reset on every call.
     */
    private void setPreviewUIVisible(int visible) {
        TextView tvNumber = (TextView) findViewById(R.id.tv_phone_number);
        tvNumber.setVisibility(visible);
        tvNumber.setText(formatString(R.string.caller_module_default_phone));

        TextView tvName = (TextView) findViewById(R.id.tv_phone_name);
        tvName.setText(formatString(R.string.caller_module_default_name));
        tvName.setVisibility(visible);

        findViewById(R.id.iv_default_avatar).setVisibility(visible);
        findViewById(R.id.tv_apply).setVisibility(visible);
    }

    private void showLockLayer() {
        findViewById(R.id.layout_lock).setVisibility(VISIBLE);
        findViewById(R.id.tv_caller_unlock).setOnClickListener(v -> onUnlockClicked(v));

        TextView tvTip = (TextView) findViewById(R.id.tv_lock_tip);

        String tipText;
        // The tip wording depends on whether the ad channel is "organic"; the chosen string is
        // parsed as HTML.
        if ("organic".equals(AdSdkManager.getInstance().getChannel())) {
            tipText = formatString(R.string.caller_module_watch_video_to_unlock_theme_org);
        } else {
            tipText = formatString(R.string.caller_module_watch_video_to_unlock_theme);
        }

        findViewById(R.id.tv_apply).setVisibility(INVISIBLE);

        tvTip.setText(Html.fromHtml(tipText));
    }

    private void onUnlockClicked(View view) {
        // The spinner is shown before the presenter is asked, and it stays until event 7 or 9
        // hides it, even when the presenter ignores a repeat tap.
        findViewById(R.id.pb_loading_ad_video).setVisibility(VISIBLE);
        presenter.onUnlockClicked();
    }


    private void bindShowItem(final CallerThemeItem showItem) {
        TextView buttonApply = (TextView) findViewById(R.id.tv_apply);
        buttonApply.setText(formatString(R.string.caller_module_apply));
        buttonApply.setOnClickListener(v -> onApplyClicked(v));

        // This may start the video at once when the file is already downloaded, so the button text
        // and listener are set first.
        this.refreshButtonState();

        ImageLoadUtils.loadImageWithPlaceholder(showItem.getPreImageUrl(), (ImageView) findViewById(R.id.iv_preview),
                R.drawable.caller_module_bg_splash_app, activity);
    }

    private void onApplyClicked(View view) {
        // The presenter's grant handler applies the theme through event 4 once READ_PHONE_STATE is
        // granted.
        presenter.requestPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }


    private void showVideoPreview() {
        findViewById(R.id.pb_loading_ad_video).setVisibility(GONE);
        findViewById(R.id.iv_preview).setVisibility(GONE);

        // A locked pro theme keeps its apply button hidden unless the user has a subscription.
        if ("pro".equals(showItem.getType()) && showItem.isSelectable()) {
            if (!this.store.isbSubscription()) {
                findViewById(R.id.tv_apply).setVisibility(INVISIBLE);
            } else {
                findViewById(R.id.tv_apply).setVisibility(VISIBLE);
            }
        } else {
            findViewById(R.id.tv_apply).setVisibility(VISIBLE);
        }


        this.playVideo();
    }


    private void playVideo() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this.activity);

        // A new player is built on every call; setPlayer releases the one it replaces, and
        // setRenderType only takes effect the first time.
        SimpleExoPlayer exoPlayer = ExoPlayerFactory.newSimpleInstance(this.activity, trackSelector);
        videoLayout.setRenderType(this.store, VideoPlayerLayout.RENDER_SURFACE_VIEW);
        videoLayout.setPlayer(exoPlayer);
        Uri uri = this.callerModule.getFileManager().getDownloadFileUri(this.showItem.getId());
        // Without a downloaded file, the player stays attached but is never prepared, so nothing
        // plays.
        if (uri == null) {
            return;
        }

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.store, "as");

        ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(dataSourceFactory);
        ExtractorMediaSource extractorMediaSource = factory.createMediaSource(uri);
        exoPlayer.prepare(extractorMediaSource);

        // The preview is muted, loops forever, and starts as soon as it is ready.
        exoPlayer.setVolume(0);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.addVideoListener(this);
        exoPlayer.setPlayWhenReady(true);

        videoLayout.setOnClickListener(v -> onPreviewClicked(v));
    }

    private void onPreviewClicked(View view) {
        this.toggleUi();
    }


    private void toggleUi() {

        // Animation direction depends on uiHidden, and the flag is flipped only after the
        // animations start.
        if (uiHidden) {
            ViewAnimations.slideFromRight(findViewById(R.id.iv_back), true);
            ViewAnimations.slideFromTop(findViewById(R.id.tv_apply), true);
            ViewAnimations.slideFromTop(findViewById(R.id.pb_number), true);
        } else {
            ViewAnimations.slideFromLeft(findViewById(R.id.iv_back), false);
            ViewAnimations.slideFromBottom(findViewById(R.id.tv_apply), false);
            ViewAnimations.slideFromBottom(findViewById(R.id.pb_number), false);
        }

        uiHidden = !uiHidden;
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onRenderedFirstFrame() {

    }
}
