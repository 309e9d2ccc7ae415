/*
 * One weighted group of ad sources. WeightedAdConfig sums the weights to pick a group at random
 * and returns the group's priority as the bid floor. The ads list stays null until setAds is
 * called.
 */
package com.mobile.launcher;

import java.util.ArrayList;

public class AdGroup {
    private int weight;
    private int priority;
    private ArrayList<AdSource> ads;

    public AdGroup() {
    }

    public int getWeight() {
        return weight;
    }

    public int getPriority() {
        return priority;
    }

    public ArrayList<AdSource> getAds() {
        return ads;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

   public void setAds(ArrayList<AdSource> ads) {
        this.ads = ads;
    }
}
