package com.ralledor.plugin.default_plugin.utils;

/**
 * 本地时间和utc时间
 */
public final class TimeUtils {
}
