package com.drateto.securities.tpparser;

import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/**
 * Runs BannerLoader's prepared POST on its own thread and leaves the answer text in
 * loader.json; on any failure json stays empty.
 */
class BannerTask implements Runnable {

	final BannerLoader loader;

	BannerTask(BannerLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		try {
			loader.response = loader.client.execute(loader.post);
			if (loader.response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				loader.json = EntityUtils.toString(loader.response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
