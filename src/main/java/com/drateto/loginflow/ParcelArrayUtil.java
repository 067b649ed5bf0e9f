/*
 * Stores a 2D array in a Parcel as an outer length, then, per row, a length and the row value. A
 * length of -1 marks a null array or a null row.
 */
package com.drateto.loginflow;

import android.os.Parcel;

// 說明： Parcel 二維陣列支援

public class ParcelArrayUtil  {

    // Parcel 2维数组支援

    public static <K> void writeArray2D(Parcel out, K[][] objects) {
        if (objects == null) {
            out.writeInt(-1);
            return;
        }

        final int N = objects.length;
        out.writeInt(N);

        for (int i = 0; i < N; i++) {
            if (objects[i] == null) {
                out.writeInt(-1);
            } else {
                out.writeInt(objects[i].length);
                out.writeValue(objects[i]);
            }
        }
    }

    public static String[][] readArray2D(Parcel in) {
        final int N = in.readInt();
        String[][] expenses2D;

        if (N == -1) {
            expenses2D = null;
            return expenses2D;
        }

        expenses2D = new String[N][];

        for (int i = 0; i < expenses2D.length; i++) {
            // The row length is read only to spot -1, and readValue restores the row itself. The
            // String[] cast means only String rows round-trip. For example, {{"a"},null} is
            // written as 2, 1, row, -1.
            if (in.readInt() == -1) {
                expenses2D[i] = null;
            } else {
                expenses2D[i] = (String[]) in.readValue(String.class.getClassLoader());
            }
        }

        return expenses2D;
    }

}
