/*
 * Holds an integer id and raw request bytes; toString decodes them with the default charset.
 */
package com.drateto.network;

public class Request {
	public byte[] req;
	public int id;

	public Request(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "id=" + this.id + " req=" + new String(this.req);
	}
}
