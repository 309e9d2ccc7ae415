/*
 * WebChromeClient subclass that adds nothing and keeps all default behaviour.
 */
package com.mobile.launcher;

import android.webkit.WebChromeClient;

public class CustomWebChromeClient extends WebChromeClient {
}
