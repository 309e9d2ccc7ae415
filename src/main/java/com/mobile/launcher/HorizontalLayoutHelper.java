/*
 * Answers OrientationHelper's generic start, end and size queries on the horizontal axis of a
 * RecyclerView.LayoutManager, so layout code written against OrientationHelper can measure and
 * shift children along x. Start and end map to the left and right edges, sizes map to widths, and
 * the "other" axis is height.
 */
package com.mobile.launcher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class HorizontalLayoutHelper extends OrientationHelper {
    @Override
    public int getEndAfterPadding() {
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public int getEnd() {
        return layoutManager.getWidth();
    }

    @Override
    public void offsetChildren(int amount) {
        layoutManager.offsetChildrenHorizontal(amount);
    }

    @Override
    public int getStartAfterPadding() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // The decorated width already includes the decoration insets, and the left and right
        // margins are added to give the full horizontal space the child takes.
        return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // Decorated edges leave out margins, so the right margin is added to reach the outer end
        // of the child.
        return layoutManager.getDecoratedRight(view) + params.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        // Subtracting the left margin moves the start out to the margin edge. For example, a
        // decorated left of 40 with leftMargin 8 gives 32.
        return layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }

    @Override
    public int getTransformedEnd(View view) {
        // tmpRect is a rect field from the base class that each call overwrites. Passing true
        // includes the decoration insets in the transformed box.
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.right;
    }

    @Override
    public int getTransformedStart(View view) {
        layoutManager.getTransformedBoundingBox(view, true, tmpRect);
        return tmpRect.left;
    }

    @Override
    public int getTotalSpace() {
        // Width minus both paddings. For example, width 1080 with 16 padding on each side gives
        // 1048.
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }

    @Override
    public int getEndPadding() {
        return layoutManager.getPaddingRight();
    }

    @Override
    public int getMode() {
        return layoutManager.getWidthMode();
    }

    @Override
    public int getModeInOther() {
        return layoutManager.getHeightMode();
    }

    HorizontalLayoutHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }
}
