package com.drateto.finance.sqlite.table;

import android.text.TextUtils;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class ActiveReportTable$ActiveReport implements Encryptable, Comparable {

    public String time;
    public int index;
    public ActiveReportTable$ActiveReport$ActionType action;
    public String bsMode;
    public String type;
    public int orderVolume = 0;
    public String bookNo;
    public String serial;
    public String uid;
    public String accountId;
    public String branchId;
    public String price;
    public String idCode;
    public int volume = 0;
    public String orderType = "";
    public String transactionType = "";

    @Override
    public Object encrypted() {
        return decodedCopy();
    }

    @Override
    public Object decrypted() {
        return decodeInPlace();
    }

    @Override
    public int compareTo(Object other) {
        return compareTime((ActiveReportTable$ActiveReport) other);
    }

    public ActiveReportTable$ActiveReport decodedCopy() {
        ActiveReportTable$ActiveReport report = new ActiveReportTable$ActiveReport();
        report.uid = CryptoUtil.encryptIfEnabled(uid);
        report.accountId = CryptoUtil.encryptIfEnabled(accountId);
        report.branchId = CryptoUtil.encryptIfEnabled(branchId);
        report.index = index;
        report.time = CryptoUtil.encryptIfEnabled(time);
        report.action = action;
        report.bsMode = CryptoUtil.encryptIfEnabled(bsMode);
        report.type = CryptoUtil.encryptIfEnabled(type);
        report.orderVolume = orderVolume;
        report.bookNo = CryptoUtil.encryptIfEnabled(bookNo);
        report.serial = CryptoUtil.encryptIfEnabled(serial);
        report.price = CryptoUtil.encryptIfEnabled(price);
        report.idCode = CryptoUtil.encryptIfEnabled(idCode);
        report.volume = volume;
        report.orderType = CryptoUtil.encryptIfEnabled(orderType);
        report.transactionType = CryptoUtil.encryptIfEnabled(transactionType);
        return report;
    }

    public ActiveReportTable$ActiveReport decodeInPlace() {
        uid = CryptoUtil.decryptString(uid);
        accountId = CryptoUtil.decryptIfEnabled(accountId);
        branchId = CryptoUtil.decryptIfEnabled(branchId);
        bsMode = CryptoUtil.decryptIfEnabled(bsMode);
        type = CryptoUtil.decryptIfEnabled(type);
        bookNo = CryptoUtil.decryptIfEnabled(bookNo);
        serial = CryptoUtil.decryptIfEnabled(serial);
        price = CryptoUtil.decryptIfEnabled(price);
        idCode = CryptoUtil.decryptIfEnabled(idCode);
        time = CryptoUtil.decryptIfEnabled(time);
        orderType = CryptoUtil.decryptIfEnabled(orderType);
        transactionType = CryptoUtil.decryptIfEnabled(transactionType);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append(index).append("|>");
        s.append("").append(time).append("|>");
        s.append("").append(action == null ? "" : action.getText()).append("|>");
        s.append("").append(bsMode).append("|>");
        s.append("").append(type).append("|>");
        s.append("").append(orderVolume).append("|>");
        s.append("").append(bookNo).append("|>");
        s.append("").append(serial).append("|>");
        s.append("").append(price).append("|>");
        s.append("").append(idCode).append("|>");
        s.append("").append(volume).append("|>");
        s.append("").append(orderType).append("|>");
        s.append("").append(transactionType).append("|>");
        return s.toString();
    }

    public int compareTime(ActiveReportTable$ActiveReport report) {
        return parseNumber(time) - parseNumber(report.time);
    }

    private int parseNumber(String text) {
        int number = 0;
        if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
            number = Integer.parseInt(text);
        }
        return number;
    }

}
