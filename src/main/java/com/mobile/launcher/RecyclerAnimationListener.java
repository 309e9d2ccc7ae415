package com.mobile.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class RecyclerAnimationListener extends AnimatorListenerAdapter {
    final DefaultItemAnimator adapter;
    final RecyclerView.w holder;
    final View itemView;
    final ViewPropertyAnimator animator;

    RecyclerAnimationListener(DefaultItemAnimator defaultItemAnimator, RecyclerView.w holder, View itemView, ViewPropertyAnimator animator) {
        this.adapter = defaultItemAnimator;
        this.holder = holder;
        this.itemView = itemView;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.adapter.n(this.holder);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // A cancelled animation leaves the item fully visible rather than part-faded.
        this.itemView.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Listener removed first so this callback does not fire again for later animations on the
        // same view.
        this.animator.setListener(null);
        this.adapter.k(this.holder);
        this.adapter.d.remove(this.holder);
        this.adapter.c();
    }
}
