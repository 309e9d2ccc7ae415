// Stand-in for the Facebook Audience Network SDK (not available here): the error handed to
// AdListener.onError; the stand-in's loads fail only for an empty placement id.
package com.facebook.ads;

public class AdError {

    public static final int INTERNAL_ERROR_CODE = 2001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
