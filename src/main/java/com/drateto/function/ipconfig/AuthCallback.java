/*
 * Contract between AuthWebPageView and its host: supplies the URL to load and receives the
 * extracted authentication text.
 */
package com.drateto.function.ipconfig;

public interface AuthCallback
{
	public void onAuthContent(String authContent);
	public String getUrl();
}
