/*
 * Wraps the identity of a remote media user (package name, process id and user id) in a key whose
 * behavior comes from a version-specific implementation chosen at construction. Equality and hash
 * code delegate to that implementation, so keys can be compared or placed in hash collections.
 */
package com.mobile.launcher;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.util.Log;

public final class MediaSessionHelper {
    /**
     * Evaluated once, when the class loads.
     */
    final static boolean DEBUG = Log.isLoggable("MediaSessionManager", Log.DEBUG);
    private static final Object LOCK = new Object();
    interface Impl {
    }
    public static final class RemoteUserKey {
        MediaSessionHelper.Impl impl;
        public RemoteUserKey(String packageName, int pid, int uid) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                impl = new MediaSessionHelperApi28.RemoteUserInfoApi28(packageName, pid, uid);
            } else {
                impl = new MediaSessionHelperBase.RemoteUserInfoBase(packageName, pid, uid);
            }
        }
        public RemoteUserKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
            // Always builds the API 28 implementation, since MediaSessionManager.RemoteUserInfo
            // itself only exists from API 28.
            impl = new MediaSessionHelperApi28.RemoteUserInfoApi28(remoteUserInfo);
        }
        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof MediaSessionHelper.RemoteUserKey)) return false;
            return impl.equals(((MediaSessionHelper.RemoteUserKey) obj).impl);
        }
        @Override
        public int hashCode() {
            return impl.hashCode();
        }
    }
}
