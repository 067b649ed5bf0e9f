/*
 * Background task that downloads url[0] into a folder under the public Downloads directory. Mode 1
 * writes AUCTION/auction.docx; any other mode writes TDCC/tdcc.doc, overwriting the previous
 * download. After the copy it opens the file with an ACTION_VIEW intent. If no app can handle
 * that, it opens a Play Store page through the activity stored at construction.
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

public class DownloadDOC extends AsyncTask<String, Integer, String>{
	private Context context;
	/**
	 * Static, so the activity of the most recently constructed task is used by every instance.
	 */
	private static Activity activity;
	//mode 0 tdcc , 1 auction
	private int mode = 0;

	public DownloadDOC(Context c, Activity a, int mode) {
		context = c;
		this.mode = mode;
		activity = a;
	}

	@Override
	public String doInBackground(String... url) {	
		try {
			URL u = null;
			File file;
			URLConnection conn = null;
			if(mode == 1){
				File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/AUCTION");
				if (!myDir.exists()) {
					myDir.mkdirs();
				}
				u = new URL(url[0]);
				conn = u.openConnection();

				file  = new File(myDir, "auction.docx");	
			}else{
				File myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/TDCC");
				if (!myDir.exists()) {				      
					myDir.mkdirs();
				}
				
				u = new URL(url[0]);
				conn = u.openConnection();
				
				file  = new File(myDir, "tdcc.doc");
			}
			
			
			
			
			// Copies in 1024-byte chunks, writing only count bytes each time. A 2500-byte file is
			// written as 1024, 1024 and 452 bytes, then read returns -1.
			InputStream in = new BufferedInputStream(conn.getInputStream());
			OutputStream out = new FileOutputStream(file);
	 
			byte data[] = new byte[1024];
			int count;
			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
			out.flush();
			out.close();
			in.close();
			// Runs on the background thread right after the copy; the task's result is always
			// null.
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
			pdfIntent.setDataAndType(path, "text/*");
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if(mode == 0)
				BrowseIssueData.ifDialogShowingThenDismiss();
			
			try{
				context.startActivity(pdfIntent);
			}catch(ActivityNotFoundException e){
				connectToAndroidMarket();
			}
		}
	}
	
	/**
	 * Both attempts open the same https store address.
	 */
	private static void connectToAndroidMarket(){
		try{
			// Google Play App Page
			androidMarketAction(activity, "https://play.google.com/store/apps/details?id=com.microsoft.office.word");
		}catch(ActivityNotFoundException ex){
			androidMarketAction(activity, "https://play.google.com/store/apps/details?id=com.microsoft.office.word");
		}
	}
	
	/**
	 * Needs activity to have been set by a constructor.
	 */
	private static void androidMarketAction(Activity ac, String mUrl){
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(mUrl));
		ac.startActivity(i);
	}
}
