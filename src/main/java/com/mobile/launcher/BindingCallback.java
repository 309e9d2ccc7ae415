/*
 * Optional hooks around a data binding: canBind allows every binding by default, and onBind and
 * onUnbind do nothing unless overridden.
 */
package com.mobile.launcher;

import androidx.databinding.ViewDataBinding;

public abstract class BindingCallback<T extends ViewDataBinding> {
    public boolean canBind(T binding) {
        return true;
    }

    public void onBind(T binding) {
    }

    public void onUnbind(T binding) {
    }
}
