/*
 * Opens an email composer with a localized subject. ACTION_SENDTO with a mailto URI lets only mail
 * apps handle it.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class FeedbackUtils {
    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + "feedback@mail.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT,
                ResourceUtil.getString(context, R.string.base_module_feed_back_text_1));
        // If no app can handle the intent, the failure is only printed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
