/*
 * Shared string keys and integer type codes kept as constants so that database columns and records
 * are named in one place. Most of the string constants hold exactly their own field name as text.
 */
package com.mg.pptzj.manager.bean;

/**
 * Every constant in an interface is implicitly public, static and final, so a class that
 * implements DbConstant can use these names without a prefix.
 */
public interface DbConstant {
	/**
	 * The three type codes are 1, 3 and 6, not consecutive. Code that compares a stored type
	 * against them must use these exact values.
	 */
	public static final int TYPE_TTS = 1;
	public static final int TYPE_RTS = 3;
	public static final int TYPE_STOP_SHARE = 6;
	/**
	 * ID and KeyID both hold "ID", so either constant addresses the same key.
	 */
	public static final String ID = "ID";
	public static final String path = "path";
	public static final String name = "name";
	public static final String size = "size";
	public static final String duration = "duration";
	public static final String voicepersion = "voicepersion";
	public static final String text = "text";
	public static final String textLength = "textLength";
	public static final String type = "type";
	public static final String voiceName = "voiceName";
	public static final String title = "title";
	public static final String singer = "singer";
	public static final String mp3worksName = "mp3worksName";
	public static final String bgMusicName = "bgMusicName";
	public static final String time = "time";
	public static final String desc = "desc";
	public static final String shareUrl = "shareUrl";
	public static final String keychain = "keychain";
	public static final String isSharedWeibo = "isSharedWeibo";
	public static final String orderId = "orderId";
	public static final String rawPcmFileName = "rawPcmFileName"; // 原语音偏移文件名
	public static final String mixPcmFileName = "mixPcmFileName";// 添加音乐后偏移文件名
	public static final String lrcFileName = "lrcFileName";// 添加歌词文件名
	public static final String isVip = "isVip";
	public static final String mp3Purchased = "mp3Purchased";// mp3是否付费
	public static final String lrcPurchased = "lrcPurchased";// lrc是否付费后的歌词
	public static final String ossMp3Url = "ossMp3Url";
	public static final String ossLrcUrl = "ossLrcUrl";
	public static final String pathUrl = "pathUrl";
	public static final String delAd = "delAd";
	public static final String isCash = "isCash";
	public static final String localCoinCount = "localCoinCount";
	/**
	 * The constant name differs from its value here: anchor_id holds "anchorId", and
	 * anchor_collection holds "anchorCollection". Lookups must use the camel-case text.
	 */
	public static final String anchor_id = "anchorId";
	public static final String anchor_collection = "anchorCollection";
	// 背景音频表
	public static final String RealData = "RealData";
	// 音频 ChoiceMusic
	public static final String ChoiceMusic = "ChoiceMusic";
	// 语音表（台词表） TTSData
	public static final String TTSData = "TTSData";
	// 配乐 MusicData
	public static final String MusicData = "MusicData";
	/**
	 * Same value as ID above. Changing one without the other would make the two keys point at
	 * different columns.
	 */
	public static final String KeyID = "ID";
	public static final String realId = "realId";
}
