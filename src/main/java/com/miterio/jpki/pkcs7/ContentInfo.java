package com.miterio.jpki.pkcs7;

import java.io.IOException;

import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.cms.CMSObjectIdentifiers;

import com.miterio.jpki.asn1.ContentData;

/** A PKCS#7 ContentInfo: data, signed data, or enveloped data read from DER. */
public class ContentInfo {
    private final org.spongycastle.asn1.cms.ContentInfo info;

    public ContentInfo(byte[] der) {
        info = org.spongycastle.asn1.cms.ContentInfo.getInstance(der);
    }

    public ContentInfo(org.spongycastle.asn1.cms.ContentInfo info) {
        this.info = info;
    }

    /** Data content; null data (detached signatures) leaves the content out. */
    public ContentInfo(ContentData data) {
        info = new org.spongycastle.asn1.cms.ContentInfo(CMSObjectIdentifiers.data,
                data == null ? null : new DEROctetString(data.getData()));
    }

    public ContentInfo(SignedData signedData) {
        info = new org.spongycastle.asn1.cms.ContentInfo(CMSObjectIdentifiers.signedData, signedData.toAsn1());
    }

    public org.spongycastle.asn1.cms.ContentInfo toAsn1() {
        return info;
    }

    /** The DER encoding, or null if it cannot be encoded. */
    public byte[] getEncoded() {
        try {
            return info.getEncoded("DER");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
