/*
 * Collects into the list given by scanFiles each path the media scanner reports as done; the
 * scanner calls it back asynchronously as each requested path completes.
 */
package com.mobile.launcher;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.ArrayList;

final class ScanCompletionListener
        implements MediaScannerConnection.OnScanCompletedListener {

    final ArrayList scannedPaths;
    final String[] requestedPaths;


    ScanCompletionListener(ArrayList scannedPaths, String[] requestedPaths) {
        this.scannedPaths = scannedPaths;
        this.requestedPaths = requestedPaths;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        scannedPaths.add(path);
    }

}
