package com.mobile.launcher;

import android.media.session.MediaSessionManager;

/**
 * Remote user keys from API 28, kept as the platform's RemoteUserInfo.
 */
final class MediaSessionHelperApi28 {

    static final class RemoteUserInfoApi28 implements MediaSessionHelper.Impl {
        final MediaSessionManager.RemoteUserInfo info;

        RemoteUserInfoApi28(String packageName, int pid, int uid) {
            this(new MediaSessionManager.RemoteUserInfo(packageName, pid, uid));
        }

        RemoteUserInfoApi28(MediaSessionManager.RemoteUserInfo info) {
            this.info = info;
        }

        /** Same package, pid and uid, as the platform compares them. */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof RemoteUserInfoApi28 && info.equals(((RemoteUserInfoApi28) obj).info);
        }

        @Override
        public int hashCode() {
            return info.hashCode();
        }
    }
}
