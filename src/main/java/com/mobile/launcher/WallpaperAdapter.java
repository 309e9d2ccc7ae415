/*
 * Feeds a RecyclerView grid of wallpaper cards with up to two ad rows spliced in. Positions come
 * from getAdPosition, which puts the ad for adScenes index 0 at position 4 and index 1 at position
 * 9; getItemCount, getItemViewType, getWallpaper and AdSpanSizeLookup all depend on it and must
 * stay in step. Binding runs through the payload overload of onBindViewHolder: a full bind sets a
 * card's lock, gift-countdown or download state, while a payload bind only refreshes the countdown
 * text. Gift countdowns run per-holder Timers whose CountdownTask posts application messages;
 * releaseTimers cancels the ones recorded in timers.
 */
package com.mobile.launcher;

import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Id of the wallpaper whose card shows the check icon instead of the plain downloaded icon.
     */
    private long selectedId;
    private PageFragment host;
    private ArrayList<WallpaperBean> wallpapers;
    /**
     * Countdown timers keyed by the countdown TextView's hashCode, so recording the same holder
     * again replaces its entry instead of adding one.
     */
    private SparseArray<Timer> timers = new SparseArray<>();
    /**
     * Colour resource ids that bindPreview picks from at random for cards that have no palette
     * colour yet.
     */
    private final int[] paletteColors = {
            R.color.theme_module_color_1,
            R.color.theme_module_color_2,
            R.color.theme_module_color_3,
            R.color.theme_module_color_4,
            R.color.theme_module_color_5,
            R.color.theme_module_color_6,
            R.color.theme_module_color_7,
            R.color.theme_module_color_8
    };
    private final BaseLauncherApplication app;
    private WallpaperModule wallpaperModule;
    /**
     * Last ad views attached by onBindViewHolder, kept so clearAds can detach them from whatever
     * container holds them.
     */
    private View adViewOne = null;
    private View adViewTwo = null;
    private boolean pendingRefresh = false;

    /**
     * Ad scenes in display order: index i goes to getAdPosition(i), and the scene stored there
     * decides whether the row uses the first or second ad layout.
     */
    ArrayList<AdEntrance> adScenes;

    /**
     * host.getActivity() must already be a BaseActivity4 here, since it is cast to look up the
     * wallpaper module used by full binds, clicks and setWallpapers.
     */
    public WallpaperAdapter(PageFragment host, long selectedId) {
        this.wallpapers = new ArrayList<>();
        this.selectedId = selectedId;
        this.host = host;
        app = (BaseLauncherApplication) BaseLauncherApplication.getInstance();
        adScenes = new ArrayList<>(2);
        wallpaperModule = (WallpaperModule) ((BaseActivity4) host.getActivity()).getModule("wallpaper_module");
    }

    /**
     * Rebinds everything, so both the previously selected card and the new one redraw their icons.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    public ArrayList<AdEntrance> getAdScenes() {
        return this.adScenes;
    }

    /**
     * Emptying adScenes makes getAdPosition return Integer.MAX_VALUE, which collapses the list to
     * wallpapers only. Removing the children of each ad view's parent frees the ad view to be
     * added to a container again. No notify call is made here, so the screen changes only after
     * the next data-change notification.
     */
    public void clearAds() {
        adScenes.clear();
        if (adViewOne != null && adViewOne.getParent() != null) {
            ((ViewGroup) adViewOne.getParent()).removeAllViews();
        }
        if (adViewTwo != null && adViewTwo.getParent() != null) {
            ((ViewGroup) adViewTwo.getParent()).removeAllViews();
        }
    }

    /**
     * View types match getItemViewType: 0 and 1 inflate the two ad layouts, and any other value
     * inflates a wallpaper card.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder;
        if (viewType == 0) {
            itemHolder = new FirstAdHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.theme_module_theme_item_ad_1, parent, false));
        } else if (viewType == 1) {
            itemHolder = new SecondAdHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.theme_module_theme_item_ad_2, parent, false));
        } else {
            View wallpaperItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_module_item_theme, parent, false);
            itemHolder = new WallpaperViewHolder(wallpaperItem);
        }

        return itemHolder;
    }

    /**
     * Left empty because RecyclerView routes binds to the payload overload below, which handles
     * both full and partial binds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List<Object> payloads) {
        // First ad row: the container is emptied so ads from an earlier bind don't stack, then the
        // current WALLPAPER_LIST_1 ad view is fetched on every bind. Native ad views get the
        // native background and anything else gets the banner background; a null view leaves the
        // container empty.
        if (getItemViewType(position) == 0) {
            FirstAdHolder firstAdHolder = (FirstAdHolder) holder;
            if (firstAdHolder.adContainer.getChildCount() > 0) {
                firstAdHolder.adContainer.removeAllViews();
            }
            adViewOne = app.getADModule().getSceneManager().getScene(AdEntrance.WALLPAPER_LIST_1).getAdView();
            if (adViewOne != null) {
                if (!(adViewOne instanceof NativeAdView)) {
                    firstAdHolder.adContainer.setBackgroundResource(R.drawable.theme_module_shape_banner_bg);
                } else {
                    firstAdHolder.adContainer.setBackgroundResource(R.drawable.theme_module_shape_native_bg);
                }
                firstAdHolder.adContainer.setVisibility(View.VISIBLE);
                // addView requires adViewOne to have no parent; the removal above only covers the
                // case where it sits in this same container.
                firstAdHolder.adContainer.addView(adViewOne);
            }

        } else if (getItemViewType(position) == 1) {
            // Second ad row, handled the same way for WALLPAPER_LIST_2.
            SecondAdHolder secondAdHolder = (SecondAdHolder) holder;
            if (secondAdHolder.adContainer.getChildCount() > 0) {
                secondAdHolder.adContainer.removeAllViews();
            }
            adViewTwo = app.getAdSceneManager().getScene(AdEntrance.WALLPAPER_LIST_2).getAdView();
            if (adViewTwo != null) {
                if (!(adViewTwo instanceof NativeAdView)) {
                    secondAdHolder.adContainer.setBackgroundResource(R.drawable.theme_module_shape_banner_bg);
                } else {
                    secondAdHolder.adContainer.setBackgroundResource(R.drawable.theme_module_shape_native_bg);
                }
                secondAdHolder.adContainer.setVisibility(View.VISIBLE);
                secondAdHolder.adContainer.addView(adViewTwo);
            }
        } else {
            final WallpaperBean wallpaper = getWallpaper(position);
            WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
            // A non-empty payload marks a partial update. Only the countdown is started or
            // refreshed: the text shows the formatted remaining time while more than 1000 ms are
            // left and is hidden otherwise. The click handler, image and icons keep their earlier
            // binding.
            if (!payloads.isEmpty()) {
                if (viewHolder.startCountdown()) {
                    timers.put(viewHolder.countdownText.hashCode(), viewHolder.countdownTimer);
                    WallpaperModule wallpaperModule = (WallpaperModule) BaseLauncherApplication.getInstance().getSubModule("wallpaper_module");
                    long remainThresHoldTime = wallpaperModule.getTimeUntilGift();
                    if (remainThresHoldTime > 1000) {
                        viewHolder.countdownText.setText(FormatUtils.formatDuration(remainThresHoldTime));
                        viewHolder.countdownText.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.countdownText.setVisibility(View.GONE);
                    }
                }
            } else {
                // The lambda captures this bind's wallpaper and position, so a recycled holder
                // gets a new listener on every full bind.
                viewHolder.root.setOnClickListener((v) -> onItemClick(wallpaper, position, v));
                bindPreview(wallpaper, viewHolder.thumbnail, viewHolder.descBackground);

                // The tag is set to 0 on every full bind and to 1 only in the gift branch, which
                // marks the holder showing the gift countdown.
                viewHolder.countdownText.setTag(0);
                viewHolder.titleLayout.setVisibility(View.VISIBLE);

                // Download record for this id. A null record is treated the same as state 4 in the
                // plain branch below.
                WallpaperOffsetBean wallpaperOffset = (WallpaperOffsetBean) wallpaperModule.getDownloader().getItemById(wallpaper.getId());
                // Exactly one of three states applies: a locked pro wallpaper for a
                // non-subscriber, the gift card at position 1 before the threshold is reached, or
                // the plain card. Each branch sets visibility on the views it uses, because the
                // holder may have shown another state before.
                if ("pro".equals(wallpaper.getType()) && wallpaper.isLock()
                        && !app.isbSubscription()) {

                    viewHolder.progressBar.setVisibility(View.GONE);
                    // Stops any countdown left over from a gift card this holder showed earlier.
                    viewHolder.stopCountdown();
                    viewHolder.countdownText.setVisibility(View.GONE);

                    viewHolder.videoSignText.setVisibility(View.VISIBLE);
                    viewHolder.videoSignText.setText(
                            ResourceUtil.getString(app, R.string.theme_module_watch_video_to_unlock_theme));

                    viewHolder.lockIcon.setVisibility(View.VISIBLE);

                    viewHolder.downloadIcon.setVisibility(View.GONE);

                    viewHolder.descBackground.setVisibility(View.VISIBLE);
                } else if ("gift".equals(wallpaper.getType()) && position == 1 && !wallpaperModule.isThresholdReached()) {
                    // startCountdown returns false when no time remains; in that case nothing is
                    // recorded and the text keeps its previous visibility.
                    if (viewHolder.startCountdown()) {
                        timers.put(viewHolder.countdownText.hashCode(), viewHolder.countdownTimer);
                        WallpaperModule wallpaperModule = (WallpaperModule) BaseLauncherApplication.getInstance().getSubModule("wallpaper_module");
                        long remainThresHoldTime = wallpaperModule.getTimeUntilGift();

                        if (remainThresHoldTime > 1000) {
                            viewHolder.countdownText.setText(FormatUtils.formatDuration(remainThresHoldTime));
                            viewHolder.countdownText.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.countdownText.setVisibility(View.GONE);
                        }
                    }
                    // Shows the ring that startCountdown filled. The title is hidden and the
                    // description background is made invisible below.
                    viewHolder.progressBar.setVisibility(View.VISIBLE);

                    viewHolder.countdownText.setTag(1);

                    viewHolder.lockIcon.setVisibility(View.GONE);

                    viewHolder.videoSignText.setVisibility(View.GONE);

                    viewHolder.titleLayout.setVisibility(View.GONE);

                    viewHolder.descBackground.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                    viewHolder.stopCountdown();
                    viewHolder.countdownText.setVisibility(View.GONE);

                    viewHolder.lockIcon.setVisibility(View.GONE);

                    viewHolder.downloadIcon.setVisibility(View.VISIBLE);

                    viewHolder.videoSignText.setVisibility(View.GONE);

                    viewHolder.descBackground.setVisibility(View.INVISIBLE);

                    // No record, or state 4, shows the downloaded or download icon according to
                    // the bean's flag, switched to the check icon for selectedId. State 5 stores
                    // the record as the root's tag and leaves the icon image as it was. Any other
                    // state shows the download icon.
                    if (wallpaperOffset == null || wallpaperOffset.getState() == 4) {
                        viewHolder.downloadIcon.setImageResource(wallpaper.isHasDownload() ?
                                R.drawable.theme_module_ic_downloaded_normal : R.drawable.theme_module_ic_download);
                        viewHolder.downloadIcon.setVisibility(View.VISIBLE);
                        if (wallpaper.getId() == selectedId) {
                            viewHolder.downloadIcon.setImageResource(R.drawable.theme_module_ic_downloaded_check);
                        }
                    } else {
                        if (wallpaperOffset.getState() == 5) {
                            viewHolder.root.setTag(wallpaperOffset);
                        } else {
                            viewHolder.downloadIcon.setImageResource(R.drawable.theme_module_ic_download);
                        }
                    }

                }

                // Id 10001 always shows the downloaded or check icon, overriding the branch above.
                // Only the image changes, so a branch that hid the icon keeps it hidden.
                if (wallpaper.getId() == 10001L) {
                    viewHolder.downloadIcon.setImageResource(wallpaper.getId() == selectedId ? R.drawable.theme_module_ic_downloaded_check : R.drawable.theme_module_ic_downloaded_normal);
                }

                // Sub wallpapers show their badge and hide the video label, even when the pro
                // branch has just set it.
                if ("sub".equals(wallpaper.getType())) {
                    viewHolder.subSignIcon.setVisibility(View.VISIBLE);
                    viewHolder.videoSignText.setVisibility(View.GONE);
                } else {
                    viewHolder.subSignIcon.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Holder for the first ad row; adContainer receives the ad view on each bind.
     */
    static class FirstAdHolder extends RecyclerView.ViewHolder {
        ViewGroup adContainer;

        FirstAdHolder(View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView.findViewById(R.id.layout_ad_container_1);
        }
    }

    static class SecondAdHolder extends RecyclerView.ViewHolder {
        protected ViewGroup adContainer;

        SecondAdHolder(View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView.findViewById(R.id.layout_ad_container_2);
        }
    }

    /**
     * Runs on the Timer's own thread and touches no views. While more than 1000 ms remain it posts
     * an update message through the application. Once time runs out it posts the finished message
     * and cancels the timer it was given, which stops further runs.
     */
    static class CountdownTask extends TimerTask {

        private Timer timer;

        CountdownTask(Timer timer) {
            this.timer = timer;
        }

        @Override
        public void run() {
            WallpaperModule wallpaperModule = (WallpaperModule) BaseLauncherApplication.getInstance().getSubModule("wallpaper_module");
            long remainThresHoldTime = wallpaperModule.getTimeUntilGift();
            if (remainThresHoldTime > 1000) {
                BaseLauncherApplication.getInstance().handleMobEmptyMessage(R.id.msg_gift_wallpaper_count_down_update);
            } else {
                BaseLauncherApplication.getInstance().handleMobEmptyMessage(R.id.msg_gift_wallpaper_count_down);
                timer.cancel();
            }
        }
    }

    /**
     * Card holder that owns at most one countdown Timer; started keeps a rebind from scheduling a
     * second one.
     */
    static class WallpaperViewHolder extends RecyclerView.ViewHolder {

        View root;
        private Timer countdownTimer;
        private ImageView thumbnail;
        private TextView titleText;
        private ImageView downloadIcon;
        private View lockIcon;
        private TextView videoSignText;
        private ImageView subSignIcon;
        private ViewGroup descBackground;
        private CircleProgressBar progressBar;
        private TextView countdownText;
        private View titleLayout;
        private boolean started;

        WallpaperViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.root);
            thumbnail = itemView.findViewById(R.id.iv_call_pic);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            downloadIcon = itemView.findViewById(R.id.iv_download);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            videoSignText = (TextView) itemView.findViewById(R.id.tv_video_sign);
            subSignIcon = (ImageView) itemView.findViewById(R.id.iv_sub_sign);
            descBackground = (ViewGroup) itemView.findViewById(R.id.item_desc_bg);
            progressBar = itemView.findViewById(R.id.v_mask);
            countdownText = itemView.findViewById(R.id.tv_countdown);
            titleLayout = itemView.findViewById(R.id.layout_title);
        }

        boolean startCountdown() {
            // Already running: returns at once without refreshing the progress ring.
            if (started) return true;
            WallpaperModule wallpaperModule = (WallpaperModule) BaseLauncherApplication.getInstance().getSubModule("wallpaper_module");
            long remainThresHoldTime = wallpaperModule.getTimeUntilGift();
            // Share of the one-day (86400000 ms) wait that has passed, shown as at least 17%.
            int percent = (int) (((86400000L - remainThresHoldTime) * 100) / 86400000L);
            // Worked numbers: 12 h left (43200000 ms) gives 50, drawn as 180; 20 h left gives 16,
            // which is raised to 17 and drawn as 61. More than a day left gives a negative share,
            // which this also raises to 17.
            if (percent <= 17) {
                percent = 17;
            }
            progressBar.setProgress((int) (percent * 3.6));

            // Zero remaining returns false without creating a timer, though the ring was still
            // updated above.
            if (remainThresHoldTime == 0) {
                started = false;
                return false;
            }
            // Drops any stale timer so that only one ticks for this holder.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            countdownTimer = new Timer();
            // The first run is immediate, then one runs every 1000 ms. The task holds the timer so
            // it can cancel it when time runs out.
            countdownTimer.schedule(new CountdownTask(countdownTimer), 0, 1000);
            started = true;
            return true;
        }

        /**
         * Clears started, so a later startCountdown creates a new timer.
         */
        void stopCountdown() {
            started = false;
            // The countdown text is hidden here only when a timer existed; the bind branches also
            // hide it themselves.
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
                countdownText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancels every recorded timer but leaves the entries in place. Cancelling a Timer again has
     * no effect, so calling this twice does no harm.
     */
    public void releaseTimers() {
        if (timers == null) {
            return;
        }
        for (int i = 0; i < timers.size(); i++) {
            Timer timer = timers.valueAt(i);
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Ad rows take 2 spans and cards take 1; the lookup reads this adapter's adScenes afresh on
     * each call.
     */
    public void setSpanLookup(GridLayoutManager manager) {
        manager.setSpanSizeLookup(new AdSpanSizeLookup(this));
    }

    /**
     * The gift card at position 1 ignores taps until the threshold is reached. Otherwise the
     * wallpaper id is passed to ActivitySub902 with request code 1001, and host.getContext() must
     * be a BaseActivity4 for the cast.
     */
    private void onItemClick(final WallpaperBean wallpaper, int position, View view) {
        if ("gift".equals(wallpaper.getType()) && position == 1 && !wallpaperModule.isThresholdReached()) {
            return;
        }
        Intent intent = new Intent(host.getContext(), ActivitySub902.class);
        intent.putExtra("EXTRA_KEY_WALLPAPER", wallpaper.getId());
        ((BaseActivity4) host.getContext()).startActivityAnim(intent, 1001);
    }


    /**
     * Maps an adapter position to a wallpaper index by subtracting the ad rows before it. With ads
     * at 4 and 9, position 3 gives index 3, 5 gives 4, and 10 gives 8. With one ad the second
     * position is Integer.MAX_VALUE, so every position after 4 subtracts 1.
     */
    private WallpaperBean getWallpaper(int position) {
        if (this.adScenes.size() == 0) {
            return this.wallpapers.get(position);
        }

        int firstPosition = getAdPosition(0);
        int secondPosition = getAdPosition(1);
        if (position < firstPosition) {
            return this.wallpapers.get(position);
        } else if (position > firstPosition && position < secondPosition) {
            return this.wallpapers.get(position - 1);
        } else {
            return this.wallpapers.get(position - 2);
        }
    }

    /**
     * Unlocks every wallpaper with this id, duplicates included, then rebinds all rows.
     */
    public void unlockWallpaper(long id) {
        for (WallpaperBean w : wallpapers) {
            if (w.getId() == id) {
                w.setLock(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter keeps the caller's list itself, and wallpapers whose id is in the loader's theme
     * id list are unlocked in place. A null or empty id list skips the loop but still refreshes.
     */
    public void setWallpapers(ArrayList<WallpaperBean> wallpapers) {
        ArrayList<Integer> lockWallpaperIds = wallpaperModule.getResourceLoader().getThemeIds();
        this.wallpapers = wallpapers;
        if (null == lockWallpaperIds || lockWallpaperIds.size() == 0) {
            notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < this.wallpapers.size(); i++) {
            for (int j = 0; j < lockWallpaperIds.size(); j++) {
                if (lockWallpaperIds.get(j) == this.wallpapers.get(i).getId()) {
                    this.wallpapers.get(i).setLock(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * An ad row counts only when enough rows come before it. 10 wallpapers with two ads pass 4 <=
     * 10 and 9 <= 11, giving 12 rows. 4 wallpapers pass 4 <= 4 but not 9 <= 5, giving 5 rows. 3
     * wallpapers get no ad rows. An empty list gives 0 even with ads.
     */
    @Override
    public int getItemCount() {
        if (this.wallpapers == null || this.wallpapers.size() == 0) {
            return 0;
        }
        int count = this.wallpapers.size();
        for (int i = 0; i < adScenes.size(); i++) {
            if (getAdPosition(i) <= this.wallpapers.size() + i) {
                count++;
            }
        }
        return count;
    }

    /**
     * The type follows the scene stored at the matched index, not the index itself, so the row at
     * 4 uses the second ad layout if WALLPAPER_LIST_2 was added first. Positions matching no ad,
     * or an ad holding another scene, are cards (type 2).
     */
    @Override
    public int getItemViewType(int position) {
        if (adScenes.isEmpty()) {
            return 2;
        }
        for (int i = 0; i < adScenes.size(); i++) {
            if (position == getAdPosition(i)) {
                if (adScenes.get(i) == AdEntrance.WALLPAPER_LIST_1) {
                    return 0;
                } else if (adScenes.get(i) == AdEntrance.WALLPAPER_LIST_2) {
                    return 1;
                }
            }
        }
        return 2;
    }

    // Ad rows sit at fixed list positions 4 and 9.
    int getAdPosition(int adPosition) {
        int adCount = adScenes.size();
        // Without scenes, every index maps to Integer.MAX_VALUE, which no position matches.
        if (adCount == 0) {
            return Integer.MAX_VALUE;
        }
        switch (adPosition) {
            case 0:
                return 4;
            case 1:
                // With a single scene, index 1 falls through to default, so the second ad row
                // never appears.
                if (adCount > 1) {
                    return 9;
                }
            default:
                return Integer.MAX_VALUE;
        }
    }

    private void bindPreview(WallpaperBean wallpaper, ImageView thumbnail, ViewGroup backgroundView) {
        // Sub wallpapers hide the coloured background. Other cards get a palette colour, chosen at
        // random from paletteColors the first time (palette 0) and stored on the bean so rebinding
        // keeps the same colour.
        if ("sub".equals(wallpaper.getType())) {
            backgroundView.setVisibility(View.GONE);
        } else {
            if (wallpaper.getPalette() == 0) {
                int color = app.getResources().getColor(paletteColors[RandomUtil.getSharedRandom().nextInt(paletteColors.length)]);
                backgroundView.setBackgroundColor(color);
                wallpaper.setPalette(color);
            } else {
                backgroundView.setBackgroundColor(wallpaper.getPalette());
            }
        }
        // Ids below 19999 load the bundled default image; other ids load the bean's preview URL.
        if (wallpaper.getId() < 19999L) {
            Glide.with(host.getActivity())
                    .load(R.drawable.theme_module_default_wp)
                    .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(thumbnail);
        } else {
            Glide.with(host.getActivity())
                    .load(wallpaper.getPreImageUrl()).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(thumbnail);
        }
    }
}
