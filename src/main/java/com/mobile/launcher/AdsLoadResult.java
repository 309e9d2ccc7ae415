package com.mobile.launcher;

/**
 * The task result of a latent ad load, which LatentAdSource listens for.
 */
public class AdsLoadResult extends TaskMark {
}
