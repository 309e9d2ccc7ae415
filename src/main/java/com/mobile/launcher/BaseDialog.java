package com.mobile.launcher;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment base holding the application as app, host and context.
 */
public class BaseDialog<A extends ModularApplication> extends DialogFragment {

    protected A app = (A) ModularApplication.getInstance();
    protected A host = app;
    protected A context = app;
}
