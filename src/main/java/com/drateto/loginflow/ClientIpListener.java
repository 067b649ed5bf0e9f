/*
 * ServerIpLoader reads remote and primary flags here and reports the client IP.
 */
package com.drateto.loginflow;

public interface ClientIpListener {

	public boolean isRemote();

	public boolean isPrimaryServer();

	public void setClientIp(String clientIp);

}
