package com.mobile.launcher;

import java.util.Objects;

/**
 * Remote user keys before API 28: the package name, pid and uid themselves.
 */
final class MediaSessionHelperBase {

    static final class RemoteUserInfoBase implements MediaSessionHelper.Impl {
        final String packageName;
        final int pid;
        final int uid;

        RemoteUserInfoBase(String packageName, int pid, int uid) {
            this.packageName = packageName;
            this.pid = pid;
            this.uid = uid;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof RemoteUserInfoBase)) return false;
            RemoteUserInfoBase other = (RemoteUserInfoBase) obj;
            return pid == other.pid && uid == other.uid && Objects.equals(packageName, other.packageName);
        }

        @Override
        public int hashCode() {
            return Objects.hash(packageName, pid, uid);
        }
    }
}
