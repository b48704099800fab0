/*
 * Receives EmulatorCheckUtil's map once per getEmulatorInfo call, on the calling thread.
 */
package com.ralledor.plugin.default_plugin.utils;

import java.util.HashMap;

public interface EmulatorCheckCallback {
    void onEmulatorInfo(HashMap<String, Object> info);
}
