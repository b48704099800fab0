package com.ralledor.plugin.default_plugin.utils;

/**
 * 网络相关操作
 */
public final class NetworkUtil {
}
