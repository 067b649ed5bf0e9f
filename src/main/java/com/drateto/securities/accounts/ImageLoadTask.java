/*
 * Loads a bitmap through an ImageLoader on a background thread, then sets it on a list row's
 * ViewHolder or on a plain ImageView. The execute argument becomes the row position. A holder gets
 * the bitmap only if it still shows that position, so a recycled row never receives an image meant
 * for another row.
 */
package com.drateto.securities.accounts;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class ImageLoadTask extends AsyncTask<Object, Void, Object>{

	final ImageLoader loader;
	int position;
	Bitmap bitmap;
	ViewHolder holder;
	ImageView imageView;
	String fileName;

	@Override
	protected Object doInBackground(Object... callback) {
		return loadImage(callback);
	}

	@Override
	protected void onPostExecute(Object cacheBitmap) {
		applyBitmap((Bitmap)cacheBitmap);
	}

	public ImageLoadTask(ImageLoader loader, String fileName, ViewHolder holder){
		this.loader = loader;
		this.fileName = fileName;
		this.holder = holder;
	}

	public ImageLoadTask(ImageLoader loader, String fileName, ImageView imageView){
		this.loader = loader;
		this.fileName = fileName;
		this.imageView = imageView;
	}

	protected Bitmap loadImage(Object ...callback) {
		this.position = (int)callback[0];
		// Passes useGlide true, so decoding goes through Glide's blocking get inside
		// doInBackground.
		bitmap = loader.loadBitmap(fileName, false, true);
		return bitmap;
	}

	protected void applyBitmap(Bitmap result){
		super.onPostExecute(result);

		if(bitmap!=null && holder!=null && holder.position==position){
			holder.icon.setImageBitmap(bitmap);
			holder.icon.invalidate();
		}else if(bitmap!=null && imageView!=null) {
			imageView.setImageBitmap(bitmap);
			imageView.invalidate();
		}
	}
}
