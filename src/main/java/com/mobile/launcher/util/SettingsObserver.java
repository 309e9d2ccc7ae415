package com.mobile.launcher.util;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Observers of system settings.
 */
public class SettingsObserver {

    /**
     * Watches Settings.Secure keys. A change in any of them re-reads the first key (1 = on, the
     * default when unset) and reports it; register reports the current value right away.
     */
    public abstract static class Secure extends ContentObserver {
        private final ContentResolver resolver;
        private String keySetting;

        public Secure(ContentResolver resolver) {
            super(new Handler(Looper.getMainLooper()));
            this.resolver = resolver;
        }

        public void register(String... keys) {
            keySetting = keys[0];
            for (String key : keys) {
                resolver.registerContentObserver(Settings.Secure.getUriFor(key), false, this);
            }
            onChange(true);
        }

        public abstract void onSettingChanged(boolean keySettingEnabled);

        @Override
        public void onChange(boolean selfChange) {
            onSettingChanged(Settings.Secure.getInt(resolver, keySetting, 1) == 1);
        }
    }
}
