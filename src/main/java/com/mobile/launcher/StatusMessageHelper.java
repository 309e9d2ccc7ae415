/*
 * Reports a select-all state to an activity as a Message whose obj is a SwitchMode: 1 when
 * everything is selected, 2 for a partial selection and 3 for none. sendResultMessage maps a plain
 * checked flag to 1 or 3. sendSelectionResult first recomputes the selection from a list of items.
 */
package com.mobile.launcher;

import android.os.Message;

import java.util.HashSet;
import java.util.List;

public class StatusMessageHelper {
    public static void sendResultMessage(BaseActivity4 activity, int messageId, boolean isChecked) {
        Message message = Message.obtain();
        message.what = messageId;
        if (isChecked) {
            message.obj = new SwitchMode(1);
            activity.sendMessage(message);
        } else {
            message.obj = new SwitchMode(3);
            activity.sendMessage(message);
        }
    }

    public static void sendSelectionResult(BaseActivity4 activity, int messageId, HashSet<String> selectedItems, List itemList) {
        if (selectedItems == null || itemList == null) {
            return;
        }

        // selectedItems is an output: it is cleared and refilled with one key per selected
        // ScanItem, MusicTrack or AppProcessInfo. Items of other types add nothing but still count
        // in itemList.size(), and equal keys collapse into one entry.
        selectedItems.clear();

        for (int i = 0; i < itemList.size(); ++i) {
            Object item = itemList.get(i);
            if (item instanceof ScanItem) {
                ScanItem scanItem = (ScanItem) item;
                if (scanItem.isValid()) {
                    selectedItems.add(scanItem.getName());
                }

            } else {
                if (item instanceof MusicTrack) {
                    MusicTrack musicTrack = (MusicTrack) item;
                    if (musicTrack.isAvailable()) {
                        selectedItems.add(musicTrack.getUrl());
                    }
                } else {

                    if (item instanceof AppProcessInfo) {
                        AppProcessInfo processInfo = (AppProcessInfo) item;
                        if (processInfo.isSelected()) {
                            selectedItems.add(processInfo.getProcessName());
                        }
                    }
                }
            }
        }


        Message message = Message.obtain();
        message.what = messageId;

        // For example, 5 items with 3 keys send mode 2, and 5 items with 0 keys send mode 3; an
        // empty itemList matches the first branch and sends mode 1.
        if (selectedItems.size() == itemList.size()) {
            message.obj = new SwitchMode(1);
            activity.sendMessage(message);

        } else if (selectedItems.size() < itemList.size() && selectedItems.size() > 0) {

            message.obj = new SwitchMode(2);
            activity.sendMessage(message);

        } else if (selectedItems.size() == 0) {

            message.obj = new SwitchMode(3);
            activity.sendMessage(message);
        }
    }

    public static boolean hasItems(List items) {
        return items != null && items.size() > 0;
    }
}
