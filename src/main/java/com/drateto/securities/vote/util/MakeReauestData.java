/*
 * Builds the JSON strings sent to the server. makeHeaderString fills a RequestHeader from fixed
 * device values, the current time, and the stored version and session ID. The getAllRequestData
 * methods wrap that header together with a body whose "data" member is the caller's payload. The
 * per-transaction methods only serialise the given request object with Gson. Version and session
 * ID live in the shared instance, so their setters must run before requests that need them are
 * built.
 */
package com.drateto.securities.vote.util;

import android.os.Build;

import com.google.gson.Gson;
import com.drateto.securities.vote.requestdata.RequestHeader;
import com.drateto.securities.vote.requestdata.TDCC000;
import com.drateto.securities.vote.requestdata.TDCC001;
import com.drateto.securities.vote.requestdata.TDCC002;
import com.drateto.securities.vote.requestdata.TDCC003;
import com.drateto.securities.vote.requestdata.TDCC005;
import com.drateto.securities.vote.requestdata.TDCC006;
import com.drateto.securities.vote.requestdata.TDCC007;
import com.drateto.securities.vote.requestdata.TDCC008;
import com.drateto.securities.vote.requestdata.TDCC009;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeReauestData
{
	private static MakeReauestData instance;

	/**
	 * Both fields start empty, so headers built before the setters run carry an empty version and
	 * session ID.
	 */
	private String SessionID = "";
	
	private String RequestVersion = "";
	
	public static synchronized MakeReauestData getInstance()
	{
		if( instance == null )
		{
			instance = new MakeReauestData();
		}
		
		return instance;
	}
	
	public void setSessionID( String sessionID )
	{
		SessionID = sessionID;
	}
	
	public String getSessionID()
	{
		return SessionID;
	}
	
	public void setRequestVersion( String version )
	{
		RequestVersion = version;
	}
	
	/**
	 * The header is built as a string and then parsed back into a JSONObject, so it nests as an
	 * object under "requestHeader". txVe is put into requestBody.data as a string, so a JSON
	 * payload passed here ends up as an escaped string value.
	 */
	public String getAllRequestData( String txId, String txVe )
	{
		String header = makeHeaderString( txId, "", RequestVersion, SessionID );
		JSONObject Data = null; 

		try
		{
			Data = new JSONObject();
			JSONObject Body = new JSONObject();
			JSONObject Header = new JSONObject( header );
			
			Body.put("data", txVe );
			
			Data.put( "requestHeader", Header );
			Data.put( "requestBody", Body );
		}
		catch( JSONException e ) 
		{
			e.printStackTrace();
		}
		
		return Data.toString();
	}
	
	/**
	 * Same layout, but the payload is put in as a JSONObject, so it appears nested in
	 * requestBody.data rather than as a quoted string.
	 */
	public String getAllRequestDataObject( String txId, JSONObject txVe )
	{
		String header = makeHeaderString( txId, "", RequestVersion, SessionID );
		JSONObject Data = null; 

		try
		{
			Data = new JSONObject();
			JSONObject Body = new JSONObject();
			JSONObject Header = new JSONObject( header );
			
			Body.put("data", txVe );
			
			Data.put( "requestHeader", Header );
			Data.put( "requestBody", Body );
		}
		catch( JSONException e ) 
		{
			e.printStackTrace();
		}
		
		return Data.toString();
	}
	
	/**
	 * Both request builders pass an empty string for TXVE. txSn is the current local time in the
	 * pattern shown, and returnCode and returnMsg are always sent empty.
	 */
	public String makeHeaderString( String TXID, String TXVE, String version, String sessionID )
	{
		RequestHeader header = new RequestHeader();
		
		// For example, a device on API level 30 sends "ANDROID;30".
		String channel = "ANDROID;" + Build.VERSION.SDK_INT;
		String deviceId = "d32111bb7b987ac1";
		String txId = TXID;
		String txVe = TXVE;
		String txSn = getSystemDate("ddMMyyyyhhmmss");
		String ver = version;
		String sessionId = sessionID;
		String language = "zh-tw";
		String returnCode = "";
		String returnMsg = "";
		
		header.setChannel( channel );
		header.setDeviceId( deviceId );
		header.setTxId( txId );
		header.setTxVe( txVe );
		header.setTxSn( txSn );
		header.setVersion( ver );
		header.setSessionId( sessionId );
		header.setLanguage( language );
		header.setReturnCode( returnCode );
		header.setReturnMsg( returnMsg );
		
		Gson gson = new Gson();
		return gson.toJson( header );
	}
	
	public String getTDCC000RequestData( TDCC000 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC001RequestData( TDCC001 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC002RequestData( TDCC002 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC003RequestData( TDCC003 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC005RequestData( TDCC005 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC005RequestData( TDCC006 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC007RequestData( TDCC007 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC008RequestData( TDCC008 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	public String getTDCC009RequestData( TDCC009 tdcc )
	{
		Gson gson = new Gson();
		
		return gson.toJson( tdcc );
	}
	
	/**
	 * A new formatter is created on each call, using the default locale and time zone. An invalid
	 * pattern throws IllegalArgumentException.
	 */
	public static String getSystemDate( String format )
	{
		SimpleDateFormat formatter = new SimpleDateFormat( format );
		GregorianCalendar Calendar = new GregorianCalendar();
		
		Date date = Calendar.getTime();
		return formatter.format( date );
	}
}
