/*
 * Empty final class that implements ViewDataBinding.zak and adds no members.
 */
package com.mobile.launcher;

import androidx.databinding.ViewDataBinding;

public final class BindingHolder implements ViewDataBinding.zak
{
}
