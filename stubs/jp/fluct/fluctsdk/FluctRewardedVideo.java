// Stand-in for the fluct SDK (not available here): no network. loadAd() posts onLoaded on the
// main looper; show() displays nothing and posts onOpened, onStarted, onShouldReward and
// onClosed in turn. Final, because FluctRewardAd looks up setListener with getDeclaredMethod
// on the runtime class.
package jp.fluct.fluctsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class FluctRewardedVideo {

    public interface Listener {

        void onLoaded(String groupId, String unitId);

        void onFailedToLoad(String groupId, String unitId, FluctErrorCode errorCode);

        void onOpened(String groupId, String unitId);

        void onStarted(String groupId, String unitId);

        void onShouldReward(String groupId, String unitId);

        void onClosed(String groupId, String unitId);

        void onFailedToPlay(String groupId, String unitId, FluctErrorCode errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String groupId;
    private final String unitId;
    private final FluctRewardedVideoSettings settings;
    private Listener listener;
    private volatile boolean loaded;

    private FluctRewardedVideo(String groupId, String unitId, FluctRewardedVideoSettings settings) {
        this.groupId = groupId;
        this.unitId = unitId;
        this.settings = settings;
    }

    public static FluctRewardedVideo getInstance(String groupId, String unitId, Activity activity,
            FluctRewardedVideoSettings settings) {
        return new FluctRewardedVideo(groupId, unitId, settings);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = false;
        handler.post(() -> {
            loaded = true;
            debug("loaded");
            if (listener != null) {
                listener.onLoaded(groupId, unitId);
            }
        });
    }

    public void show() {
        if (!loaded) {
            Log.w("FluctSDK", "show() without a loaded ad: " + groupId + "/" + unitId);
            return;
        }
        loaded = false;
        debug("shown");
        handler.post(() -> {
            if (listener != null) {
                listener.onOpened(groupId, unitId);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onStarted(groupId, unitId);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onShouldReward(groupId, unitId);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onClosed(groupId, unitId);
            }
        });
    }

    private void debug(String event) {
        if (settings != null && settings.debugMode) {
            Log.d("FluctSDK", event + ": " + groupId + "/" + unitId + (settings.testMode ? " (test)" : ""));
        }
    }
}
