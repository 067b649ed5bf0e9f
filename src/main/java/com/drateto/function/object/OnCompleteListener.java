/*
 * Single no-argument callback, so callers can pass it as a lambda.
 */
package com.drateto.function.object;

/**
 * 完成執行的回調接口
 */
public interface OnCompleteListener {
    void onComplete();
}
