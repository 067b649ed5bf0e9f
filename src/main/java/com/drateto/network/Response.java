/*
 * Plain mutable holder for a result's message, payload, code, rows and service.
 */
package com.drateto.network;

public class Response {
	public String message;
	public byte[] payload;
	public Object tag;
	public int code;
	public String[][] rows;
	public String service;
}
