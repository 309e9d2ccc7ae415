/*
 * Holds the coded items the adapter shows, plus a copy of the previous list, and serves as the
 * DiffUtil callback that compares the two. swapItems shifts the current list into the old slot
 * before storing the new one, so a diff reflects the last two swaps.
 */
package com.mobile.launcher;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public class ItemDiffCallback extends DiffUtil.Callback {
	private List<CodedValue> newList = new ArrayList<>();
	private List<CodedValue> oldList = new ArrayList<>();

	/**
	 * Both lists are copied into rather than replaced, so callers may reuse the list they pass.
	 * Example: swapping [a,b] and then [b,c] leaves old=[a,b] and new=[b,c].
	 */
	protected void swapItems(List<CodedValue> items) {
		oldList.clear();
		oldList.addAll(newList);
		newList.clear();
		newList.addAll(items);
	}

	public int getItemCount() {
		return newList.size();
	}

	public CodedValue getItem(int position) {
		return newList.get(position);
	}

	@Override
	public int getOldListSize() {
		return oldList != null ? oldList.size() : 0;
	}

	@Override
	public int getNewListSize() {
		return newList != null ? newList.size() : 0;
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		// Uses == on payloads, so rows count as the same item only when they hold the very same
		// payload object; areContentsTheSame then compares payloads with equals.
		return newList.get(newItemPosition).getPayload() == oldList.get(oldItemPosition).getPayload();
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		return newList.get(newItemPosition).getPayload().equals(oldList.get(oldItemPosition).getPayload());
	}
}
