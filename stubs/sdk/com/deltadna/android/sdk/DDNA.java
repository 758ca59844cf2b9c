// Stand-in for the deltaDNA analytics SDK (not served): keeps start/stop state and the push
// registration id, and records each event in memory instead of uploading it.
package com.deltadna.android.sdk;

import android.app.Application;

import com.deltadna.android.sdk.exceptions.NotInitialisedException;
import com.deltadna.android.sdk.helpers.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * startSdk and stopSdk only flip a flag, so no session starts and nothing is sent, unlike the real
 * deltaDNA SDK; the configuration's environment key and collect and engage URLs are stored but
 * never used to make any request.
 */
public final class DDNA {

    private static volatile DDNA instance;

    private final Configuration configuration;
    private final Settings settings = new Settings();
    private final List<Event<?>> recordedEvents = new ArrayList<>();
    private String registrationId;
    private boolean started;

    private DDNA(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Creates the SDK instance from the configuration; a later call replaces it. */
    public static synchronized DDNA initialise(Configuration configuration) {
        instance = new DDNA(configuration);
        return instance;
    }

    public static DDNA instance() {
        DDNA ddna = instance;
        if (ddna == null) {
            throw new NotInitialisedException();
        }
        return ddna;
    }

    public synchronized DDNA startSdk() {
        started = true;
        return this;
    }

    public synchronized DDNA stopSdk() {
        started = false;
        return this;
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized DDNA setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
        return this;
    }

    public synchronized String getRegistrationId() {
        return registrationId;
    }

    public Settings getSettings() {
        return settings;
    }

    public synchronized void recordEvent(Event<?> event) {
        recordedEvents.add(event);
    }

    /** The events recorded so far, oldest first. */
    public synchronized List<Event<?>> getRecordedEvents() {
        return new ArrayList<>(recordedEvents);
    }

    public interface SettingsModifier {
        void modify(Settings settings);
    }

    public static final class Configuration {

        final Application application;
        final String environmentKey;
        final String collectUrl;
        final String engageUrl;
        String userId;
        String clientVersion;

        public Configuration(Application application, String environmentKey, String collectUrl,
                String engageUrl) {
            this.application = application;
            this.environmentKey = environmentKey;
            this.collectUrl = collectUrl;
            this.engageUrl = engageUrl;
        }

        public Configuration userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Configuration clientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }
    }
}
