package com.mobile.launcher;

import android.content.Intent;

/**
 * What an item of the angle panel shows and starts.
 */
public class SwipeItem {
    public CharSequence title;
    public Intent intent;
}
