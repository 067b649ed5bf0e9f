/*
 * Turns a loaded branch list into a two-column id/name table with a fixed prompt row first. The
 * table is stored in the ACCInfo singleton, keyed by the current product id.
 */
package com.drateto.securities.phone.login;

import com.drateto.securities.object.ACCInfo;
import com.drateto.securities.tpparser.BranchListener;
import com.drateto.securities.tpparser.MapAddressXMLParser;

import java.util.Hashtable;
import java.util.List;

/**
 * 分公司資料回報，解析成分公司陣列後存入ACCInfo.
 */
@SuppressWarnings("unchecked")
final class BranchListCallback implements BranchListener {

    @Override
    public void onBranchesLoaded(List<MapAddressXMLParser.Branch> branches) {
        String response;
        StringBuilder sb;

        sb = new StringBuilder();
        // Row 0 is always a prompt entry with id 9999, so the table has at least one row even when
        // the branch list is empty.
        sb.append("9999,請選擇分公司;");
        for (MapAddressXMLParser.Branch branch : branches) {
            sb.append(branch.id).append(",").append(branch.name).append(";");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            response = sb.toString();
        } else {
            response = "";
        }

        // load branch data
        String[][] branchData;
        // Example: branches A01/X and B02/Y give "9999,<prompt>;A01,X;B02,Y", which splits into
        // the rows {9999,prompt}, {A01,X} and {B02,Y}.
        String[] allBranches = response.split(";");
        branchData = new String[allBranches.length][2];
        for (int i = 0; i < allBranches.length; i++) {
            // Limit -1 keeps a blank trailing name as "". A plain split of "A01," would drop it,
            // and branch[1] would then be out of range.
            String[] branch = allBranches[i].split(",", -1);
            branchData[i][0] = branch[0];
            branchData[i][1] = branch[1];
        }
        ACCInfo accInfo = ACCInfo.getInstance();
        String tpProdId = accInfo.getTpProdId();
        Hashtable branchTable = new Hashtable<>();
        branchTable.put(tpProdId, branchData);
        if (branchTable.size() > 0) {
            accInfo.setBranch((Hashtable) null);
            accInfo.setBranch(branchTable);
        }
    }
}
