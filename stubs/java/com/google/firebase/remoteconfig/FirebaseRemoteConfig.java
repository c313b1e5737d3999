// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config;
// the served library needs Firebase's manifest component registration and Google's Remote Config
// server); written from the program's callers. One instance for the default FirebaseApp (which
// FirebaseInitProvider initialises from the google-services values). Defaults come from the XML
// resource the program sets (setDefaultsAsync: <defaultsMap><entry><key/><value/></entry>...).
// fetchAndActivate asks the stub server (stubs/server, stubserver/RemoteConfig.kt), at the program's
// server setting (R.string.server_url), for the project's values
// (POST v1/projects/<project_id>/namespaces/firebase:fetch, answer {"entries": {key: value}}),
// activates them over the defaults and completes with whether the active values changed; a failed
// fetch keeps the active values. A read gives the active value, else the default; missing keys
// read as 0, false and "".
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Set<String> TRUE_VALUES = new HashSet<>(Arrays.asList("1", "true", "t", "yes", "y", "on"));

    private final FirebaseApp app;
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    /**
     * Every setting is stored but never read, so fetchAndActivate goes to the server on each call
     * with fixed 10-second timeouts. Firebase applies the fetch timeout and skips a fetch within
     * the minimum fetch interval, which defaults to twelve hours.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if (tag.equals("key")) {
                        key = parser.getText().trim();
                    } else if (tag.equals("value")) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("entry") && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Map<String, String> fetched = fetch();
                boolean changed = !fetched.equals(active);
                active = fetched;
                result.setResult(changed);
            } catch (Exception e) {
                result.setException(e);
            }
        }, "remote-config-fetch").start();
        return result.getTask();
    }

    /** The project's values from the server's fetch endpoint. */
    private Map<String, String> fetch() throws Exception {
        Context context = app.getApplicationContext();
        String server = context.getString(context.getResources().getIdentifier("server_url", "string", context.getPackageName()));
        URL url = new URL((server.endsWith("/") ? server : server + "/")
                + "v1/projects/" + app.getOptions().getProjectId() + "/namespaces/firebase:fetch");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("X-Goog-Api-Key", app.getOptions().getApiKey());
            byte[] body = new JSONObject()
                    .put("appId", app.getOptions().getApplicationId())
                    .put("packageName", context.getPackageName())
                    .toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("fetch failed: HTTP " + code);
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JSONObject entries = new JSONObject(text).optJSONObject("entries");
            Map<String, String> values = new HashMap<>();
            if (entries != null) {
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value == null ? "" : value;
    }

    /**
     * An active value that is not a whole number reads as 0 here. Firebase instead falls back to
     * the default value before giving 0.
     */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * An active value that is not one of the true words reads as false here, without looking at
     * the default. Firebase falls back to the default for a value that matches neither its true
     * nor its false patterns.
     */
    public boolean getBoolean(String key) {
        return TRUE_VALUES.contains(getString(key).trim().toLowerCase(Locale.ROOT));
    }
}
