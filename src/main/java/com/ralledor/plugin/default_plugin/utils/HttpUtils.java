package com.ralledor.plugin.default_plugin.utils;

/**
 * 网络请求相关工具类
 */
public final class HttpUtils {
}
