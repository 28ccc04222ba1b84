/*
 * Lists message states with fixed integer codes for storage; get maps a stored code back to its
 * state.
 */
package com.bridevio.iboss.activity.fcchatting.enums;

/**
 * 消息状态，code 存在本地数据库的 sendstatus 列
 */
public enum SendStatus {
	Unknown(0), UnRead(1), AlreadyRead(2), ReceiverSuccessfully(3), Sending(4), SendSuccessfully(5), SendFailure(6);

	private final int code;

	SendStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * 按数据库里的 code 取状态，未知的 code 为 Unknown
	 */
	public static SendStatus get(int code) {
		// Scans all seven values in order. For example, 6 gives SendFailure, while 42 falls
		// through to Unknown, the same result as code 0.
		for (SendStatus status : values()) {
			if (status.code == code)
				return status;
		}
		return Unknown;
	}
}
