/*
 * Builds the parameter map for an account query from the host's queryLayout and sends it through
 * host.processParameterCommand2. Views are found by fixed ids: 0 is an account spinner, 1 is a
 * text field or spinner, 2 is an option spinner, and 4 is only tested for presence. The query type
 * decides how each view is read. Dates come from the host's startDateValue and endDateValue, which
 * this handler also writes and may save back to ACCInfo. The SubmitCallback, if set, is notified
 * before the command is sent.
 */
package com.drateto.securities.accounts;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.drateto.finance.sqlite.util.FileStore;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TPParameters;

import java.util.HashMap;
import java.util.List;

class QueryClickListener implements DialogInterface.OnClickListener {
    final AccountDialog host;
    final String action;
    final String queryType;
    /**
     * Raw list of AccountItem entries; the account spinner's position is used directly as an
     * index, so both must share one order.
     */
    final List items;
    final String tradeCode;
    final String paramCode;

    QueryClickListener(AccountDialog host, List items, String type, String paramCode, String tradeCode, String action) {
        this.host = host;
        this.items = items;
        this.queryType = type;
        this.paramCode = paramCode;
        this.tradeCode = tradeCode;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap params = new HashMap();
        // The selected account's group, together with the query type, is handed to
        // AccountHelper.selectAccountGroup.
        if (host.queryLayout.findViewById(0) != null) {
            int index = ((Spinner) host.queryLayout.findViewById(0)).getSelectedItemPosition();
            AccountItem selAcc = (AccountItem) items.get(index);
            AccountHelper.selectAccountGroup(selAcc.group, queryType);
        }
        if (host.queryLayout.findViewById(1) != null) {
            // For type "14", view 1 is read as text into GSTOCKID; for "20", its spinner position
            // is mapped through getQData(paramCode) into QDATA; for any other type, its text goes
            // into STKID.
            if (queryType.equals("14")) {
                String val = ((EditText) host.queryLayout.findViewById(1)).getText().toString();
                params.put("GSTOCKID", val);
            } else if (queryType.equals("20")) {
                String qData = TPParameters.getInstance().getQData(paramCode).get(((Spinner) host.queryLayout.findViewById(1)).getSelectedItemPosition());
                params.put("QDATA", qData);
            } else {
                String val = ((EditText) host.queryLayout.findViewById(1)).getText().toString();
                if (host.accInfo.getTpProdId().equals("GCSC")) {
                    // "query all" means no stock filter
                    if (((EditText) host.queryLayout.findViewById(1)).getText().toString().equals("\u5168\u90e8\u67e5\u8a62")) {
                        val = "";
                    }
                }
                params.put("STKID", val);
            }
        }

        Spinner spqLayout = (Spinner) host.queryLayout.findViewById(2);
        if (spqLayout != null) {
            if (queryType.equals("8")) {
                // For type "8", the shown currency label is trimmed and looked up in getCurr first
                // and then in getCurr2; CURR becomes null if neither map has it.
                String code = TPParameters.getInstance().getCurrShow(paramCode)[spqLayout.getSelectedItemPosition()].trim();
                String curr = TPParameters.getInstance().getCurr().get(code);
                curr = (curr == null) ? TPParameters.getInstance().getCurr2().get(code) : curr;
                params.put("CURR", curr);
            } else if (queryType.equals("13")) {
                params.put("QDATA", spqLayout.getSelectedItem().toString());
            } else if (queryType.equals("18")) {
                params.put("QDATA", spqLayout.getSelectedItem().toString());
            } else if (queryType.equals("17")) {
                TPParameters tpPa = TPParameters.getInstance();
                int index = spqLayout.getSelectedItemPosition();
                // For type "17", no parameter is added: the position is saved as UTF-8 text
                // (position 3 becomes "3") and the eMark code is set from the same index.
                byte[] bIndex = FileStore.encodeUtf8(Integer.toString(index));
                SecurityUtil.saveData(host.activity, "GO_QUERY_W67010", bIndex);
                tpPa.setEMarkCode(tpPa.getEMark()[index]);
            } else if (queryType.equals("14")) {
                String[] markes = TPParameters.getInstance().getMark();
                int index = spqLayout.getSelectedItemPosition();
                // A position past the end of getMark, such as position 3 with 3 marks, records
                // market index -1 and falls back to mark 0, which needs at least one mark.
                if (index >= markes.length) {
                    AccountDialog.setMarketIndex(-1);
                    index = 0;
                } else {
                    AccountDialog.setMarketIndex(index);
                }
                params.put("MARK", markes[index]);
            } else {
                params.put("QTYPE", spqLayout.getSelectedItem().toString());
            }
            // Remembered on the host for every type, including "17", whenever view 2 exists.
            host.pendingSelection = spqLayout.getSelectedItemPosition();
        }

        // a "specified date" query ends on its start date
        if (params.get("QTYPE") != null && ((String) params.get("QTYPE")).equals("\u6307\u5b9a\u65e5\u671f")) {
            // This runs before the start date is cleared below, so the end date keeps the start
            // value for this query.
            host.endDateValue = host.startDateValue;
        }

        if (!host.startDateValue.equals("")) {
            params.put("SDATE", host.startDateValue);
            // When getQDate returns 1, EDATE is set to the start date; paramCode must be an
            // integer string, or parseInt throws.
            if (TPParameters.getInstance().getQDate(Integer.parseInt(paramCode)) == 1) {
                params.put("EDATE", host.startDateValue);
            }
            // Consumed once, so the next click starts with an empty start date unless the host
            // sets it again.
            host.startDateValue = "";
        } else {
            params.put("SDATE", "");
        }
        // When view 4 exists, EDATE is written in this block and replaces any copy of the start
        // date set above; without view 4, EDATE is forced empty only when the host's end date is
        // empty.
        if (host.queryLayout.findViewById(4) != null) {
            if (host.accInfo.getTpProdId().equals("GCSC")) {
                if (host.startDateValue.length() > 0 && host.endDateValue.length() > 0) {
                    if (!AccountHelper.checkQueryRange(host.activity, host.startDateValue, host.endDateValue) &&
                            (queryType.equals("2") ||
                                    queryType.equals("7"))) {
                        params.put("EDATE", host.endDateValue);
                    }
                } else {
                    params.put("EDATE", host.endDateValue);
                }
            } else if (!host.endDateValue.equals("")) {
                params.put("EDATE", host.endDateValue);
            } else {
                params.put("EDATE", "");
            }
        } else {
            if (host.endDateValue.equals("")) {
                params.put("EDATE", "");
            }
        }
        // Saved only when the option is on and both dates are non-empty; an absent EDATE is not
        // equal to "", so it also passes this check.
        if (host.accInfo.isAccountSaveDatePeriod() &&
                !"".equals(params.get("SDATE")) && !"".equals(params.get("EDATE"))) {
            host.accInfo.putAccountsSavedDate("S", (String) params.get("SDATE"));
            host.accInfo.putAccountsSavedDate("E", (String) params.get("EDATE"));
        }
        // The listener sees the host's queryKind and usesBraces before the command is processed.
        if (host.resultListener != null) {
            host.resultListener.onSubmit(dialog, host.queryKind, tradeCode, host.usesBraces);
        }
        host.processParameterCommand2(action, params, tradeCode);
    }
}
