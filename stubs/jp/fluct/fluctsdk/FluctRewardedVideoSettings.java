// Stand-in for the fluct SDK (not available here): rewarded video settings. Final, so a built
// settings object's runtime class is exactly this one (FluctRewardAd looks up getInstance by
// that class).
package jp.fluct.fluctsdk;

public final class FluctRewardedVideoSettings {

    final boolean testMode;
    final boolean debugMode;

    private FluctRewardedVideoSettings(boolean testMode, boolean debugMode) {
        this.testMode = testMode;
        this.debugMode = debugMode;
    }

    public static final class Builder {

        private boolean testMode;
        private boolean debugMode;

        public Builder() {
        }

        public Builder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public FluctRewardedVideoSettings build() {
            return new FluctRewardedVideoSettings(testMode, debugMode);
        }
    }
}
