/*
 * CustomListLoadTask calls this from onPostExecute, and data may be null.
 */
package com.drateto.function.util;

import android.os.Bundle;

public interface LoadResultCallback {
    /**
     * 把載入結果傳給UI thread
     */
    public void onLoadResult(Bundle data, int requestCode);
}
