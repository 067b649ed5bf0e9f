/*
 * Stand-in for org.bc.crypto.engines.RC2Engine, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.crypto.engines;

public class RC2Engine extends org.spongycastle.crypto.engines.RC2Engine {
}
