/*
 * Handles a reply whose root carries a code rc. When rc is "000", onResult writes the root's
 * soundmap array as JSON text to sound.map through ConfigFileWriter; for any other code it writes
 * nothing. Failures are printed and swallowed.
 */
package com.drateto.appwidget;

import android.util.Log;

import com.drateto.appwidget.crypto.Callback;
import com.drateto.appwidget.media.ConfigFileWriter;

import org.json.JSONException;
import org.json.JSONObject;

class SoundMapResponseHandler implements Callback {

	final StkChartConfig chartConfig;

	SoundMapResponseHandler(StkChartConfig chartConfig) {
		this.chartConfig = chartConfig;
	}

	@Override
	public void onResult(int sequence, Object result) {
		try {

			// A result that is not a JSONObject throws ClassCastException, and a null one fails on
			// the next line; the outer catch absorbs both.
			JSONObject jsonHttpGet = (JSONObject) result;
			JSONObject root = jsonHttpGet.getJSONObject("root");
			String rc = root.getString("rc");
			// Debug logging follows StkChartConfig.loaded, which is read once per call.
			boolean DEBUG = StkChartConfig.loaded;
			if (DEBUG) {
				Log.d(StkChartConfig.TAG," rc = " + rc);
			}
            if(rc.equals("000")){
            	if (DEBUG) {
    				Log.d(StkChartConfig.TAG,"  發現新版本需做更新 " );
    			}
              	String mapResult = root.getJSONArray("soundmap").toString();

              	if (DEBUG) {
    				Log.d(StkChartConfig.TAG,"  mapResult = " + mapResult );
    			}
            	ConfigFileWriter.writeFile(chartConfig, "sound.map",StkChartConfig.toUtf8Bytes(mapResult));
            }else if(rc.equals("001")){
            	if (DEBUG) {
    				Log.d(StkChartConfig.TAG,"  已為最新版本不做更新 " );
    			}
            }
		} catch (JSONException jsone) {
			jsone.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onError(int sequence, Object result) {

	}

}
