/*
 * Feeds a two-column theme grid in which up to two ad rows sit among the caller theme items. Ad
 * entrances are added to adSlots from outside, and a slot's index, not its entrance, fixes its
 * row: index 0 is at position 4 and index 1 at position 9. getItemCount, getItemViewType,
 * getItemAt and CallerSpanSizeLookup all build on getAdSlotPosition, so they must change together.
 * setItems supplies the items and clears the selectable flag for ids in the module's recent-items
 * preference. themeCallerId picks which item shows the current marker.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.mobile.launcher.AppConstants.DrawableIds;
import com.mobile.launcher.AppConstants.LayoutIds;
import com.mobile.launcher.AppConstants.MessageCodes;

import java.util.ArrayList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CallerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Id of the theme that gets the current marker. Each item's id is compared with it during
     * binding, and setThemeCallerId replaces it.
     */
    private int themeCallerId;

    private CallerActivity context;

    /**
     * Resolved once in the constructor. It supplies the download loader read during binding and
     * the preferences read by setItems.
     */
    private CallerModule callerModule;

    private final BaseLauncherApplication app;
    private ArrayList<CallerThemeItem> items = new ArrayList<>();

    /**
     * Entrances in the order they were added. The field is package-visible so CallerSpanSizeLookup
     * can read it, and CallerMainView changes it directly through getAdSlots.
     */
    ArrayList<AdEntrance> adSlots;

    public CallerListAdapter(CallerActivity context, int themeCallerId) {
        this.themeCallerId = themeCallerId;

        this.context = context;
        this.app = (BaseLauncherApplication) context.getApplication();
        this.callerModule = (CallerModule) this.app.getSubModule("caller_module");
        this.adSlots = new ArrayList<>(2);
    }

    public void setThemeCallerId(int themeCallerId) {
        this.themeCallerId = themeCallerId;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the field itself, not a copy. Callers that add entrances to it must call
     * notifyDataSetChanged themselves.
     */
    public ArrayList<AdEntrance> getAdSlots() {
        return adSlots;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 0 and 1 are the two ad layouts. Any other value is a theme item; see
        // getItemViewType.
        if (viewType == 0) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.caller_module_caller_item_ad_1, parent, false);
            return new AdContainerOneHolder(adView);
        }
        if (viewType == 1) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.caller_module_caller_item_ad_2, parent, false);
            return new AdContainerTwoHolder(adView);
        }
        View view = LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds.caller_module_item_caller, parent, false);
        return new CallerItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.getItemViewType(position);
        if (type == 0) {
            AdContainerOneHolder adHolder = (AdContainerOneHolder) holder;
            // Holders are recycled, so an ad view left from an earlier bind is removed before the
            // current one is attached.
            if (adHolder.adContainer.getChildCount() > 0) adHolder.adContainer.removeAllViews();
            // The view is taken from the CALLER_LIST_1 scene at bind time. When the scene returns
            // null, the container stays empty and its visibility is left as it was.
            View adView = this.app.getADModule().getAdSceneManager().getScene(AdEntrance.CALLER_LIST_1).getAdView();
            if (adView != null) {
                adHolder.adContainer.setVisibility(View.VISIBLE);
                adHolder.adContainer.addView(adView);
            }
        } else if (this.getItemViewType(position) == 1) {
            AdContainerTwoHolder adHolder = (AdContainerTwoHolder) holder;
            if (adHolder.adContainer.getChildCount() > 0) adHolder.adContainer.removeAllViews();
            View adView = this.app.getADModule().getAdSceneManager().getScene(AdEntrance.CALLER_LIST_2).getAdView();
            if (adView != null) {
                adHolder.adContainer.setVisibility(View.VISIBLE);
                adHolder.adContainer.addView(adView);
            }
        } else {
            // Maps the adapter position back to an index in items by skipping the ad rows before
            // it.
            final CallerThemeItem item = this.getItemAt(position);
            CallerItemHolder viewHolder = (CallerItemHolder) holder;

            viewHolder.root.setOnClickListener(v -> CallerListAdapter.this.openCallerDetail(item, v));

            ImageLoadUtils.loadRoundedImage(
                    item.getPreImageUrl(), viewHolder.picView, context);
            this.loadImage(
                    DrawableIds.caller_module_bg_caller_theme_place_holder,
                    viewHolder.picBgView, context);

            // Download record for this item, or null when the loader has none. It decides between
            // showing the current marker and setting the tag below.
            DownloadItem downloadItem = (DownloadItem) this.callerModule.getDownloadLoader().getItemById(item.getId());

            viewHolder.downloadIcon.setVisibility(item.isHasDownload() ? View.GONE : View.VISIBLE);

            viewHolder.currentIcon.setVisibility(View.GONE);
            // The lock shows only for type "pro" items that are still flagged selectable while
            // isbSubscription() is false. unlockItem and setItems clear that flag, which hides the
            // lock.
            if ("pro".equals(item.getType()) && item.isSelectable() && !((BaseLauncherApplication) this.context.getApplication()).isbSubscription()) {
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lockIcon.setVisibility(View.GONE);

                // The current-theme marker is shown only when there is no download record or its
                // state is 4.
                if (downloadItem == null || downloadItem.getState() == 4) {
                    if (item.getId() == this.themeCallerId) {
                        viewHolder.currentIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.currentIcon.setVisibility(View.GONE);
                    }
                } else if (downloadItem.getState() == 5) {
                    // In this state the record is kept on the root view as its tag, and the marker
                    // stays hidden.
                    viewHolder.root.setTag(downloadItem);
                }
            }
            viewHolder.vipAngleIcon.setVisibility("subs".equals(item.getType()) ? View.VISIBLE : View.GONE);
        }

    }

    private void openCallerDetail(CallerThemeItem item, View v) {
        // Opens the detail screen with the item as an extra, starting it through the activity's
        // animated launcher with request code 1001.
        Intent intent = new Intent(this.context, ActivitySub502.class);
        intent.putExtra("EXTRA_KEY_CALLER_SHOW_ITEM", item);
        context.startActivityAnim(intent, 1001);
    }

    public void setupSpanLookup(GridLayoutManager manager) {
        // Must be installed on the same manager the RecyclerView uses, so that ad rows span both
        // columns.
        manager.setSpanSizeLookup(new CallerSpanSizeLookup(this));
    }

    /**
     * Example with two slots (rows 4 and 9): position 3 gives items[3], position 5 gives items[4]
     * and position 10 gives items[8]. With one slot, ad2Pos is Integer.MAX_VALUE, so every
     * position after 4 subtracts one. onBindViewHolder calls this only for type 2 rows.
     */
    private CallerThemeItem getItemAt(int position) {
        if (this.adSlots.size() == 0) return this.items.get(position);
        int ad1Pos = this.getAdSlotPosition(0);
        int ad2Pos = this.getAdSlotPosition(1);
        if (position < ad1Pos) {
            return this.items.get(position);
        } else if (position > ad1Pos && position < ad2Pos) {
            return this.items.get(position - 1);
        } else {
            return this.items.get(position - 2);
        }
    }

    /**
     * Clears the selectable flag on every item with this id, which hides its lock on the next
     * bind. An unknown id changes nothing, but the list still rebinds.
     */
    public void unlockItem(long id) {
        for (CallerThemeItem item : items) {
            if (item.getId() == id) item.setSelectable(false);
        }
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<CallerThemeItem> items) {
        // Ids from the caller module's recent-items preference. Matching items lose their
        // selectable flag, the same way unlockItem clears it.
        ArrayList<Integer> unlockedItems = this.callerModule.getPreferences().getRecentItems();

        this.items = items;
        if (unlockedItems == null || unlockedItems.size() == 0) {
            this.notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < this.items.size(); i++) {
            for (int j = 0; j < unlockedItems.size(); j++) {
                if (unlockedItems.get(j) == this.items.get(i).getId()) {
                    this.items.get(i).setSelectable(false);
                }
            }
        }


        this.notifyDataSetChanged();
    }

    public void clearAdSlots() {
        adSlots.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one row per ad slot that has its items before it. An empty or null item list gives
        // 0 even with slots present.
        if (items == null || items.size() == 0) return 0;
        // Example: 10 items with two slots checks 4 <= 10, giving 11, then 9 <= 11, giving 12
        // rows. With 3 items and one slot, 4 > 3, so the count stays 3 and no ad row appears.
        int count = items.size();
        for (int i = 0; i < this.adSlots.size(); i++) {
            if (getAdSlotPosition(i) <= count) count++;
        }
        return count;
    }

    /**
     * Returns 0 for a CALLER_LIST_1 slot and 1 for a CALLER_LIST_2 slot, whichever index that slot
     * has. Every other position is a theme item, type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (adSlots.isEmpty()) {
            return 2;
        } else {
            // exist one ad
            for (int i = 0; i < adSlots.size(); i++) {
                if (position == getAdSlotPosition(i)) {
                    // check ad
                    if (adSlots.get(i) == AdEntrance.CALLER_LIST_1) return 0;
                    else if (adSlots.get(i) == AdEntrance.CALLER_LIST_2) return 1;
                }
            }
            return 2;
        }
    }

    // Ads sit at fixed list positions; Integer.MAX_VALUE means the slot is not shown
    final int getAdSlotPosition(int slotIndex) {
        // Slot 1 gets row 9 only once a second entrance is in the list. Which entrance fills a
        // slot does not change its row.
        int count = adSlots.size();
        if (count == 0) return Integer.MAX_VALUE;
        switch (slotIndex) {
            case 0: {
                return 4;
            }
            case 1: {
                if (count > 1) return 9;
                else return Integer.MAX_VALUE;
            }
            default:
                return Integer.MAX_VALUE;
        }
    }

    static class AdContainerOneHolder extends RecyclerView.ViewHolder {
        protected ViewGroup adContainer;

        AdContainerOneHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(MessageCodes.layout_ad_container_1);
        }
    }

    static class AdContainerTwoHolder extends RecyclerView.ViewHolder {
        protected ViewGroup adContainer;

        AdContainerTwoHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(MessageCodes.layout_ad_container_2);
        }
    }

    static class CallerItemHolder extends RecyclerView.ViewHolder {

        protected View root;
        private ImageView picView;
        private TextView titleView;
        private ImageView downloadIcon;
        private View lockIcon;
        private View vipAngleIcon;
        private View currentIcon;
        private ImageView picBgView;

        CallerItemHolder(View itemView) {
            super(itemView);

            this.root = itemView.findViewById(MessageCodes.root);
            this.picView = itemView.findViewById(MessageCodes.iv_call_pic);
            this.titleView = itemView.findViewById(MessageCodes.tv_title);
            this.downloadIcon = itemView.findViewById(MessageCodes.iv_download);
            this.lockIcon = itemView.findViewById(MessageCodes.iv_lock);
            this.vipAngleIcon = itemView.findViewById(MessageCodes.iv_vip_angle);
            this.currentIcon = itemView.findViewById(MessageCodes.iv_current);
            this.picBgView = itemView.findViewById(MessageCodes.iv_call_pic_bg);
        }
    }

    /**
     * Returns early when the activity is finishing. Otherwise the boxed resource id is loaded with
     * center-crop applied before rounding, and memory and disk caching stay on.
     */
    private void loadImage(final int imageResId, final ImageView imageView, final Activity activity) {
        if (activity.isFinishing()) return;
        Glide.with(activity).load(Integer.valueOf(imageResId)).
                skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).transform(new BitmapTransformation[]{new CenterCrop(activity)
                , new RoundedCornersTransformation(activity)}).into(imageView);

    }

}
