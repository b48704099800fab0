// Stand-in for Walle (Meituan): a channel and its extra key/values.
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    public final String channel;
    public final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }
}
