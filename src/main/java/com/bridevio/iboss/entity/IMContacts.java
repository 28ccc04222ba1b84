package com.bridevio.iboss.entity;

/**
 * 聊天联系人
 */
public class IMContacts {
	private String nickname;
	private String remark;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
