/*
 * Filters the branch list as the user types in the search field, rebuilding the fragment's
 * displayList on each change and refreshing the adapter. On the category menu (viewMode 1), a
 * keyword searches every category and empty text brings the buttons back. On a list (viewMode 2),
 * it searches only the selected category in class mode, or all branches otherwise, and empty text
 * lists them all again. Matching is a case-sensitive substring test on the name, phone and address
 * fields.
 */
package com.drateto.trade.secarea;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final BranchListFragment activity;

    SearchTextWatcher(BranchListFragment activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int pos, int count) {
        // Clearing first means each change starts from nothing, so results never pile up across
        // keystrokes.
        activity.displayList.clear();
        if (activity.viewMode == 1) {
            //選單狀態找出所有吻合結果
            if (String.valueOf(s).equals("")) {
                //沒有打關鍵字時顯示按鈕
                activity.listView.setVisibility(View.GONE);
                activity.buttonLayout.setVisibility(View.VISIBLE);
            } else {
                int i = 0;
                int j = 0;
                String[] branch;
                //設定資料
                //選單狀態找出所有吻合的結果
                for (i = 0; i < activity.branchData.size(); i++) {
                    branch = activity.branchData.get(i);
                    for (j = 1; j < branch.length; j++) {
                        String[] data = branch[j].split(";");
                        // Fields 1 to 3 are name, phone and address, so every branch record needs
                        // at least four fields. The break adds a branch only once even when
                        // several fields match: a keyword found in both the name and the address
                        // adds one row.
                        for (int k = 1; k <= 3; k++) {
                            if (data[k].contains(s)) {
                                activity.displayList.add(data);
                                break;
                            }
                        }

                    }
                }
                activity.buttonLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.GONE);
                activity.listAdapter.notifyDataSetChanged();
                activity.listView.setVisibility(View.VISIBLE);
            }
        } else if (activity.viewMode == 2) {
            // Empty text refills the list from the selected category in class mode, or from every
            // category otherwise.
            if (String.valueOf(s).equals("")) {
                if (activity.isClassMode) {
                    //如果是類別選單找出該類別據點
                    final String[] branch = selectedBranch();
                    for (int j = 1; j < branch.length; j++) {
                        activity.displayList.add(branch[j].split(";"));
                    }
                } else {
                    //如果沒有選單找出所有據點
                    for (int i = 0; i < activity.branchData.size(); i++) {
                        final String[] branch = activity.branchData.get(i);
                        for (int j = 1; j < branch.length; j++) {
                            activity.displayList.add(branch[j].split(";"));
                        }
                    }
                }
            } else {
                String branch[];
                int i = 0;
                int j = 0;
                //找出所有吻合的結果
                if (activity.isClassMode) {
                    branch = selectedBranch();
                    for (j = 1; j < branch.length; j++) {
                        String[] data = branch[j].split(";");
                        for (int k = 1; k <= 3; k++) {
                            if (data[k].contains(s)) {
                                activity.displayList.add(data);
                                break;
                            }
                        }

                    }
                } else {
                    //如果沒有選單找出所有據點再搜尋一次
                    for (i = 0; i < activity.branchData.size(); i++) {
                        branch = activity.branchData.get(i);
                        for (j = 1; j < branch.length; j++) {
                            String[] data = branch[j].split(";");
                            for (int k = 1; k <= 3; k++) {
                                if (data[k].contains(s)) {
                                    activity.displayList.add(data);
                                    break;
                                }
                            }

                        }
                    }
                }
            }
            // Unlike on the menu, the list is shown here even when nothing matched.
            activity.listView.setVisibility(View.GONE);
            activity.listAdapter.notifyDataSetChanged();
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The branchData row of the selected category, matched by its code as MessageHandler does (the
     * rows need not follow the button order); only the code when the category has no row.
     */
    private String[] selectedBranch() {
        final String code = activity.buttonLabels[activity.selectedIndex].split(";")[0];
        for (int i = 0; i < activity.branchData.size(); i++) {
            if (activity.branchData.get(i)[0].equals(code))
                return activity.branchData.get(i);
        }
        return new String[]{code};
    }
}
