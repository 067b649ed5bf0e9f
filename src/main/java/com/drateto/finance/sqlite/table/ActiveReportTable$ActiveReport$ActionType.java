package com.drateto.finance.sqlite.table;

import android.text.TextUtils;

public enum ActiveReportTable$ActiveReport$ActionType {
    newOrder(0),     // 新委託
    AlterVolume(1),  // 減量
    Delete(2),       // 刪單
    AlterPrice(3),   // 改價
    ;

    private int value;

    ActiveReportTable$ActiveReport$ActionType(int action) {
        value = action;
    }

    public static ActiveReportTable$ActiveReport$ActionType fromCode(String action) {
        ActiveReportTable$ActiveReport$ActionType type = null;
        if (!TextUtils.isEmpty(action)) {
            if (action.equals("")) {
                type = ActiveReportTable$ActiveReport$ActionType.newOrder;
            } else if (action.equals("")) {
                type = ActiveReportTable$ActiveReport$ActionType.AlterVolume;
            } else if (action.equals("")) {
                type = ActiveReportTable$ActiveReport$ActionType.Delete;
            } else if (action.equals("")) {
                type = ActiveReportTable$ActiveReport$ActionType.AlterPrice;
            }
        }
        return type;
    }

    public String getText() {
        String text = "";
        switch (value) {
            case 0: text = ""; break;
            case 1: text = ""; break;
            case 2: text = ""; break;
            case 3: text = ""; break;
        }
        return text;
    }
}
