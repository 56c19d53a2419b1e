package com.xiaomi.gamecenter.appjoint.bean;

import org.xiaomi.gamecenter.milink.msg.LoginProto;

/**
 * Update-dialog data; the second constructor copies all fields from a version-check response.
 */
public class DownloadDialogInfo {
	
	private String mDownloadUrl ;
	
	private String mMd5 ;
	
	private long mSize ;
	
	private boolean mForce ;
	
	private String mGuideLink ;
	
	/**
	 * guideLink and guideWord are not described in the constructor docs below; they are stored as
	 * given.
	 */
	private String mGuideWord ; 
	
	/**
	 * @param downloadUrl 下载地址
	 * @param md5 md5
	 * @param size  文件size
	 * @param force  是否强制更新
	 */
	public DownloadDialogInfo(String downloadUrl, String md5, long size, boolean force,
			String guideLink, String guideWord) {
		mDownloadUrl = downloadUrl;
		mMd5 = md5;
		mSize = size;
		mForce = force;
		mGuideLink = guideLink;
		mGuideWord = guideWord;
	}
	
	
	/**
	 * rsp must not be null; every field is read from it.
	 */
	public DownloadDialogInfo(LoginProto.CheckSdkVersionRsp rsp){
		mDownloadUrl = rsp.getServiceDownloadUrl();
		mMd5 = rsp.getMd5();
		mSize = rsp.getSize();
		mForce = rsp.getForce();
		mGuideLink = rsp.getGuideLink();
		mGuideWord = rsp.getGuideWord();
	}
	
	
	/**
	 *  @return String
	 */
	public String getDownloadUrl() {
		return mDownloadUrl;
	}
	/**
	 *  @return String
	 */
	public String getGuideLink() {
		return mGuideLink;
	}
	/**
	 *  @return String
	 */
	public String getGuideWord() {
		return mGuideWord;
	}
	/**
	 *  @return String
	 */
	public String getMd5() {
		return mMd5;
	}
	/**
	 *  @return long
	 */
	public long getSize() {
		return mSize;
	}
	/**
	 *  @return boolean
	 */
	public boolean isForce() {
		return mForce;
	}
	/**
	 *   @param downloadUrl String
	 */
	public void setDownloadUrl(String downloadUrl) {
		mDownloadUrl = downloadUrl;
	}
	/**
	 *   @param force boolean
	 */
	public void setForce(boolean force) {
		mForce = force;
	}
	/**
	 *   @param guideLink String
	 */
	public void setGuideLink(String guideLink) {
		mGuideLink = guideLink;
	}
	/**
	 *   @param guideWord String
	 */
	public void setGuideWord(String guideWord) {
		mGuideWord = guideWord;
	}
	/**
	 *   @param md5 String
	 */
	public void setMd5(String md5) {
		mMd5 = md5;
	}
	/**
	 *   @param size long
	 */
	public void setSize(long size) {
		mSize = size;
	}
	
}
