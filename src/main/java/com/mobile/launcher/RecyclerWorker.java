package com.mobile.launcher;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Prefetch work for RecyclerViews between frames.
 */
final class RecyclerWorker {
    /** One prefetch entry: its RecyclerView, whether it must run now, its priority and distance. */
    static class ViewHolderInfo {
        RecyclerView recyclerView;
        boolean immediate;
        int priority;
        int distance;
    }
}
