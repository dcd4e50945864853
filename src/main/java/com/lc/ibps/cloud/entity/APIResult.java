/*
 * Response envelope holding a state code, a message and an error cause; state starts at 200, so a
 * result reads as success until setState changes it.
 */
package com.lc.ibps.cloud.entity;

public class APIResult<T> {
	private int state = 200;
	private String message;
	private String cause;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}
}
