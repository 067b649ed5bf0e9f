/*
 * Handles taps on cooperation menu rows according to the row code's prefix. "$URL_" opens an
 * in-app detail page for the configured URL, "$OURL_" opens the configured URL in an external
 * viewer, and any other code opens a sub menu. A URL is found by looking up the config property
 * "COOP_" plus the code with its prefix removed.
 */
package com.drateto.function;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.utility.ConfigLoader;

import java.util.Properties;

class CooperationItemClickListener implements AdapterView.OnItemClickListener {
	
	final CooperationAreaFragment fragment;
	
	CooperationItemClickListener(CooperationAreaFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// For example, "$URL_NEWS" becomes "NEWS" and looks up COOP_NEWS. "$OURL" does not start
		// with "$URL", so the two branches never overlap.
		if(fragment.codes[position].startsWith("$URL"))
		{
			String title = fragment.codes[position].replace("$URL_", "");
			Properties props = ConfigLoader.loadConfigProperties(fragment.activity);
			// If no matching property exists, the tap does nothing.
			if(props.getProperty("COOP_" + title) != null)
			{
				// The request names the EventManager function and the CooperationAreaDetail event,
				// puts the title and URL in a nested Config bundle, and is handed to
				// host.restoreState.
				Bundle b = new Bundle();
				b.putString("FunctionType", "EventManager");
				b.putString("FunctionEvent", "CooperationAreaDetail");
				
				Bundle config = new Bundle();
				config.putString("Title", fragment.titles[position]);
				config.putString("Url", ConfigLoader.loadConfigProperties(fragment.activity).getProperty("COOP_" + title));
				b.putBundle("Config", config);
				
				fragment.host.restoreState(b);
			}
		}
		else if(fragment.codes[position].startsWith("$OURL"))
		{
			String title = fragment.codes[position].replace("$OURL_", "");
			Properties props = ConfigLoader.loadConfigProperties(fragment.activity);
			String urlStr = props.getProperty("COOP_" + title);
			if(urlStr != null)
			{
				// ACTION_VIEW lets the system pick an app to open the URL.
				Uri uri = Uri.parse(urlStr);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				fragment.activity.startActivity(i);
			}
		}
		else
		{
			// Any other code sends the row title and the code itself to the CooperationAreaSubMenu
			// event.
			Bundle b = new Bundle();
			b.putString("FunctionType", "EventManager");
			b.putString("FunctionEvent", "CooperationAreaSubMenu");
			
			Bundle config = new Bundle();
			config.putString("Title", fragment.titles[position]);
			config.putString("Code", fragment.codes[position]);
			b.putBundle("Config", config);
			
			fragment.host.restoreState(b);
		}
	}
}
