/*
 * Shows a single "add favorite site" row. A tap sends msg_add_favor_site through the inherited
 * sendMessage with the tapped view as its source, and code further up handles the actual add.
 */
package com.mobile.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class AddFavorItemBinder extends BaseVideoAdapter {

    static class AddFavorViewHolder extends RecyclerView.ViewHolder {

        public AddFavorViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, CodedValue value) {
        AddFavorViewHolder viewHolder = (AddFavorViewHolder) holder;
        // The listener is set again on every bind and replaces the old one, so a recycled holder
        // always ends up with this binder's handler.
        viewHolder.itemView.setOnClickListener(view -> onAddFavorClick(view));
    }

    private void onAddFavorClick(View v) {
        sendMessage(v, AppResources.IdRes.msg_add_favor_site);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(AppResources.LayoutRes.browser_item_add_favor, null, false);
        return new AddFavorViewHolder(itemView);
    }
}
