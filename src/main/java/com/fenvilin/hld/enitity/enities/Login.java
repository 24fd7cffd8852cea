/*
 * Holds one field read from a login reply, with a getter only.
 */
package com.fenvilin.hld.enitity.enities;

public class Login {

	private String userIdCode;// 用户二维码地址

	public String getUserIdCode() {
		return userIdCode;
	}
}
