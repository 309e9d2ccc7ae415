package com.mobile.launcher;

import com.mobile.launcher.lock.LockPatternView;

import java.util.List;

/**
 * Keeps the lock pattern as a hash of its dot numbers (row * 3 + column) in LauncherPrefs.
 */
public class GestureKeyStore {

    private static final String KEY = "lock_common_pattern_key";

    public GestureKeyStore(BaseLauncherApplication app) {
    }

    public void saveKey(List<LockPatternView.Cell> pattern) {
        LauncherPrefs.getInstance().putString(KEY, toHash(pattern));
    }

    /**
     * False while no pattern is saved.
     */
    public boolean verifyKey(List<LockPatternView.Cell> pattern) {
        String saved = LauncherPrefs.getInstance().getString(KEY, "");
        return !saved.isEmpty() && saved.equals(toHash(pattern));
    }

    private static String toHash(List<LockPatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            LockPatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.row * 3 + cell.column);
        }
        return Hasher.hashHex(bytes, false);
    }
}
