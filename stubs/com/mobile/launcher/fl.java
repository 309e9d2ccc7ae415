// Stand-in for Play Billing's SkuDetailsParams under its shrunk name: c() is newBuilder(),
// zak is its builder (a(List) setSkusList, a(String) setType, a() build).
package com.mobile.launcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class fl {
    final List<String> skus;
    final String type;

    private fl(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static zak c() {
        return new zak();
    }

    public static class zak {
        private List<String> skus = Collections.emptyList();
        private String type;

        public zak a(List<String> skus) {
            this.skus = new ArrayList<>(skus);
            return this;
        }

        public zak a(String type) {
            this.type = type;
            return this;
        }

        public fl a() {
            return new fl(skus, type);
        }
    }
}
