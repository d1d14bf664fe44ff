// Stand-in for the DataEye analytics SDK (cn.dataeye.android), a vendor SDK not served by Maven Central.
// Records events in memory (with the super properties and the time since timeEvent merged in);
// nothing is sent over the network.
package cn.dataeye.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DataEyeAnalyticsSDK {

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK }

    /** One recorded event: its name, its properties and when it was tracked (ms since epoch). */
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;
        public final long time;

        TrackedEvent(String name, JSONObject properties, long time) {
            this.name = name;
            this.properties = properties;
            this.time = time;
        }
    }

    private static final Map<String, DataEyeAnalyticsSDK> instances = new HashMap<>();

    private final String deviceId;
    private JSONObject superProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrackEventTypes = new ArrayList<>();
    private final Map<String, Long> eventStartTimes = new HashMap<>();
    private final List<TrackedEvent> trackedEvents = new ArrayList<>();

    private DataEyeAnalyticsSDK(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dataeye_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        deviceId = id;
    }

    public static synchronized DataEyeAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        DataEyeAnalyticsSDK instance = instances.get(appId);
        if (instance == null) {
            instance = new DataEyeAnalyticsSDK(context);
            instances.put(appId, instance);
        }
        return instance;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        superProperties = properties;
    }

    public synchronized JSONObject getSuperProperties() {
        return superProperties;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        autoTrackEventTypes.clear();
        autoTrackEventTypes.addAll(eventTypes);
    }


    public synchronized void timeEvent(String eventName) {
        eventStartTimes.put(eventName, SystemClock.elapsedRealtime());
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    /** An event without a name is rejected, as an event name is required. */
    public synchronized void track(String eventName, JSONObject properties) {
        if (eventName == null || eventName.isEmpty()) return;
        JSONObject all = new JSONObject();
        try {
            copy(superProperties, all);
            copy(properties, all);
            Long start = eventStartTimes.remove(eventName);
            if (start != null) all.put("#duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        trackedEvents.add(new TrackedEvent(eventName, all, System.currentTimeMillis()));
    }

    /** The events tracked so far, oldest first (this stand-in's record, in place of sending them). */

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) return;
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
