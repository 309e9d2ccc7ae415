/*
 * An ApiCall built from an AdItem and the application that also keeps the item and an AdModule
 * placement for subclasses.
 */
package com.mobile.launcher;

public class AdSession extends ApiCall implements AdSessionListener {

    private AdItem adItem;
    protected AdModule placement;

    public AdSession(AdItem adItem, ModularApplication application, AdModule placement) {
        super(adItem, application);
        this.adItem = adItem;
        this.placement = placement;
    }


}
