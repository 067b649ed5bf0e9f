/*
 * Reorders an account list after a drag. The adapter's row array and the user group both move one
 * entry from the old index to the new one, then the moved row is selected and the list redrawn.
 */
package com.drateto.trade.account;

import com.drateto.securities.object.UserInfo;
import com.drateto.widget.OnDragListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 帳號拖拽排序監聽器：處理清單項目重新排列。
 */
class AccountReorderListener implements OnDragListener {

    final AccountEditor editor;

    AccountReorderListener(AccountEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onDrag(int origPos, int newPos) {
        // A drag from or onto position 0 is ignored, so the first row never moves.
        if (origPos != 0 && newPos != 0) {
            moveElement(editor.adapter.getRows(), origPos, newPos);
            editor.adapter.setSelectedPosition(newPos);
            editor.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 將陣列內指定位置的元素搬移至目標位置
     * @param from 來源索引
     * @param to 目標索引
     */
    private void moveElement(Object[] array, int from, int to) {
        // 1. 陣列內部搬移
        List list = new ArrayList();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        // Removing and then inserting shifts the rows in between: [A,B,C,D] moved from 1 to 3
        // gives [A,C,D,B], which is copied back into the same array.
        Object selected = list.remove(from);
        list.add(to, selected);
        for (int k = 0; k < array.length; k++) {
            array[k] = list.get(k);
        }
        // 2. 同步到 userGroup
        UserInfo info = editor.userGroup.getUserInfo(from);
        editor.userGroup.removeUserInfo(info);
        editor.userGroup.insertUserInfo(to, info);
    }
}
