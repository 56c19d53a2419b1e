/*
 * Holds a single private static string field for an update URL.
 */
package com.xiaomi.gamecenter.appjoint.utils;

/**
 * Update 模块所需工具
 */
public class UpdaterUtils {

	
	private static String updateUrl = "";

}
