package com.mobile.launcher;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common root of the app's activities.
 */
public class HostActivity extends AppCompatActivity {
}
