/*
 * Ad placement whose sources come in weighted groups. setGroups and loadAds pick one group at
 * random in proportion to its weight. getAds then returns that group's sources, and getBidFloor
 * returns its priority. The flat ads list collects every group's sources at each pick, or can be
 * set directly when there are no groups.
 */
package com.mobile.launcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightedAdConfig extends AdConfig2 {

    private ArrayList<AdGroup> groups;
    private ArrayList<AdSource> ads;
    /**
     * Index of the chosen group; it stays 0 until a pick happens.
     */
    private int currentIndex = 0;

    public WeightedAdConfig(long placementId) {
        super(placementId);
    }

    public List<AdSource> getAllAds()
    {
        return ads;
    }

    @Override
    public List<AdSource> getAds() {
        // Falls back to the flat list when there are no groups or the index is out of range.
        if (groups != null && groups.size() > currentIndex) {
            return groups.get(currentIndex).getAds();
        }
        return ads;
    }

    public void setAds(ArrayList<AdSource> ads)
    {
        this.ads = ads;
    }

    public void loadAds() throws AdException
    {
        loadAdsWithContext((Context) null);
    }

    public void loadAdsWithContext(Context context) throws AdException {
        // Reads the group chosen so far, so its sources are destroyed before pickRandomGroup makes
        // the next choice.
        List<AdSource> list = getAds();
        for(AdSource source: list)
        {
            if(source instanceof NativeAd)
            {
                ((NativeAd)source).destroy();
            }
            else if(source instanceof BannerAd)
            {
                ((BannerAd)source).destroy();
            }
            else if(source instanceof InterstitialAd)
            {
                ((InterstitialAd)source).destroy();
            }
            else if(source instanceof RewardAdBase)
            {
                ((RewardAdBase)source).destroy(context);
            }
        }

        pickRandomGroup();
    }

    public void setGroups(ArrayList<AdGroup> groups) {
        this.groups = groups;
        pickRandomGroup();
    }


    /**
     * Priority of the selected group, if there is one.
     */
    @Override
    public float getBidFloor() {
        // Uses the chosen group's priority as the floor in place of the stored bid floor.
        if (groups != null && groups.size() > currentIndex) {
           return groups.get(currentIndex).getPriority();
        }
        return super.getBidFloor();
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    private void pickRandomGroup() {
        if (groups == null || groups.size() == 0) {
            return;
        }

        // Clearing empties the list object that earlier callers of getAllAds may still hold,
        // before a fresh list replaces it.
        if (this.ads != null) {
            this.ads.clear();
        }

        this.ads = new ArrayList<>();
        int[] weights = new int[groups.size()];
        // Calculate the total weight
        int weightTotal = 0;
        for (int i = 0; i < groups.size(); i++) {
            AdGroup group = groups.get(i);
            // Each group's ads list must be non-null at this point.
            this.ads.addAll(groups.get(i).getAds());

            weightTotal += group.getWeight();
            // Cumulative totals: weights 2, 3 and 5 give 2, 5 and 10, with weightTotal 10. The
            // total must be positive, because it is the modulo divisor below.
            weights[i] = weightTotal;
        }

        // Now choose a random item
        Random random = new Random(System.currentTimeMillis());
        // Draws a value from 0 to weightTotal minus 1. With the totals above, a draw of 7 lands in
        // the first bucket whose total is above 7, which is index 2.
        int index = random.nextInt(99999) % weightTotal;

        for (int i = 0; i < weights.length; i++) {
            if (weights[i] > index) {
                this.currentIndex = i;
                return;
            }
        }
    }
}
