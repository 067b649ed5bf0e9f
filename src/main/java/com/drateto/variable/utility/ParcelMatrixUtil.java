package com.drateto.variable.utility;

import android.os.Parcel;

/**
 * Writes a String[][] to a Parcel and reads it back: the row count (-1 for null), then each row as
 * a length (-1 for null) and its strings.
 */
public class ParcelMatrixUtil {
    public static void writeStringMatrix(Parcel dest, String[][] matrix) {
        if (matrix == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(matrix.length);
        for (String[] row : matrix) {
            if (row == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(row.length);
                dest.writeStringArray(row);
            }
        }
    }

    public static String[][] readStringMatrix(Parcel in) {
        int rows = in.readInt();
        if (rows < 0) {
            return null;
        }
        String[][] matrix = new String[rows][];
        for (int i = 0; i < rows; i++) {
            int length = in.readInt();
            if (length >= 0) {
                matrix[i] = new String[length];
                in.readStringArray(matrix[i]);
            }
        }
        return matrix;
    }
}
