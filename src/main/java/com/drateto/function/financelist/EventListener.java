package com.drateto.function.financelist;

import android.os.Bundle;

/**
 * 此介面式連結fragment與Activity回復所使用的物件。
 */
public interface EventListener {

    /**
     * 於fragment內部呼喚view與reload的整合使用。
     *
     * @param type 代表fragment需要做的事，用數字表示
     * @param data 內含表示行為所使用到變數的bundle
     * @param obj  表示行為所使用到的view或是需要做動作的物件
     */
    void dispatch(int type, Bundle data, Object obj);
}
