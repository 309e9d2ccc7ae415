/*
 * Consumer that handles a font load result. Under FontLoader.LOCK it takes and removes the
 * callback list stored in FontLoader.CALLBACKS under its key, and returns at once if no list is
 * there. It then passes the result to each callback in that list.
 */
package com.mobile.launcher;

import java.util.ArrayList;

final class CallbackDispatcher implements BackgroundWorker.ResultConsumer<FontLoader.FontLoaderResult>
{
    final String key;
    
    CallbackDispatcher(final String key) {
        this.key = key;
    }
    
    @Override
    public void accept(final FontLoader.FontLoaderResult result) {
        ArrayList<BackgroundWorker.ResultConsumer<FontLoader.FontLoaderResult>> callbacks;
        synchronized (FontLoader.LOCK) {
            callbacks = FontLoader.CALLBACKS.get(this.key);
            if (callbacks == null) {
                return;
            }
            FontLoader.CALLBACKS.remove(this.key);
        }

        // Callbacks run after the lock is released, so other threads can register new callbacks
        // while these run.
        for (int i = 0; i < callbacks.size(); ++i) {
            callbacks.get(i).accept(result);
        }
    }
}
