/*
 * Conversion settings type, built from an activity and the cleaner module config.
 */
package com.mobile.launcher;

public class ConversionConfig {

    public ConversionConfig(BaseActivity3 activity3, CleanBoosterModule cleanBoosterModule) {
        
    }
}
