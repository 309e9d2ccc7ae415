/*
 * Renders mixed items by their code. Each item's code is its view type and selects the
 * BaseVideoAdapter that creates and binds its holder. Items are read from the shared
 * ItemDiffCallback, so its current list is what the adapter shows.
 */
package com.mobile.launcher;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Map<Integer, BaseVideoAdapter> holderFactories;
	private ItemDiffCallback itemList;


	public MultiTypeAdapter(Map<Integer, BaseVideoAdapter> holderFactories, ItemDiffCallback diffCallback) {
		this.holderFactories = holderFactories;
		this.itemList = diffCallback;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every code that appears in the list needs an entry in holderFactories; for a missing
		// one, get returns null and this call fails.
		BaseVideoAdapter holderFactory = holderFactories.get(viewType);
		return holderFactory.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CodedValue self = itemList.getItem(position);
		BaseVideoAdapter holderFactory = holderFactories.get(self.getCode());
		holderFactory.onBindViewHolder(holder, self);
	}

	@Override
	public int getItemViewType(int position) {
		CodedValue self = itemList.getItem(position);
		return self.getCode();
	}

	@Override
	public int getItemCount() {
		return itemList.getItemCount();
	}

	/**
	 * Items whose payload is a SettingsBase fill a whole row, and all others take one span. With
	 * maxSpanCount 4, a settings item gets 4 and any other item gets 1.
	 */
	public int getSpanSize(int position, int maxSpanCount) {
		CodedValue item = itemList.getItem(position);
		if (item.getPayload() instanceof SettingsBase) {
			return maxSpanCount;
		} else {
			return 1;
		}
	}
}
