package com.mobile.launcher;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

/**
 * Edits a bookmark's name and address; confirming adds it to the favourite sites with the icon
 * given, and the result goes to the receiver.
 */
public class AddBookmarkDialog extends Dialog {

    public AddBookmarkDialog(Context context, String name, String url, String icon, ResultReceiver receiver) {
        super(context);
        setContentView(R.layout.browser_dialog_add_bookmark);
        setTitle(R.string.browser_menu_nav_add_bookmark);
        EditText nameText = (EditText) findViewById(R.id.et_bookmark_name);
        EditText urlText = (EditText) findViewById(R.id.et_bookmark_url);
        nameText.setText(name);
        urlText.setText(url);
        findViewById(R.id.dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
            BrowserHistoryAdder.addRecord(nameText.getText().toString(), urlText.getText().toString(), icon, receiver);
            dismiss();
        });
    }
}
