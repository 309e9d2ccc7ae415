/*
 * Dispatches a binding notification by method id. Id 1 asks canBind and, if refused, passes the
 * binding with true to ViewDataBinding.a. Id 2 calls onBind, id 3 calls onUnbind, and any other id
 * does nothing.
 */
package com.mobile.launcher;

import androidx.databinding.ViewDataBinding;

public final class DataBindingCallback extends NotifierRegistry.Notifier<BindingCallback, ViewDataBinding, Void> {
    @Override
    public void onNotify(BindingCallback bindingCallback, ViewDataBinding dataBinding, int methodId, Void param) {
        switch(methodId) {
            case 1:
                if(!bindingCallback.canBind(dataBinding)) {
                    ViewDataBinding.a(dataBinding, true);
                }
                break;
            case 2:
                bindingCallback.onBind(dataBinding);
                break;
            case 3:
                bindingCallback.onUnbind(dataBinding);
        }
    }
}
