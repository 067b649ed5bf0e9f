/*
 * Loads icon bitmaps from the app's private files, scales them by screen density and keeps them in
 * a static LRU cache shared by every instance. The display methods show a placeholder at once and
 * hand the real load to an ImageLoadTask; when the file is missing they show the default image.
 * getImageNames lists icon file names from account lists or a property set.
 */
package com.drateto.securities.accounts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.LruCache;
import com.drateto.finance.sqlite.util.EncryptedPreferences;
import com.drateto.securities.object.AccountsObject;
import com.drateto.securities.object.UserGroup;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class ImageLoader {

	private Activity activity;
	private Bitmap placeholderBitmap;
	private Bitmap defaultBitmap;

	/**
	 * The cache is created on first call, and loadBitmap needs it to exist. A 256 MB maximum heap
	 * gives 262144 KB and a limit of 32768.
	 */
	public static LruCache<String, Bitmap> getCache() {
		if(cache==null){
			int memclass = (int) (Runtime.getRuntime().maxMemory() / 1024); // KB
			int cacheSize = memclass / 8; // 1/8 size of total memory.
			cache = new LruCache<String, Bitmap>(cacheSize);
		}

		return cache;
	}

	public static LruCache<String, Bitmap> cache;

	/**
	 * Placeholder and default both come from the same file. The placeholder is a blank RGB_565
	 * bitmap of the scaled size, stored under a prefixed key. The default is the scaled image
	 * itself, stored under the plain name.
	 */
	public ImageLoader(Activity activity) {
		this.activity = activity;
		getCache();
		placeholderBitmap = loadBitmap("t_default_n.png", true, false);
		defaultBitmap = loadBitmap("t_default_n.png", false, false);
	}

	public void displayImage(String fileName, ImageView view) {
		File f = activity.getFileStreamPath(fileName);
		if (f.exists()) {
			view.setImageBitmap(placeholderBitmap);
			new ImageLoadTask(this, fileName, view).execute(0);
		}else{
			view.setImageBitmap(defaultBitmap);
			view.invalidate();
		}
	}

	public void displayImageInHolder(final String fileName, final ViewHolder holder, final int position) {
		File f = activity.getFileStreamPath(fileName);
		if (f.exists()) {
			holder.icon.setImageBitmap(placeholderBitmap);
			new ImageLoadTask(this, fileName, holder).execute(position);
		}else{
			holder.icon.setImageBitmap(defaultBitmap);
			holder.icon.invalidate();
		}
	}

	/**
	 * A cache hit is returned as is; a miss is decoded, scaled and cached. A null decode or an
	 * exception returns null and caches nothing, so a later call tries again.
	 */
	Bitmap loadBitmap(String fileName, boolean isDefault, boolean useGlide) {
		Bitmap b = null;
		String key = fileName;
		if(isDefault){
			key = "mDefault_" + fileName;
		}

		if(cache.get(key) == null) {
			try {
				b = useGlide ? loadGlideBitmap(activity, fileName) : decodeFile(activity, fileName);

				if (null == b) {
					return null;
				}
			} catch (Exception e) {
				return null;
			}

			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			float densityF = metrics.density;

			int oldWidth = b.getWidth();
			int oldHeight = b.getHeight();

			// Both branches scale by the density factor. Width 48 becomes 96 at density 2.0, from
			// 48*(2.0-1.0)+48, and 36 at density 0.75, from 48*0.75.
			int middleDpiWidth;
			int middleDpiHeight;

			// 160 dpi = 1.0f
			if(densityF < 1.0f) {
				middleDpiWidth = (int) (oldWidth * (densityF));
				middleDpiHeight = (int) (oldHeight * (densityF));

			} else {
				middleDpiWidth = (int) (oldWidth * (densityF - 1.0f) + oldWidth);
				middleDpiHeight = (int) (oldHeight * (densityF - 1.0f) + oldHeight);
			}

			if(isDefault) {
				Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
				b = Bitmap.createBitmap(middleDpiWidth, middleDpiHeight, bitmapConfig);
			} else {
				b = Bitmap.createScaledBitmap(b, middleDpiWidth, middleDpiHeight, true);
			}


			cache.put(key, b);
		}else{
			b = cache.get(key);
		}

		try {
			return b;
		} catch (Exception e) {
			return null;
		}
	}

	private Bitmap decodeFile(Context context, String name){
		Bitmap b = null;

		BitmapFactory.Options bitmapFOptions = new BitmapFactory.Options();
		bitmapFOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmapFOptions.inPurgeable = true;
		bitmapFOptions.inInputShareable = true;
		try {
			FileInputStream fis = context.openFileInput(name);
			b = BitmapFactory.decodeStream(fis, null, bitmapFOptions);
		} catch (Exception e) {
		}

		return b;
	}

	private Bitmap loadGlideBitmap(final Context context, final String name) {
		Bitmap bitmap = null;
		try {
			File f = context.getFileStreamPath(name);
			// get() blocks until Glide has decoded the file; an execution failure or an interrupt
			// leaves the result null.
			bitmap = Glide.with(context).load(f).asBitmap().into(-1, -1).get();
		} catch (ExecutionException | InterruptedException e) {
		}
		return bitmap;
	}

	public static ArrayList<String> getImageNames(Activity activity, Properties p, boolean full){
		AccountsObject accountsObject = UserGroup.getInstance().getAccountsObject();
		String[][]sources=null;
		ArrayList<String> image_names = new ArrayList<String>();
		if (!full) {
			EncryptedPreferences prefs = new EncryptedPreferences(activity);
			prefs.open("thi", 0);
			String thi = prefs.getString("thi", "證券");
			if (thi.equals("證券")) sources = accountsObject.getLIST();
			else if (thi.equals("期權")) sources = accountsObject.getFOLIST();
			else if (thi.equals(AccountHelper.tgCode)) sources = accountsObject.getGLIST();
			else if (thi.equals(AccountHelper.teCode)) sources = accountsObject.getELIST();
			else if (thi.equals("基金")) sources = accountsObject.getFUND();
			else if (thi.equals("港股")) sources = accountsObject.getHKSTK();
			else if (thi.equals("基金")) sources = accountsObject.getILIST();

			if (sources != null)
				for (int i = 0; i < sources.length; i++)
					image_names.add(p.getProperty(sources[i][1].replace("@", "")) + ".png");
		}else {
			for (String key : (Set<String>) (Set) p.keySet()) {
				String value = p.getProperty(key);
				if (TextUtils.isEmpty(value) || value.equals("null")) {
					continue;
				} else
					image_names.add(p.getProperty(key) + ".png");
			}
		}

		image_names.add("t_default_n.png");
		return image_names;
	}
}
