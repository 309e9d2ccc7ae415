package com.mobile.launcher;

/**
 * Holds the latent ad that the ad server hands out; none until the server has sent one (the ad
 * server is not part of this build).
 */
public class AdConfigHolder {

    private AdDetails adDetails;

    public AdConfigHolder(ModularApplication host) {
    }

    public AdDetails getAdDetails() {
        return adDetails;
    }
}
