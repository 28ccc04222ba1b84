/*
 * Update information: numeric version, display name, release notes, package URL and the
 * forced-upgrade flag.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 新版本信息
 */
public class Version implements Serializable {
	/**
	 * The int compared with the local build; the display name is in versionCode, not here.
	 */
	private int version;// 版本号（整数），与本地versionCode比较
	private String versionCode;// 版本名称
	private String versionMessage;// 更新说明
	private String downLoadPath;// 安装包地址
	/**
	 * A string, so test with "1".equals(upgrade), which also copes with null.
	 */
	private String upgrade;// "1"：强制升级

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionMessage() {
		return versionMessage;
	}

	public void setVersionMessage(String versionMessage) {
		this.versionMessage = versionMessage;
	}

	public String getDownLoadPath() {
		return downLoadPath;
	}

	public void setDownLoadPath(String downLoadPath) {
		this.downLoadPath = downLoadPath;
	}

	public String getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(String upgrade) {
		this.upgrade = upgrade;
	}
}
