/*
 * Serializable group entry with two ints and five text fields. It offers a plain field copy, which
 * clone also uses, and the Encryptable pair: an encrypted copy for storing and in-place decryption
 * for reading. Text fields start null, unlike the empty-string defaults in several other records.
 */
package com.drateto.finance.sqlite.record;

import java.io.Serializable;

import com.drateto.finance.sqlite.contract.Encryptable;
import com.drateto.finance.sqlite.util.CryptoUtil;

public class CustomListGroupData implements Encryptable, Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after recompiling,
     * as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -2190839934416915450L;
    private int id;
    private String groupName;
    private String groupCode;
    private String groupType;
    private String tp;
    private String userId;
    private int index;

    @Override
    public Object encrypted() { return encryptedCopy();  }

    @Override
    public Object decrypted() {
        return decryptInPlace();
    }

    @Override
    public Object clone() { return copy();}

    /**
     * Copies every field. The strings are shared references, and because String is immutable,
     * setter calls on one object never change the other.
     */
    public CustomListGroupData copy(){
        CustomListGroupData data = new CustomListGroupData();
        data.id = this.id;
        data.groupName = this.groupName;
        data.groupCode = this.groupCode;
        data.groupType = this.groupType;
        data.tp = this.tp;
        data.userId = this.userId;
        data.index = this.index;
        return data;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTpCode() {
        return tp;
    }

    public void setTpCode(String tpCode) {
        this.tp = tpCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIndex (int index) {
        this.index = index;
    }
    public int getIndex () {
        return this.index;
    }

    /**
     * The id and index are copied plain; the five strings are encrypted and stored through the
     * setters of the new record.
     */
    public CustomListGroupData encryptedCopy() {
        CustomListGroupData record = new CustomListGroupData();
        record.id = id;
        record.setGroupName(CryptoUtil.encryptIfEnabled(groupName));
        record.setGroupCode(CryptoUtil.encryptIfEnabled(groupCode));
        record.setGroupType(CryptoUtil.encryptIfEnabled(groupType));
        record.setTpCode(CryptoUtil.encryptIfEnabled(tp));
        record.setUserId(CryptoUtil.encryptIfEnabled(userId));
        record.index = index;
        return record;
    }

    /**
     * Decrypts the same five strings on this object through its setters and returns it; the id and
     * index stay as they were read.
     */
    public CustomListGroupData decryptInPlace() {
        setGroupName(CryptoUtil.decryptIfEnabled(groupName));
        setGroupCode(CryptoUtil.decryptIfEnabled(groupCode));
        setGroupType(CryptoUtil.decryptIfEnabled(groupType));
        setTpCode(CryptoUtil.decryptIfEnabled(tp));
        setUserId(CryptoUtil.decryptIfEnabled(userId));
        return this;
    }
}
