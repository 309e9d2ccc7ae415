// Stand-in for the fluct SDK (not available here): the error handed to the failure callbacks
// of FluctRewardedVideo.Listener. The stand-in's loads always succeed, so it never makes one.
package jp.fluct.fluctsdk;

public final class FluctErrorCode {

    private final int code;

    public FluctErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
