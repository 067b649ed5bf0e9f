/*
 * Records at most one login per calendar day. reportLogin puts the telephony device id and a
 * non-loopback IP address into static fields, then compares the current timestamp with the one
 * stored in EncryptedPreferences under a device key. On a new day it stores the timestamp and
 * starts a LoginReporter thread, which reads those static fields to build its request. isValidIp
 * and trim2 check the address, and NOIP is used when it fails.
 */
package com.drateto.finance.resources.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

public class DeviceInfo {
	 /**
	  * Written by reportLogin and read by LoginReporter; it is empty when the telephony manager
	  * returns no id.
	  */
	 static String deviceId = "";
	 private static String ipAddress = "";
	 static String getIpAddress(){
		 return ipAddress;
	 }
	 
	 public static void reportLogin(Context context, String logGprsAp, String logGprsUserName, String sNetworkName, String majorVersion, String aPConfirmNumber) {
	        EncryptedPreferences pref = new EncryptedPreferences(context);
	        pref.openDefault();
	        
	        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	        String contentID = tm.getDeviceId();
	        if(contentID == null )
	        	deviceId = "";
	        else
	        	deviceId = contentID;
	        try {
	            // Each non-loopback address overwrites the previous one, so the last one
	            // enumerated wins. If none is found, the value left by an earlier call, or the
	            // initial empty string, is what gets validated.
	            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
	                NetworkInterface intf = en.nextElement();
	                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
	                    InetAddress inetAddress = enumIpAddr.nextElement();
	                    if (!inetAddress.isLoopbackAddress()) {
	                    	ipAddress = inetAddress.getHostAddress().toString();
	                    }
	                }
	            }
	            if(!isValidIp(ipAddress))
	            	ipAddress = "NOIP";
	        } catch (Exception ex) {
	        	ipAddress = "NOIP";
	        }
	        
	        String curDate = currentTimestamp();
	        // the stored key is per device, and per version when one is given
	        StringBuilder lastLoginKey = new StringBuilder();
	        if (majorVersion != null && majorVersion.length() != 0) {
	        	lastLoginKey.append(deviceId).append("_lastLoginData_").append(majorVersion);
	        } else {
	        	lastLoginKey.append(deviceId).append("_lastLoginData");
	        }
	        String lastLoginData = pref.getString(lastLoginKey.toString(), "0");
	        
	        // A stored value of 0 means no earlier login under this key, so the comparison is
	        // skipped and the login is stored and reported. Values too short to hold a day take
	        // the same path.
	        if(lastLoginData == null || lastLoginData.equals("0") 
	        		|| (curDate.length() < 8) || (lastLoginData.length() < 8)){
	        	
	        }else{
	        	String curYear = curDate.substring(0, 4);
	        	String curMonth = curDate.substring(4, 6);
	        	String curDay = curDate.substring(6, 8);
	        	
	        	String fileYear = lastLoginData.substring(0, 4);
	        	String fileMonth = lastLoginData.substring(4, 6);
	        	String fileDay = lastLoginData.substring(6, 8);
	 
	        	// Returns without storing or reporting when the stored day is today or later,
	        	// comparing year, then month, then day. For example, in the same year a stored
	        	// month of 11 against a current month of 10 returns. A part that fails to parse is
	        	// logged, and the login is reported.
	        	try {
	        		if (Integer.parseInt(fileYear)>Integer.parseInt(curYear)){
	        			return;
	        		} else if(Integer.parseInt(fileYear)==Integer.parseInt(curYear)){
	        			if(Integer.parseInt(fileMonth)>Integer.parseInt(curMonth)){
	        				return;
	        			}else if (Integer.parseInt(fileMonth)==Integer.parseInt(curMonth)){
	        				if(Integer.parseInt(fileDay)>Integer.parseInt(curDay)){
	        					return;
	        				}else if (Integer.parseInt(fileDay)==Integer.parseInt(curDay)){
	        					return;
	        				}
	        			}
	        		}
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        	}	
	        }
	        
	        pref.putString(lastLoginKey.toString(), curDate);

	        (new Thread(new LoginReporter(lastLoginData, curDate, context, sNetworkName, logGprsAp, aPConfirmNumber, majorVersion))).start();
	    }
	 
	 public static String trim2(String value){
	 	String result=value;
	 	while(result.startsWith(" ")){
	 		result=result.substring(1,result.length()).trim();
	 	}
	 	while(result.endsWith(" ")){
	 		result=result.substring(0,result.length()-1).trim();
	 	}
	 	return result;
	 }
	 
		public static boolean isValidIp(String ip){
			String checkIP=trim2(ip);
			boolean isValid=true;
			// regular expression pattern to match IP Address.
			if(checkIP.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")){
	
				String groups[] = checkIP.split("\\.");
				
				if (Integer.parseInt(groups[0])<255 &&
						Integer.parseInt(groups[1])<255 &&
						Integer.parseInt(groups[2])<255 &&
						Integer.parseInt(groups[3])<255){
					isValid=true;
				}else{
					isValid=false;
				}
				
				
				
			}else{
				isValid=false;
			}
			return isValid;
		}
		
	 
	private static String currentTimestamp(){
	    Date date = new Date(System.currentTimeMillis());
	    // Gives fourteen digits from year to second; reportLogin reads the first eight as year,
	    // month and day.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	    return sdf.format(date);
	}
}
