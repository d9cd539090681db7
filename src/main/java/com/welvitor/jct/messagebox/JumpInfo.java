/*
 * An immutable pair of a jump type code and its value, set once in the constructor.
 */
package com.welvitor.jct.messagebox;

/**
 * 推送消息的跳转信息：1 首页，2 实时公交，4 线路实时公交，6 网页
 */
public class JumpInfo {
	private int jumpId;
	private String jumpValue;

	public JumpInfo(int jumpId, String jumpValue) {
		this.jumpId = jumpId;
		this.jumpValue = jumpValue;
	}

	public int getJumpId() {
		return jumpId;
	}

	public String getJumpValue() {
		return jumpValue;
	}
}
