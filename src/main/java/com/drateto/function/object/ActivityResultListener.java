package com.drateto.function.object;

import android.content.Intent;

/**
 * 頁面結果回調接口
 */
public interface ActivityResultListener {
    /**
     * 結果回調
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
