/*
 * Runnable that downloads an image from a URL and decodes it into a Bitmap. When the URL's
 * extension is PNG or starts with JP, it writes the image under the given base name in the owning
 * BannerLoader's app files directory. saved becomes true only after a successful write; network or
 * file errors are caught and printed and leave it false.
 */
package com.drateto.securities.tpparser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

class ImageDownloadTask implements Runnable
{

	private String url;
	private String fileName;
	public boolean saved;
	final BannerLoader owner;
	
	public ImageDownloadTask (BannerLoader owner, String url, String fileName)
	{
		this.owner = owner;
		saved = false;
		this.url = url;
		this.fileName = fileName;
	}
	
	@Override
	public void run ()
	{
		FileOutputStream output = null;
		try
		{
			// The parsed URL is stored on the owner, and the connection is then opened from that
			// stored field.
			owner.url = new URL(url);
			Bitmap bm = BitmapFactory.decodeStream(owner.url.openConnection().getInputStream());
			
			String fileExtension = owner.getFileExtension(url);
			// only PNG and JPEG images are stored in the app's files directory
			if(bm != null && !TextUtils.isEmpty(fileExtension) && 
				(fileExtension.toUpperCase().equals("PNG") || fileExtension.toUpperCase().startsWith("JP")))			
			{
				// The extension from the URL is kept in the file name, so base name "top" with
				// extension "jpg" gives top.jpg.
				File f = new File(owner.context.getFilesDir().getPath() + 
					File.separator + fileName + "." + fileExtension);
				
				output = new FileOutputStream(f);
				
				if(fileExtension.toUpperCase().equals("PNG"))
				{
					// Quality 90 matters only for JPEG; PNG compression is lossless and ignores
					// it.
					bm.compress(Bitmap.CompressFormat.PNG, 90, output);
				}
				else
				{
					bm.compress(Bitmap.CompressFormat.JPEG, 90, output);
				}

				output.flush();
				output.close();
				saved = true;
			}
			
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every path, so a stream opened before a failing compress or flush is still
			// closed.
			if(output != null)
				BannerLoader.closeStream(output);
		}
	}
}
