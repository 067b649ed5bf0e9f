/*
 * Loads the chart's text messages once into a shared static Properties and gives the same instance
 * to every later caller. loadMessages fills it from a raw resource chosen by AppState.productType,
 * then overlays entries from a private file named MSG.txt, so file entries replace resource
 * entries with the same key. getProperties only returns the loaded instance and throws until
 * loadMessages has run. The byte helpers read and decode UTF-8 text for that overlay and for the
 * older-device parser.
 */
package com.drateto.finance.chart.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.drateto.finance.chart.PriceFormatter;
import com.drateto.variable.object.AppState;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class MessageProperties {

	/**
	 * Null until the first loadMessages call; both accessors are synchronized on the class, so the
	 * load happens once.
	 */
	private static Properties properties = null;

	/***
	 * Get UTF-8 message properties.
	 */
	public static synchronized Properties getProperties() {
		if (properties != null) {
			return properties;
		} else {
			throw new NullPointerException("MessageProperties not init. You must do initMessageProperties first.");
		}
	}

	/***
	 * Load UTF-8 message properties.
	 * 
	 * @param context
	 *            Context.
	 * @return Message properties.
	 */
	@SuppressLint("NewApi")
    public static synchronized Properties loadMessages(Context context) {
		// Once loaded, a null context is accepted and the cached instance is returned.
		if (properties == null && context == null) {
			throw new NullPointerException("MessageProperties not init. Null context found.");
		}

		if (properties == null) {
			properties = new Properties();

			// 從raw資源載入預設訊息, 100002 時改用 cn 版本.
			if (AppState.productType == 100002) {
				loadRawResource(context, PriceFormatter.chart_message_cn, properties);
			} else {
				loadRawResource(context, PriceFormatter.chart_message, properties);
			}

			String strRawMsg;
			byte[] bMsg;

			// 從File MSG.txt
			bMsg = readFileBytes(context, "MSG.txt");
			if (bMsg != null) {
				strRawMsg = decodeBytes(bMsg);

				// Each CRLF-separated line must hold exactly one semicolon: "title;Chart" sets
				// title to Chart, while "a;b;c" or a line with no semicolon is skipped.
				String[] item = strRawMsg.split("\r\n");
				for (int i = 0; i < item.length; i++) {
					String[] item2 = item[i].split(";");
					if (item2.length == 2)
						properties.setProperty(item2[0], item2[1]);
				}
			}
		}

		return properties;
	}

	/**
	 * Splits each CRLF line at its first '=', so "k=v=w" gives key k and value "v=w"; lines
	 * without '=' are skipped, and no escapes or comments are handled.
	 */
	private static void parseLines(Properties prop, String strRawMsg) {
		String[] item = strRawMsg.split("\r\n");
		for (int i = 0; i < item.length; i++) {
			int nIndex = item[i].indexOf("=");
			if (nIndex == -1) {
				continue;
			}
			String key = item[i].substring(0, nIndex);
			String value = item[i].substring(nIndex + 1, item[i].length());
			prop.setProperty(key, value);
		}
	}

	private static void loadRawResource(Context context, int res, Properties prop) {
		InputStream rawStream = context.getResources().openRawResource(res);
		// From Gingerbread on, Properties.load reads through a UTF-8 reader, or reads the bytes as
		// ISO-8859-1 if that reader cannot be made. Older devices read the whole stream in 4 KB
		// chunks and use parseLines instead. An IOException leaves whatever was loaded so far.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			InputStreamReader reader = null;
			try {
				reader = new InputStreamReader(rawStream, "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			try {
				if (reader == null) {
					prop.load(rawStream);
				} else {
					prop.load(reader);
				}
			} catch (IOException e) {
			}
		} else {
			try {
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024 * 4];
				int len = 0;
				while ((len = rawStream.read(buf, 0, buf.length)) != -1) {
					bos.write(buf, 0, len);
				}
				String text = decodeBytes(bos.toByteArray());
				parseLines(prop, text);
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 讀取檔案
	 */
	public static byte[] readFileBytes(Context context, String filename) {
		byte[] rtBytes = null;
		try {
			FileInputStream is = context.openFileInput(filename);
			// The buffer is sized by available() and filled with one read; a missing file, a read
			// error or a null context all give null.
			rtBytes = new byte[is.available()];
			is.read(rtBytes);
			is.close();
		} catch (FileNotFoundException e) {
			rtBytes = null;
		} catch (IOException e) {
			rtBytes = null;
		} catch (NullPointerException e) {
			rtBytes = null;
		}
		return rtBytes;
	}

	/**
	 * 轉碼
	 */
	public static String decodeBytes(byte[] inbyte) {
		return (inbyte == null) ? null : decodeBytesRange(inbyte, 0, inbyte.length);
	}

	/**
	 * 轉碼
	 */
	public static String decodeBytesRange(byte[] inbyte, int offset, int len) {
		// Returns the trimmed UTF-8 text, or an empty string when decoding throws, such as for an
		// offset or length outside the array.
		String rtString = "";
		try {
			rtString = new String(inbyte, offset, len, "UTF-8").trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (RuntimeException rtex) {
			rtex.printStackTrace();
		}
		return rtString;
	}
}
