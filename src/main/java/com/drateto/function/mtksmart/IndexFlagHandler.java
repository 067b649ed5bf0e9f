/*
 * Runs all grid and tab updates for SmartChooseFragment3 from messages sent to its uiHandler. Code
 * 0 installs groups built by ChooseDataCallback, and 1 repaints the tab highlight after a tab
 * click or setup. Code 3 (sent from onResume) reports every selected face id to the parent
 * fragment and relabels all tabs, while 2 does the same with a different result code but relabels
 * only the current tab. Code 4 reloads groups delivered through onActivityResult. Group i, tab
 * child i and indexTitles[i] are treated as the same category throughout.
 */
package com.drateto.function.mtksmart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.drateto.variable.object.SmartFace;

import java.util.ArrayList;

class IndexFlagHandler implements Handler.Callback {
    final SmartChooseFragment3 owner;

    IndexFlagHandler(SmartChooseFragment3 owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            //重新排列
            case 0:
                /**重新放入資料*/
                if (msg.obj != null) {
                    // ChooseDataCallback sends an ArrayList<ArrayList<SmartFace>> here.
                    owner.faceGroups = (ArrayList<ArrayList<SmartFace>>) msg.obj;
                    owner.indexAdapter.setGroups(owner.faceGroups);
                    owner.indexAdapter.notifyDataSetChanged();
                }
                break;
            //改變標題顏色
            case 1:
                owner.resetTabColors();
                // The colours match selectedTabColor and whiteColor in the fragment;
                // resetTabColors must run first so the previously selected tab loses its
                // highlight.
                TextView selectedTabView = (TextView) owner.tabLayout.getChildAt(owner.selectedTab);
                selectedTabView.setBackgroundColor(0xFF282D30);
                selectedTabView.setTextColor(0xFFFFFFFF);
                /**把每個點成有規則的幾組資料重新放入*/
                if (owner.faceGroups != null) {
                    owner.indexAdapter.setGroups(owner.faceGroups);
                    owner.indexAdapter.notifyDataSetChanged();
                }
                break;
            //回傳被選取記數
            case 2:
                /**取得其他分類被選取的Code以及個數的設定*/
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                StringBuilder builder = new StringBuilder();
                // With no groups set, nothing is reported to the parent and no labels change.
                if (owner.indexAdapter.groups != null) {
                    int indexFlagCount = 0;
                    for (int i = 0; i < owner.indexAdapter.groups.size(); ++i) {
                        for (SmartFace face : owner.indexAdapter.groups.get(i)) {
                            if (face.selected == 1) {
                                indexFlagCount++;
                                // Ids are joined with a trailing comma: selected ids 12 and 30
                                // give "12,30," with a count of 2.
                                builder.append(face.id).append(",");
                            }
                        }
                    }
                    bundle.putString("isCheckID_Flag", builder.toString());
                    bundle.putInt("isCheckCount_Flag", indexFlagCount);
                    intent.putExtra("indexFlagCount", bundle);
                    // Delivered straight to the parent fragment as request 1; result code 0 marks
                    // this path, while case 3 sends 1.
                    owner.getParentFragment().onActivityResult(1, 0, intent);
                    /**計算自身所選取的個數*/
                    int selectedCount = 0;
                    // Only the current tab's label is recounted here; a label reads title plus
                    // count, e.g. "A" with 3 selected becomes "A(3)", and just the title at zero.
                    for (int g = 0; g < owner.indexAdapter.groups.get(owner.selectedTab).size(); ++g) {
                        if (owner.indexAdapter.groups.get(owner.selectedTab).get(g).selected == 1)
                            selectedCount++;
                    }
                    if (selectedCount != 0)
                        ((TextView) owner.tabLayout.getChildAt(owner.selectedTab)).setText(owner.indexTitles[owner.selectedTab] + "(" + selectedCount + ")");
                    else
                        ((TextView) owner.tabLayout.getChildAt(owner.selectedTab)).setText(owner.indexTitles[owner.selectedTab]);
                }
                break;
            case 3:
                /**取得其他分類被選取的Code以及個數的設定*/
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                StringBuilder builder1 = new StringBuilder();
                if (owner.indexAdapter.groups != null) {
                    int indexFlagCount = 0;
                    for (int i = 0; i < owner.indexAdapter.groups.size(); ++i) {
                        for (SmartFace face : owner.indexAdapter.groups.get(i)) {
                            if (face.selected == 1) {
                                indexFlagCount++;
                                builder1.append(face.id).append(",");
                            }
                        }
                    }
                    bundle1.putString("isCheckID_Flag", builder1.toString());
                    bundle1.putInt("isCheckCount_Flag", indexFlagCount);
                    intent1.putExtra("indexFlagCount", bundle1);
                    // Same report as case 2 but with result code 1; then every tab is relabelled,
                    // which needs at least as many tab children and indexTitles entries as there
                    // are groups.
                    owner.getParentFragment().onActivityResult(1, 1, intent1);
                    /**計算自身所選取的個數*/
                    for (int i = 0; i < owner.indexAdapter.groups.size(); ++i) {
                        int selectedCount = 0;
                        for (int j = 0; j < owner.indexAdapter.groups.get(i).size(); ++j) {
                            if (owner.indexAdapter.groups.get(i).get(j).selected == 1)
                                selectedCount++;
                        }
                        if (selectedCount != 0)
                            ((TextView) owner.tabLayout.getChildAt(i)).setText(owner.indexTitles[i] + "(" + selectedCount + ")");
                        else
                            ((TextView) owner.tabLayout.getChildAt(i)).setText(owner.indexTitles[i]);
                    }
                }
                break;
            case 4:
                /**重新放入資料*/
                if (owner.faceGroups != null) {
                    // faceGroups is filled by the fragment's onActivityResult just before message
                    // 4 is sent.
                    owner.indexAdapter.setGroups(owner.faceGroups);
                    owner.indexAdapter.notifyDataSetChanged();
                    /* 取得各分類被選取的個數 */
                    for (int i = 0; i < owner.indexAdapter.groups.size(); ++i) {
                        int selectedCount = 0;
                        for (int j = 0; j < owner.indexAdapter.groups.get(i).size(); ++j) {
                            if (owner.indexAdapter.groups.get(i).get(j).selected == 1) {
                                selectedCount++;
                                // When isOtherPageClick is set, selectedTab ends on the last group
                                // holding any selected face, since later groups overwrite it; with
                                // no selection it keeps its value.
                                if (owner.isOtherPageClick)
                                    owner.selectedTab = i;
                            }
                        }
                        if (selectedCount != 0)
                            ((TextView) owner.tabLayout.getChildAt(i)).setText(owner.indexTitles[i] + "(" + selectedCount + ")");
                        else
                            ((TextView) owner.tabLayout.getChildAt(i)).setText(owner.indexTitles[i]);
                    }

                /*將tableLayout裡面取得所選取的個數，
                設定選取的顏色框，其他背景為預設*/
                    owner.resetTabColors();
                    // The highlight is applied after the loop so it follows any selectedTab change
                    // made above.
                    TextView selectedTabView1 = (TextView) owner.tabLayout.getChildAt(owner.selectedTab);
                    selectedTabView1.setBackgroundColor(0xFF282D30);
                    selectedTabView1.setTextColor(0xFFFFFFFF);
                }
                break;
            default:
                // Returning false lets Handler fall back to its own handleMessage for unknown
                // codes.
                handled = false;
                break;
        }
        return handled;
    }
}
