/*
 * Runs off the calling thread to send one login log request. It classifies the active network and
 * builds a URL from its own fields, the static device id and IP held by DeviceInfo, and two app
 * resources. It then sends the request through JsonClient and discards the response.
 */
package com.drateto.finance.resources.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drateto.finance.resources.ResourceIds;

final class LoginReporter
implements Runnable
{
final String lastLoginData;
final String currentDate;
final Context context;
final String connectionType;
final String endpoint;
final String userId;
final String extraData;

LoginReporter(String lastLoginData, String currentDate, Context context, String connectionType, String endpoint, String userId, String extraData)
{
  this.lastLoginData = lastLoginData;
  this.currentDate = currentDate;
  this.context = context;
  this.connectionType = connectionType;
  this.endpoint = endpoint;
  this.userId = userId;
  this.extraData = extraData;
}

@Override
public void run()
{
  String networkType=null;
	
  // Skips everything only when the stored timestamp equals this one exactly.
  if (!this.currentDate.equals(this.lastLoginData)) {
    ConnectivityManager cm = (ConnectivityManager)this.context.getSystemService("connectivity");
    NetworkInfo net = cm.getActiveNetworkInfo();
    
    // No active network and background data turned off both give the text null; network types
    // other than Wi-Fi and mobile become their numeric value.
    if (net != null && cm.getBackgroundDataSetting()){
		if (net.getType() == ConnectivityManager.TYPE_WIFI) {
			networkType="WIFI";
		} else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
			networkType="MOBILE";
		}else{
			 networkType=""+net.getType();
		}
	} else {
		networkType="null";
	}

    String appPid = this.context.getResources().getString(ResourceIds.app_pid);
    // Null fields are sent as empty strings, a connectionType of INTERNET is also sent empty, and
    // currentDate fills two parameters.
    String url = UrlBuilder.buildJustLogUrlWithDevice(this.endpoint, "" + appPid, 
      DeviceInfo.deviceId == null ? "" : DeviceInfo.deviceId, this.context.getResources().getString(ResourceIds.app_sn), 
      this.userId == null ? "" : this.userId, DeviceInfo.getIpAddress(), networkType, 
      this.context.getPackageName(), this.connectionType == null ? "" : 
      this.connectionType.equals("INTERNET") ? "" : this.connectionType, "", 
      this.currentDate, this.currentDate, this.extraData == null ? "" : 
      this.extraData);

    JsonClient.getInstance().requestJson(url);
  }
}
}
