/*
 * Holds the header values of an active report reply plus the reports parsed from the lines after
 * it. toString gives a one-line summary that shows the number of reports rather than the reports
 * themselves.
 */
package com.drateto.securities.tpparser;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.table.ActiveReportTable.ActiveReport;

import java.util.ArrayList;
import java.util.List;

public class ActiveReportGroup {
    public int count;
    public int total;
    public boolean isForceStop;
    public String stopMsg;
    /**
     * Typed as Encryptable but filled only through addReport with ActiveReport objects.
     */
    public List<Encryptable> activeReports = new ArrayList<Encryptable>();

    public void addReport(ActiveReport report) {
        activeReports.add(report);
    }

    @Override
    public String toString ()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("count=").append(count).append(",");
        sb.append("total=").append(total).append(",");
        sb.append("isForceStop=").append(isForceStop).append(",");
        sb.append("stopMsg=").append(stopMsg).append(",");
        sb.append("activeReportGroup=").append(activeReports.size()).append(",");

        return sb.toString();
    }
}
