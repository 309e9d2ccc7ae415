package com.mobile.launcher;

/**
 * Declares no fields or methods, so its instances hold no state.
 */
class Placeholder {}
