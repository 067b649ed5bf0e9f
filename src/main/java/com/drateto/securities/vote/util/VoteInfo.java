/*
 * Shared, lazily created holder for the current user's USERID, PID and IMEI and for two integer
 * modes, ChargeMode and showMode. Every value starts as an empty string or 0 and stays until it is
 * overwritten, since nothing here resets the instance.
 */
package com.drateto.securities.vote.util;

public class VoteInfo
{
	private static VoteInfo instance;
	
	private int ChargeMode = 0;
	
	private String USERID = "";
	
	private String PID = "";
	
	private String IMEI = "";
	
	private int showMode = 0;
	
	public int getShowMode()
	{
		return showMode;
	}

	public void setShowMode(int showMode)
	{
		this.showMode = showMode;
	}

	public String getIMEI() 
	{
		return IMEI;
	}

	public void setIMEI( String iMEI ) 
	{
		IMEI = iMEI;
	}

	public int getChargeMode() 
	{
		return ChargeMode;
	}

	public void setChargeMode( int chargeMode ) 
	{
		ChargeMode = chargeMode;
	}

	public String getUSERID() 
	{
		return USERID;
	}

	public void setUSERID(String uSERID) 
	{
		USERID = uSERID;
	}

	public String getPID() 
	{
		return PID;
	}

	public void setPID(String pID) 
	{
		PID = pID;
	}

	public static synchronized VoteInfo getInstance()
	{	
		if( instance == null )
		{
			instance = new VoteInfo();
		}
		
		return instance;
	}
}
