/*
 * Byte storage over DratetoDatabase's key-value map, plus UTF-8 decoding. Failures are printed and
 * become null, a no-op or "" instead of being thrown.
 */
package com.drateto.appwidget.net;

import android.content.Context;

import com.drateto.finance.sqlite.DratetoDatabase;

import java.io.UnsupportedEncodingException;

public class StorageHelper
{
  /**
   * Opens a new DratetoDatabase on each call. Any exception returns null, which bytesToString
   * turns into "".
   */
  public static byte[] loadBytes(Context context, String key)
  {
    try
    {
      DratetoDatabase database = new DratetoDatabase(context);
      byte[] value = database.getMapValue(key);
      return value;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  public static void saveBytes(Context context, String key, byte[] bytes)
  {
    try
    {
      DratetoDatabase database = new DratetoDatabase(context);
      database.putMapValue(key, bytes);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static String bytesToString(byte[] bytes)
  {
    String str = "";
    if (bytes == null)
      return str;
    return decodeUtf8(bytes, 0, bytes.length);
  }

  public static String decodeUtf8(byte[] bytes, int offset, int length)
  {
    String str = "";
    try
    {
      // Malformed UTF-8 becomes replacement characters. The result is trimmed, and an out-of-range
      // offset or length gives "".
      str = new String(bytes, offset, length, "UTF-8").trim();
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
    return str;
  }
}
