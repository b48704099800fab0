package com.ralledor.plugin.default_plugin.utils;

/**
 * 字符串相关工具类
 */
public final class StringUtils {
}
