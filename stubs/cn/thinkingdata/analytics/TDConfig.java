// Stand-in for the ThinkingData SDK: the settings of one SDK instance (app id, server URL), one per name.
package cn.thinkingdata.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TDConfig {
    /** The configs made so far, by name. */
    public static final Map<String, TDConfig> instances = new HashMap<>();

    public final Context context;
    public final String appId;
    public final String serverUrl;
    public final String name;

    private TDConfig(Context context, String appId, String serverUrl, String name) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
        this.name = name;
    }

    /** The config of that name, made with these settings the first time the name is asked for. */
    public static TDConfig getInstance(Context context, String appId, String serverUrl, String name) {
        synchronized (instances) {
            TDConfig config = instances.get(name);
            if (config == null) {
                config = new TDConfig(context, appId, serverUrl, name);
                instances.put(name, config);
            }
            return config;
        }
    }
}
