/*
 * Base for replies parsed from JSON, with read-only access to the flag, the message and the typed
 * body.
 */
package com.fenvilin.hld.enitity.base;

/**
 * 接口返回的外层结构 {success, msg, body}
 */
public abstract class AbstractEntityMsg<T> {

	private boolean success;
	private String msg;
	private T body;

	public boolean isSuccess() {
		return success;
	}

	public String getMsg() {
		return msg;
	}

	public T getBody() {
		return body;
	}
}
