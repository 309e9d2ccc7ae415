package com.mobile.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The launcher's install-shortcut broadcast (com.android.launcher.action.INSTALL_SHORTCUT): the
 * shortcut's intent, name and icon go into the launcher database as a desktop item, which the home
 * screen places on a free cell when it next loads its workspace (at once when it is running).
 */
public class ShortcutBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent data) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (intent == null) {
            return;
        }
        ItemInfo item = new ItemInfo();
        item.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
        item.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        item.intent = intent;
        item.iconBitmap = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        item.screenId = ItemInfo.NO_SCREEN;
        ModelWriter writer = new ModelWriter(context);
        writer.addItem(item);
        writer.close();
        ModularApplication.getInstance().handleMobEmptyMessage(R.id.msg_install_shortcut);
    }
}
