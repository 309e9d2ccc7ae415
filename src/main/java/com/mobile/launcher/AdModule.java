package com.mobile.launcher;

/**
 * The ad module ("ad_module"), as far as the browser reads it: whether the install came without a
 * paid channel. (Browser-side minimum; the ad core gives the module itself.)
 */
public abstract class AdModule extends LauncherModule {

    public AdModule(ModularApplication app, String name) {
        super(app, name);
    }

    public abstract boolean isOrganicOrOtherChannel();
}
