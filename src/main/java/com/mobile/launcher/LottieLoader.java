/*
 * Starts an asynchronous Lottie load from one asset folder: folder "intro" reads "intro/data.json"
 * and images from "intro/images/", and LottieLoadListener applies the result when it arrives.
 */
package com.mobile.launcher;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;

public class LottieLoader {
    public static void loadLottieAnimation(Context context, final LottieAnimationView animationView, String assetFolder, boolean playOnLoad) {
        animationView.setImageAssetsFolder(assetFolder + "/images/");
        LottieComposition.Factory.fromAssetFileName(context, assetFolder + "/data.json",
                new LottieLoadListener(animationView, playOnLoad));
    }
}
