package com.mobile.launcher;

/**
 * Ad statistics bean of the ad components; nothing reads it yet.
 */
public class AdStats {
}
