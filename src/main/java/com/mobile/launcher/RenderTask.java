/*
 * Runnable the renderer's executor runs every 16 ms; each run eases the offset once through
 * stepOffset.
 */
package com.mobile.launcher;

/**
 * Periodically advances the renderer's scroll offset.
 */
class RenderTask implements Runnable {
    final LiveWallpaperRenderer renderer;

    RenderTask(LiveWallpaperRenderer renderer) {
        this.renderer = renderer;
    }

    @Override public void run() {
        renderer.stepOffset();
    }
}
