/*
 * Holds network settings in one lazily created shared instance. The Debug flag picks the test or
 * production host whenever a caller asks for the API or web address. The same object also carries
 * a session string, a web-mode flag and fixed connect and read timeouts.
 */
package com.drateto.securities.vote.util;

public class HttpUtility
{
	private static HttpUtility instance;
	
	/**
	 * Both timeouts are static and have no setter, so every caller reads 10 whichever instance it
	 * holds.
	 */
	private static int connectTimeout = 10;
	
	private static int readTimeout = 10;
	
	private final String Url_Token_Test = "Http://m.stockvote-t.com.tw/MVCAPI/Token/tdcc";
	
	private final String Url_Tdcc_test =	"Http://m.stockvote-t.com.tw/MVCAPI/AppApi";
	
	private final String Url_Tdcc =	"Http://m.stockvote.com.tw/MVCAPI/AppApi";
	
	private final String Url_Tdcc_Web_test = "https://www.stockvote-t.com.tw/evote";
	
	private final String Url_Tdcc_Web =	"https://www.stockvote.com.tw/evote";
	
	private final String Url_Tdcc_Web_Login = "/shareholder/index.html";
	
	private String tdccStr = "tdcc";
	
	private boolean Debug = false;
	
	private boolean isWeb = false;
	
	private String session = "";
	
	public static synchronized HttpUtility getInstance()
	{
		if( instance == null )
		{
			instance = new HttpUtility();
		}
		
		return instance;
	}
	
	/**
	 * The constructor is public, so code can create a separate instance whose Debug, web flag and
	 * session are independent of the shared one.
	 */
	public HttpUtility()
	{
	}
	
	public void setDebug( boolean value )
	{
		Debug = value;
	}
	
	public void setWeb( boolean value )
	{
		isWeb = value;
	}
	
	public boolean isWeb()
	{
		return isWeb;
	}
	
	public void setSession( String value )
	{
		session = value;
	}
	
	public String getSession()
	{
		return session;
	}
	
	public static int getConnectTimeout()
	{
		return connectTimeout;
	}
	
	public static int getReadTimeout()
	{
		return readTimeout;
	}
	
	public String getUrl_Tdcc()
	{
		return Debug? Url_Tdcc_test: Url_Tdcc;
	}
	
	/**
	 * With Debug false and isLogin true, the result is the production web base followed by the
	 * login path. With isLogin false it is the base alone.
	 */
	public String getUrl_Tdcc_Web( boolean isLogin )
	{
		if( Debug )
		{
			return isLogin? Url_Tdcc_Web_test + Url_Tdcc_Web_Login: Url_Tdcc_Web_test;
		}
		else
		{
			return isLogin? Url_Tdcc_Web + Url_Tdcc_Web_Login: Url_Tdcc_Web;
		}
	}
	
	public String getTdccStr()
	{
		return tdccStr;
	}
}
