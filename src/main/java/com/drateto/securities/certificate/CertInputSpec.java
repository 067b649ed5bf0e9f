/*
 * Mutable settings for one certificate input dialog, tied to its owning ChcaOrder.
 */
package com.drateto.securities.certificate;

class CertInputSpec {
    String text;
    int type;
    int[] lengthRange;
    String tag;
    int count;
    String label;
    String hint;
    final ChcaOrder owner;

    CertInputSpec(ChcaOrder owner) {
        this.owner = owner;
    }
}
