// Stand-in for Firebase Remote Config (firebase-config): one set of config values.
package com.google.firebase.remoteconfig.internal;

import java.util.Map;

public class ConfigContainer {
    public final Map<String, String> configs;

    public ConfigContainer(Map<String, String> configs) {
        this.configs = configs;
    }
}
