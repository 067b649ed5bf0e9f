/*
 * Stand-in for org.bc.digests.SHA1Digest, a renamed copy of Bouncy Castle that cannot be had: only the members
 * that com.fs.util.PKCS12Utils uses, handing the work on to the served org.spongycastle.
 */
package org.bc.digests;

public class SHA1Digest extends org.spongycastle.crypto.digests.SHA1Digest {
}
