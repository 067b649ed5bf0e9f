/*
 * Writes network debug messages to the Android debug log, but only while the bit with value 2 is
 * set in the shared static logLevel.
 */
package com.drateto.function.util;

import android.util.Log;

public class DebugLog {
   public static int logLevel = 0;

   public DebugLog() {
   }

   public static void logNetwork(String message) {
      logIfEnabled("DratetoNetwork", message);
   }

   public static void logIfEnabled(String tag, String message) {
      if ((logLevel & 2) > 0) {
         Log.d(tag, message);
      }

   }
}
