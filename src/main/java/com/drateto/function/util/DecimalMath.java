/*
 * Wraps BigDecimal arithmetic for string and double inputs. Doubles are converted through
 * String.valueOf, so their printed decimal form is used rather than their exact binary value. Each
 * helper builds fresh BigDecimals, computes, and returns a string, BigDecimal or double. The file
 * also holds a recursive in-place merge sort for int arrays.
 */
package com.drateto.function.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DecimalMath {
   public DecimalMath() {
   }

   /**
    * A negative scale keeps the exact product. setScale without a rounding mode throws
    * ArithmeticException when digits would be lost: 1.25 * 1.1 = 1.375 fails at scale 2.
    */
   public static BigDecimal multiplyWithScale(BigDecimal n1, BigDecimal n2, int scale, RoundingMode scaleRoundingMode) {
      BigDecimal result = n1.multiply(n2);
      if (scale > -1) {
         if (scaleRoundingMode != null) {
            result = result.setScale(scale, scaleRoundingMode);
         } else {
            result = result.setScale(scale);
         }
      }

      return result;
   }

   public static String multiplyStrings(String n1, String n2) {
      return multiplyWithScale(new BigDecimal(n1), new BigDecimal(n2), -1, (RoundingMode)null).toString();
   }

   public static String divideStrings(String n1, String n2) {
      // Exact division, so a non-terminating quotient such as 1 / 3 throws ArithmeticException, as
      // does a zero divisor.
      return (new BigDecimal(n1)).divide(new BigDecimal(n2)).toString();
   }

   public static double multiplyDoubles(double n1, double n2) {
      return multiplyWithScale(new BigDecimal(String.valueOf(n1)), new BigDecimal(String.valueOf(n2)), -1, (RoundingMode)null).doubleValue();
   }

   public static double divideDoubles(double n1, double n2) {
      return divideDoubles(n1, n2, 8);
   }

   public static double divideDoubles(double n1, double n2, int scale) {
      if (scale < 0) {
         throw new IllegalArgumentException("The scale must be a positive integer or zero");
      } else {
         // Rounding mode 4 is ROUND_HALF_UP, so 2 / 3 at scale 8 gives 0.66666667.
         BigDecimal result = (new BigDecimal(String.valueOf(n1))).divide(new BigDecimal(String.valueOf(n2)), scale, 4);
         return result.doubleValue();
      }
   }

   public static BigDecimal addStrings(String n1, String n2) {
      return (new BigDecimal(n1)).add(new BigDecimal(n2));
   }

   public static double addDoubles(double n1, double n2) {
      BigDecimal addition = (new BigDecimal(String.valueOf(n1))).add(new BigDecimal(String.valueOf(n2)));
      return addition.doubleValue();
   }

   public static String subtractStrings(String n1, String n2) {
      BigDecimal n1Big = new BigDecimal(n1);
      BigDecimal n2Big = new BigDecimal(n2);
      BigDecimal result = n1Big.subtract(n2Big);
      return result.toString();
   }

   public static double subtractDoubles(double n1, double n2) {
      String n1Str = String.valueOf(n1);
      String n2Str = String.valueOf(n2);
      return Double.parseDouble(subtractStrings(n1Str, n2Str));
   }

   public static int[] sortArray(int[] array) {
      // Sorts in place and returns the same array reference. An empty array gives iEnd -1, so
      // nothing runs.
      mergeSortRange(array, 0, array.length - 1);
      return array;
   }

   private static void mergeSortRange(int[] array, int iBegin, int iEnd) {
      if (iBegin < iEnd) {
         int iMid = (iBegin + iEnd) / 2;
         mergeSortRange(array, iBegin, iMid);
         mergeSortRange(array, iMid + 1, iEnd);
         mergeRuns(array, iBegin, iMid, iEnd);
      }
   }

   private static void mergeRuns(int[] array, int iBegin, int iMid, int iEnd) {
      // tmp spans the whole array so its indices line up with array; only iBegin..iEnd is filled
      // and copied back.
      int[] tmp = new int[array.length];
      int iBegin1 = iBegin;
      int iEnd1 = iMid;
      int iBegin2 = iMid + 1;

      int i;
      // On ties the left run's element is taken first, which keeps equal values in their original
      // order.
      for (i = iBegin1; iBegin1 <= iEnd1 && iBegin2 <= iEnd; ++i) {
         if (array[iBegin1] <= array[iBegin2]) {
            tmp[i] = array[iBegin1++];
         } else {
            tmp[i] = array[iBegin2++];
         }
      }

      // The merge loop stops once either run is used up, so at most one of these two tail loops
      // copies anything.
      while (iBegin2 <= iEnd) {
         tmp[i++] = array[iBegin2++];
      }

      while (iBegin1 <= iEnd1) {
         tmp[i++] = array[iBegin1++];
      }

      for (i = iBegin; i <= iEnd; ++i) {
         array[i] = tmp[i];
      }

   }
}
