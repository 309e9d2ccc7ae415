/*
 * Uncaught-exception handler that wraps another handler. It adds advice about vector resources to
 * drawable NotFoundExceptions before passing them on, and passes every other throwable through
 * unchanged.
 */
package com.mobile.launcher;

import android.content.res.Resources;

public final class DrawableExceptionHandler implements Thread.UncaughtExceptionHandler {

    final Thread.UncaughtExceptionHandler defaultHandler;

    public DrawableExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.defaultHandler = handler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if(isDrawableNotFound(e)) {
            Throwable newEx = new Resources.NotFoundException(e.getMessage()+". If the resource you are trying to use is a vector resource, you may be referencing it in an unsupported way. See AppCompatDelegate.setCompatVectorFromResourcesEnabled() for more info.");
            // The new exception takes the original's cause and stack trace, so the report points
            // to where the first exception was thrown; the original itself is not chained as the
            // cause.
            newEx.initCause(e.getCause());
            newEx.setStackTrace(e.getStackTrace());
            defaultHandler.uncaughtException(t, newEx);
        } else {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private boolean isDrawableNotFound(Throwable e) {
        if ((e instanceof Resources.NotFoundException)) {
            String errorMessage = e.getMessage();
            // Matches on the message text only, accepting either capitalisation of the word.
            if (errorMessage != null && (errorMessage.contains("drawable") || errorMessage.contains("Drawable"))) {
                return true;
            }
        }
        return false;
    }
}
