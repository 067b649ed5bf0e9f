/*
 * Background task that downloads url[0] to TDCC/tdcc.pdf in the public Downloads directory,
 * overwriting the previous copy. It sends the session as a JSESSIONID cookie when HttpUtility
 * holds one. It then closes the BrowseIssueData dialog and opens the file with a PDF viewer. If no
 * viewer exists, it sends the user to the reader's store listing.
 */
package com.drateto.securities.vote.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadPDF extends AsyncTask<String, Integer, String>{
	private Context context;
	/**
	 * Static, so the activity of the most recently constructed task serves every instance's store
	 * fallback.
	 */
	private static Activity activity;
	
	public DownloadPDF(Context c, Activity a) {
		context = c;
		activity = a;
	}

	@Override
	protected String doInBackground(String... url) {	
		try {
			File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/TDCC");
			if (!myDir.exists()) {				      
				myDir.mkdirs();
			}
			URL u = new URL(url[0]);
			URLConnection conn = u.openConnection();
			// The cookie is added only when a session exists, so a download before login goes out
			// without one.
			if(HttpUtility.getInstance().getSession() != null)
				conn.setRequestProperty("Cookie", "JSESSIONID=" + HttpUtility.getInstance().getSession());
			
			File file  = new File(myDir, "tdcc.pdf");			

			InputStream in = new BufferedInputStream(conn.getInputStream());
			OutputStream out = new FileOutputStream(file);
	 
			// Copies in 1024-byte chunks, writing only the count actually read, until read returns
			// -1 at end of stream.
			byte data[] = new byte[1024];
			int count;
			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
			out.flush();
			out.close();
			in.close();
			displayPdf(file);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	private void displayPdf(File f){
		if (f.exists()){
			Uri path = Uri.fromFile(f);
			Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
			pdfIntent.setDataAndType(path, "application/pdf");
			// The intent carries only FLAG_ACTIVITY_CLEAR_TOP, so context needs to be one that can
			// start activities directly.
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			BrowseIssueData.ifDialogShowingThenDismiss();
			try{
				context.startActivity(pdfIntent);
			}catch(ActivityNotFoundException e){
				connectToAndroidMarket();
			}
		}
	}
	
	private static void connectToAndroidMarket(){
		// The market: address needs an installed store app; if none handles it, the https page is
		// tried.
		try{
			// Google Play App Page
			androidMarketAction(activity, "market://details?id=com.adobe.reader");
		}catch(ActivityNotFoundException ex){
			// Google Play web page
			androidMarketAction(activity, "https://play.google.com/store/apps/details?id=com.adobe.reader");
		}
	}
	
	private static void androidMarketAction(Activity ac, String mUrl){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(mUrl));
		ac.startActivity(i);
	}
}
