package com.ralledor.plugin.default_plugin.utils;

/**
 * 流关闭相关工具类
 */
public final class IOUtils {
}
