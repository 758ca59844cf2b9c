// Stand-in for the deltaDNA SDK's settings (not served): holds the values the app sets; nothing
// is uploaded, so they change no behaviour.
package com.deltadna.android.sdk.helpers;

public class Settings {

    private boolean debugMode;
    private int backgroundEventUploadRepeatRateSeconds;

    public Settings setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Settings setBackgroundEventUploadRepeatRateSeconds(int seconds) {
        this.backgroundEventUploadRepeatRateSeconds = seconds;
        return this;
    }
}
