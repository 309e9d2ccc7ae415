package com;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.mobile.launcher.LauncherContract;
import com.mobile.launcher.LauncherDbHelper;
import com.mobile.launcher.SwipeManager;

/**
 * Serves the swipe panel's items table (LauncherContract.ItemsUri) and registers itself with
 * SwipeManager.
 */
public class SFProvider extends ContentProvider {
    private LauncherDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new LauncherDbHelper(getContext());
        SwipeManager.getInstance().setProvider(this);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return dbHelper.getReadableDatabase().query(LauncherContract.ItemsUri.TABLE, projection,
                selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + LauncherContract.ItemsUri.TABLE;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = dbHelper.getWritableDatabase().insert(LauncherContract.ItemsUri.TABLE, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().delete(LauncherContract.ItemsUri.TABLE, selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return dbHelper.getWritableDatabase().update(LauncherContract.ItemsUri.TABLE, values, selection, selectionArgs);
    }
}
