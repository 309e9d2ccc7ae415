package com.mobile.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mobile.launcher.util.ItemInfoMatcher;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the workspace items in the launcher database.
 */
public class ModelWriter extends SQLiteOpenHelper {

    static final String TABLE = "favorites";

    public ModelWriter(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT,"
                + " container INTEGER, screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER,"
                + " spanY INTEGER, itemType INTEGER, appWidgetId INTEGER, appWidgetProvider TEXT, icon BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<ItemInfo> loadItems() {
        List<ItemInfo> items = new ArrayList<ItemInfo>();
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "screen, cellY, cellX")) {
            while (c.moveToNext()) {
                ItemInfo item = new ItemInfo();
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                String intent = c.getString(c.getColumnIndexOrThrow("intent"));
                item.intent = intent == null ? null : Intent.parseUri(intent, 0);
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                item.itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                item.appWidgetId = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
                String provider = c.getString(c.getColumnIndexOrThrow("appWidgetProvider"));
                item.providerName = provider == null ? null : ComponentName.unflattenFromString(provider);
                byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
                item.iconBitmap = icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length);
                items.add(item);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return items;
    }

    public void addItem(ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("title", item.title == null ? null : item.title.toString());
        values.put("intent", item.intent == null ? null : item.intent.toUri(0));
        values.put("container", item.container);
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        values.put("itemType", item.itemType);
        values.put("appWidgetId", item.appWidgetId);
        values.put("appWidgetProvider", item.providerName == null ? null : item.providerName.flattenToString());
        if (item.iconBitmap != null) {
            ByteArrayOutputStream icon = new ByteArrayOutputStream();
            item.iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, icon);
            values.put("icon", icon.toByteArray());
        }
        item.id = getWritableDatabase().insert(TABLE, null, values);
    }

    public void deleteItem(ItemInfo item) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[] {String.valueOf(item.id)});
    }

    public void deleteItemsFromDatabase(ItemInfoMatcher matcher) {
        for (ItemInfo item : loadItems()) {
            ComponentName component = item.getTargetComponent();
            if (component != null && matcher.matches(item, component)) {
                deleteItem(item);
            }
        }
    }
}
