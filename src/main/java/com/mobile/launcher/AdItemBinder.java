/*
 * Binds list rows that each show an already-built ad view. onCreateViewHolder inflates the advert
 * row layout, and onBindViewHolder takes the AdHolder carried as the value's payload and moves
 * that holder's view into the row's container.
 */
package com.mobile.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AdItemBinder extends BaseVideoAdapter {

    static class AdViewHolder extends RecyclerView.ViewHolder {
        final ViewGroup adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            adContainer = (ViewGroup) itemView.findViewById(AppResources.IdRes.ad_container);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, CodedValue value) {
        AdViewHolder viewHolder = (AdViewHolder) holder;
        AdHolder adHolder = (AdHolder) value.getPayload();

        // The view is re-parented only when it is not already in this container, so rebinding the
        // same row does not detach and re-add the ad. Android throws if a view that still has a
        // parent is added elsewhere, so it is first removed from any old parent, and the container
        // is emptied so one ad shows.
        if (viewHolder.adContainer.indexOfChild(adHolder.getView()) == -1) {
            ViewUtils.removeFromParent(adHolder.getView());
            viewHolder.adContainer.removeAllViews();
            viewHolder.adContainer.addView(adHolder.getView());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with no parent, so the XML root's layout params are dropped; the explicit
        // params below make the row full width and wrap its height.
        View itemView = inflater.inflate(AppResources.LayoutRes.browser_item_advert_layout, null, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT));
        return new AdViewHolder(itemView);
    }
}
