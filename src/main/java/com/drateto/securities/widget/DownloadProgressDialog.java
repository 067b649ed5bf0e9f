/*
 * Progress dialog for a file download. onCreate inflates the layout, caps the bar at 100 and
 * creates a DownloadProgressHandler. Each setDownloadedSize call stores the value and posts
 * message 0, so that handler redraws the bar and labels. The handler reads the package-private
 * fields directly, so those fields are the state the two classes share.
 */
package com.drateto.securities.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drateto.securities.LayoutIds;
import com.drateto.securities.ResourceIds;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DownloadProgressDialog extends AlertDialog {

	static final NumberFormat percentFormat = NumberFormat.getPercentInstance();
	static final DecimalFormat sizeFormat = new DecimalFormat("###.##");
	ProgressBar progressBar;
	TextView sizeText;
	TextView percentText;
	TextView fileNameText;
	double totalSize;
	double downloadedSize;
	private Handler handler;
	private boolean cancelled;
	/**
	 * 1024 makes the handler label sizes with K; any other value gives M.
	 */
	int unitBase = 1024;
	/**
	 * Last whole percent drawn in size mode; the handler skips redrawing until the percent
	 * changes.
	 */
	int lastPercent = 0;
	/**
	 * Must be set before onCreate, which is the only place the size label is looked up and shown.
	 * While false, the handler treats downloadedSize as a 0–100 percent.
	 */
	boolean showSize = false;
	String fileName;

	public DownloadProgressDialog(Context context, String fileName) {
		super(context);
		this.fileName = fileName;
	}

	public DownloadProgressDialog(Context context) {
		this(context, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.download_progress);
		handler = new DownloadProgressHandler(this);
		progressBar = (ProgressBar) findViewById(ResourceIds.progress);
		progressBar.setMax(100);
		if (showSize) {
			sizeText = (TextView) findViewById(ResourceIds.progress_number);
			sizeText.setVisibility(View.VISIBLE);
		}
		percentText = (TextView) findViewById(ResourceIds.progress_percent);
		fileNameText = (TextView) findViewById(ResourceIds.progress_download_file);
		fileNameText.setText("請稍候，檔案下載中...");
		// Draws the initial state once all views are found.
		sendUpdate();
	}

	private void sendUpdate() {
		handler.sendEmptyMessage(0);
	}

	/**
	 * The value is a raw size in size mode or a percent otherwise. onCreate must have run first,
	 * because sendUpdate uses the handler created there.
	 */
	public void setDownloadedSize(int downloadedSize) {
		this.downloadedSize = downloadedSize;
		sendUpdate();
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setFileName(String name) {
		this.fileName = name;
	}
}
