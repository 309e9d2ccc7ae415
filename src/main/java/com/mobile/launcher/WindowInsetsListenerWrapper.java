/*
 * Adapts a WindowInsetsHandler to the platform listener for applied window insets.
 */
package com.mobile.launcher;

import android.view.View;
import android.view.WindowInsets;

final class WindowInsetsListenerWrapper implements View.OnApplyWindowInsetsListener {
    final WindowInsetsHandler listener;

    WindowInsetsListenerWrapper(WindowInsetsHandler listener) {
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The platform insets go through WindowInsetsCompat.a before reaching the handler, and the
        // handler's result goes through it again and is cast back to WindowInsets.
        return (WindowInsets) WindowInsetsCompat.a(
                listener.onApplyWindowInsets(view, WindowInsetsCompat.a(insets)));
    }
}
