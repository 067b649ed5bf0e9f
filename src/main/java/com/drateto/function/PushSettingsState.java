/*
 * Parallel arrays that describe each push item by index: type code, name, open flag and
 * visibility. allocate must run before any index is written, and calling it again replaces the
 * earlier arrays.
 */
package com.drateto.function;

/**
 * 用於儲存推播設定資料 初始化時需指定 PushMessageSettingFragment 對象，並透過 allocate 方法來配置陣列空間
 */
class PushSettingsState {
    public int count; // 設定項目的數量
    public String[] types; // 設定類型
    public String[] names; // 設定名稱
    public boolean[] openStates; // 開關狀態
    public boolean[] visibleStates; // 是否要顯示
    final PushMessageSettingFragment fragment;

    PushSettingsState(PushMessageSettingFragment fragment){
        this.fragment = fragment;
    }

    public void allocate(int count) {
        this.count = count;
        this.types = new String[count];
        this.names = new String[count];
        this.openStates = new boolean[count];
        this.visibleStates = new boolean[count];
    }
}
