package com.ralledor.plugin.default_plugin.utils;

/**
 * 应用安装包相关工具类
 */
public final class PackageUtils {
}
