/*
 * Parses a DER-encoded PKCS#12 Pfx structure with the SpongyCastle ASN.1 and crypto classes,
 * checks its HMAC-SHA1 integrity value against a password, and pulls out at most one RSA private
 * key and one certificate. The constructor does all the work. It walks the authenticated safe's
 * ContentInfo entries, decrypting password-protected sections with decryptData and shrouded keys
 * with unwrapKey, and keeps the first key and the first certificate it meets in two fields that
 * the getters read. A flag byte chooses how much is extracted. The static getX509Cert_ helpers
 * take certificate bytes and read single fields out of the certificate's first element by
 * position.
 */
package com.fs.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.bc.asn1.DERInteger;
import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.DERObjectIdentifier;
import org.spongycastle.asn1.pkcs.AuthenticatedSafe;
import org.spongycastle.asn1.pkcs.ContentInfo;
import org.spongycastle.asn1.pkcs.EncryptedData;
import org.spongycastle.asn1.pkcs.EncryptedPrivateKeyInfo;
import org.spongycastle.asn1.pkcs.MacData;
import org.spongycastle.asn1.pkcs.PKCS12PBEParams;
import org.spongycastle.asn1.pkcs.Pfx;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.spongycastle.asn1.pkcs.SafeBag;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.Time;
import org.spongycastle.asn1.x509.X509Name;
import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.engines.DESedeEngine;
import org.spongycastle.crypto.engines.RC2Engine;
import org.spongycastle.crypto.generators.PKCS12ParametersGenerator;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;

/**
 * Holds a PKCS12 file.
 */
public class PKCS12Utils
{
	
	/**
	 * 验证密码
	 */
	public static final byte FLAG_VERIFYPWD = 0;
	/*
	 * 获取私钥与证书
	 */
	public static final byte FLAG_PWD_KEY_CERT = 3;//提取私钥、证书
	/**
	 * 证书
	 */
	public static final byte FLAG_PWD_CERT = 2;//提取证书
	/**
	 * 私钥
	 */
	public static final byte FLAG_PWD_RSAKEY = 1;//提取私钥

	/**
	 * Content-type marker compared against each ContentInfo to find unencrypted sections.
	 */
	private static final DERObjectIdentifier pkcs_7_data = new DERObjectIdentifier("1.2.840.113549.1.7.1");
	
	
	/**
	 * Content-type marker for password-encrypted sections, which are passed to decryptData.
	 */
	private static final DERObjectIdentifier pkcs_7_encryptedData = new DERObjectIdentifier("1.2.840.113549.1.7.6");
	
	
	private static final String pkcs_12 = "1.2.840.113549.1.12";
	
	private static final String pkcs_7 = "1.2.840.113549.1.7";
	
	
	/**
	 * Common prefix of the three bag-type identifiers below; each appends one more arc to it.
	 */
	private static final String bagtypes = pkcs_12 + ".10.1";
	
	/**
	 * key
	 */
	private static final DERObjectIdentifier keyBag = new DERObjectIdentifier(bagtypes + ".1");
	
	/**
	 * <p>
	 * 扩展密钥
	 * </p>
	 */
	private static final DERObjectIdentifier pkcs8ShroudedKeyBag = new DERObjectIdentifier(bagtypes + ".2");
	
	/**
	 * 证书
	 */
	private static final DERObjectIdentifier certBag = new DERObjectIdentifier(bagtypes + ".3");

	/**
	 * Set at most once, by the first key that unwraps or parses without error; stays null when
	 * none is found or the flag does not ask for it.
	 */
	private RSAPrivateKeyStructure rsaKey;
	/**
	 * DER bytes of the first certificate found, taken from a certBag; null if none was seen.
	 */
	private byte[] x509Usercert;

	

	/**
	 * 构造
	 * @param iStream
	 * @param password
	 * @param flag
	 * @throws IOException
	 */
	public PKCS12Utils(ByteArrayInputStream iStream, char[] password, byte flag) throws IOException
	{
		// Only the first ASN.1 object in the stream is read, and it must be a sequence, otherwise
		// the cast throws ClassCastException.
		ASN1Sequence bSeq = (ASN1Sequence)new ASN1InputStream(iStream).readObject();
		Pfx bag = Pfx.getInstance(bSeq);
		
		ContentInfo info = bag.getAuthSafe();
		
		MacData macData = bag.getMacData();
		
		// A file without MacData skips this check, so the password is not tested here.
		if(bag.getMacData() != null)
		{
			// A mismatch (return -1) becomes an IllegalArgumentException, so the constructor never
			// finishes with a wrong password when a MAC is present.
			if(this.checkP12MAC(macData,info, password) != 0)
			{
				//文件无效
				throw(new IllegalArgumentException("unknown pkcs12 object!"));
			}
		}

		// With FLAG_VERIFYPWD (0) only the MAC check above runs, and both fields stay null.
		if(flag != FLAG_VERIFYPWD)
		{
			// Only an authenticated safe of the data content type is walked; any other type leaves
			// both fields null without an error.
			if(info.getContentType().equals(pkcs_7_data)) 
			{
				// The octets of the data content are themselves DER, an AuthenticatedSafe, which
				// is a sequence of ContentInfo entries.
				ASN1InputStream infoStream = new ASN1InputStream(new ByteArrayInputStream(((ASN1OctetString)info.getContent()).getOctets()));
				ContentInfo[] seq = AuthenticatedSafe.getInstance((ASN1Sequence)infoStream.readObject()).getContentInfo();
				
				for (int j = 0; j != seq.length; j++) 
				{
					ASN1ObjectIdentifier oid = seq[j].getContentType();
					if(oid.equals(pkcs_7_data)) 
					{
						// An unencrypted section's octets decode to a SafeContents sequence, and
						// each element is one SafeBag.
						ASN1Sequence seq2 = (ASN1Sequence)new ASN1InputStream(new ByteArrayInputStream(((ASN1OctetString)seq[j].getContent()).getOctets())).readObject();
						for (int k = 0; k != seq2.size(); k++) 
						{
							SafeBag b = SafeBag.getInstance((ASN1Sequence)seq2.getObjectAt(k));
							if(b.getBagId().equals(pkcs8ShroudedKeyBag)) 
							{
								// Bit 0 of the flag; FLAG_PWD_RSAKEY (1) and FLAG_PWD_KEY_CERT (3)
								// both set it, while FLAG_PWD_CERT (2) does not.
								if((flag & FLAG_PWD_RSAKEY) > 0)
								{
									EncryptedPrivateKeyInfo eIn = EncryptedPrivateKeyInfo.getInstance((ASN1Sequence) b.getBagValue());
									try 
									{
										if(this.rsaKey == null)
										{
											this.rsaKey = unwrapKey(eIn.getEncryptionAlgorithm(),eIn.getEncryptedData(),password);
											// Once a key is unwrapped and a certificate is held, the
											// break leaves this SafeContents, so later bags in it are not read.
											if(x509Usercert != null)
												break;
										}
										
									}catch (Exception e) 
									{
										// An unwrap failure here, such as a wrong key password, is
										// printed and does not stop the walk, so a later shrouded
										// key bag can still fill rsaKey.
										e.printStackTrace();
										this.rsaKey = null;
									}
								}
							}
							else if(b.getBagId().equals(certBag))
							{
								// Certificates in unencrypted sections are taken whatever the
								// flag's bits are, once the flag is non-zero.
								ASN1Sequence sequence = (ASN1Sequence) b.getBagValue();
								if(x509Usercert == null)
								{
									// Element 1 of the certBag value is an explicitly tagged octet
									// string, and its octets are stored as the certificate's DER
									// bytes.
									x509Usercert =( ((ASN1OctetString)((ASN1TaggedObject)sequence.getObjectAt(1)).getObject()).getOctets());
								}
							}
							else
							{
								// Bag types other than shrouded key and certificate are reported
								// on standard output and skipped.
								System.out.println("extra in data " + b.getBagId());
							}
						}
					} else if(oid.equals(pkcs_7_encryptedData)) 
					{
						// Bit 1 of the flag. With FLAG_PWD_RSAKEY (1) alone, encrypted sections
						// are skipped completely, so keys or certificates inside them are not
						// read.
						if((flag & FLAG_PWD_CERT) > 0)
						{
							EncryptedData d = EncryptedData.getInstance((ASN1Sequence)seq[j].getContent());
							try 
							{
								// The section is decrypted with the same password used for the MAC
								// and for the keys.
								ASN1Sequence sd = decryptData(d.getEncryptionAlgorithm(), d.getContent().getOctets(), password);
								for (int l = 0; l != sd.size(); l++) 
								{
									SafeBag b = SafeBag.getInstance((ASN1Sequence)sd.getObjectAt(l));
									if(b.getBagId().equals(certBag))
									{
										ASN1Sequence sequence = (ASN1Sequence) b.getBagValue();
										if(x509Usercert == null)
										{
											x509Usercert =( ((ASN1OctetString)((ASN1TaggedObject)sequence.getObjectAt(1)).getObject()).getOctets());
										}
									}
									else if(b.getBagId().equals(pkcs8ShroudedKeyBag)) 
									{
										EncryptedPrivateKeyInfo eIn = EncryptedPrivateKeyInfo.getInstance((ASN1Sequence) b.getBagValue());
										// Inside an encrypted section a shrouded key is unwrapped
										// whether or not bit 0 of the flag is set.
										if(this.rsaKey == null)
										{
											this.rsaKey = unwrapKey(eIn.getEncryptionAlgorithm(),eIn.getEncryptedData(),password);
										}
									} 
									else if(b.getBagId().equals(keyBag)) 
									{
										// A plain keyBag holds an unencrypted PrivateKeyInfo, so
										// no second decryption is needed.
										PrivateKeyInfo p = new PrivateKeyInfo((ASN1Sequence) b.getBagValue());
										if(this.rsaKey == null)
										{
											// The inner private key is read as an RSA key
											// structure.
											this.rsaKey = new RSAPrivateKeyStructure((ASN1Sequence)p.getPrivateKey());
										}
									} 
									else 
									{
										System.out.println("extra in encryptedData " + b.getBagId());
									}
								}
							} catch (Exception e) 
							{
								// Unlike the unencrypted branch, any failure in an encrypted
								// section aborts the constructor with an IllegalArgumentException.
								e.printStackTrace();
								//获取失败
								throw(new IllegalArgumentException("PKCS12 get " + pkcs_7_encryptedData + " fail!"));
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * 校验
	 * @param data
	 * @param info
	 * @param password
	 * @return
	 */
	private int checkP12MAC(MacData data, ContentInfo info,char[] password)
	{
		// Returns 0 when the HMAC-SHA1 of the authenticated safe's content octets, keyed from the
		// password, equals the stored digest, and -1 otherwise.
		PKCS12ParametersGenerator pbeGen = new PKCS12ParametersGenerator(new SHA1Digest());
		byte[] salt = data.getSalt();
		int itCount = data.getIterationCount().intValue();

		// PKCS12PasswordToBytes encodes the chars as big-endian two-byte values followed by two
		// zero bytes, the form the PKCS#12 key derivation expects.
		pbeGen.init(PKCS12ParametersGenerator.PKCS12PasswordToBytes(password), salt, itCount);
		
		// 160 bits gives a 20-byte MAC key, matching SHA-1's output size and the 20-byte result
		// buffer below.
		CipherParameters params = pbeGen.generateDerivedMacParameters(160);
		byte[] dataBytes = ((ASN1OctetString)info.getContent()).getOctets();
		HMac hMac = new HMac(new SHA1Digest());
		hMac.init(params);
		hMac.update(dataBytes, 0, dataBytes.length);
		byte[] res = new byte[20];
		hMac.doFinal(res, 0);
		byte[] dig = data.getMac().getDigest();
		// The length check runs first, so the byte loop below never indexes past the end of dig.
		if(res.length != dig.length)
		{
			return -1;
		}
		
		for(int i = 0 ; i!= res.length ; i++)
		{
			if(res[i] != dig[i]) 
			{
				return -1;
			}
		}
		return 0;
	}

	/**
	 * 解密
	 * @param algId
	 * @param dataBytes
	 * @param password
	 * @return
	 * @throws IOException
	 * @throws InvalidCipherTextException when the padding is wrong (a wrong password)
	 */
	private static ASN1Sequence decryptData(
			AlgorithmIdentifier algId, byte[] dataBytes, char[] password) throws IOException, InvalidCipherTextException
	{
		// Decrypts an encrypted section and returns the SafeContents sequence held in its
		// plaintext.
		PKCS12PBEParams algParams = PKCS12PBEParams.getInstance((ASN1Sequence)algId.getParameters());
		ByteArrayInputStream bIn;
		ASN1Sequence privSeq;
		String algOid = algId.getAlgorithm().getId();
		boolean desede = algOid.equals(pkcs_12 + ".1.3") || algOid.equals(pkcs_12 + ".1.4");
		// Worked cases: an OID ending in .1.3 gives DESede with a 192-bit key, .1.4 gives DESede
		// with 128 bits, .1.5 gives RC2 with 128 bits, and any other OID gives RC2 with 40 bits.
		int keyBits = algOid.equals(pkcs_12 + ".1.3") ? 192 : (desede || algOid.equals(pkcs_12 + ".1.5")) ? 128 : 40;
		CBCBlockCipher engine = desede ? new CBCBlockCipher(new DESedeEngine()) : new CBCBlockCipher(new RC2Engine());
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine);

		PKCS12ParametersGenerator pbeGen = new PKCS12ParametersGenerator(new SHA1Digest());
		pbeGen.init(PKCS12ParametersGenerator.PKCS12PasswordToBytes(password), algParams.getIV(), algParams.getIterations().intValue());
		// The algorithm OID selects DESede or RC2-CBC and the key size; the IV is 64 bits, using
		// the salt and iteration count from the parameters.
		cipher.init(false, pbeGen.generateDerivedParameters(keyBits, 64));
		// getOutputSize is an upper bound, so after padding is removed the buffer can end in
		// unused zero bytes; readObject below parses one object and leaves those bytes unread.
		byte[] pText = new byte[cipher.getOutputSize(dataBytes.length)];
		int ctLen = cipher.processBytes(dataBytes, 0, dataBytes.length, pText, 0);
		// the last block goes right after the bytes already written
		cipher.doFinal(pText, ctLen);
		bIn = new ByteArrayInputStream(pText);
		privSeq = (ASN1Sequence)new ASN1InputStream(bIn).readObject();
		return privSeq;

	}
	
	/**
	 * 计算证书散列值
	 * @param x509Usercert
	 * @return
	 */
	public static byte[] getX509Cert_CertHash(byte[] x509Usercert)
	{
		//hash
		SHA1Digest sha1 = new SHA1Digest();
		// Hashes the whole DER certificate with SHA-1, giving a 20-byte digest.
		sha1.update(x509Usercert, 0, x509Usercert.length);
		byte[] hash=new byte[20];
		sha1.doFinal(hash,0);
		return hash;
	}
	
	/**
	 * 获取颁发者X509名称
	 * @param x509Usercert
	 * @return
	 * @throws IOException
	 */
	public static X509Name getX509Cert_IssuerX509Name(byte[] x509Usercert) throws IOException
	{
		// The outer certificate sequence must have exactly three elements; element 0 is the part
		// whose fields these helpers index.
		ASN1Sequence ASN1Sequence2 = (ASN1Sequence)new ASN1InputStream(x509Usercert).readObject();
		if (ASN1Sequence2.size() != 3)
			throw new IllegalArgumentException("sequence wrong size for a certificate");
		//
		// correct x509 certificate
		//
		ASN1Sequence c = (ASN1Sequence) ASN1Sequence2.getObjectAt(0);
		int num = 0;

		// When element 0 is a tagged version field, every later field moves one place. Here the
		// serial is at 0 or 1, so the issuer at num+2 is index 3 when tagged and index 2
		// otherwise.
		if (c.getObjectAt(0) instanceof ASN1TaggedObject)
			num++;
		return X509Name.getInstance(c.getObjectAt(num+2));
	}
	
	/**
	 * 获取证书有效期
	 * @param x509Usercert
	 * @return
	 * @throws IOException
	 */
	public static String getX509Cert_NotAfter(byte[] x509Usercert) throws IOException
	{
		ASN1Sequence ASN1Sequence2 = (ASN1Sequence)new ASN1InputStream(x509Usercert).readObject();
		if (ASN1Sequence2.size() != 3)
			throw new IllegalArgumentException("sequence wrong size for a certificate");
		ASN1Sequence c = (ASN1Sequence) ASN1Sequence2.getObjectAt(0); 
	    int num = 0;  

	    // This helper uses num 0 when tagged and -1 when not, so num+4 reaches the validity
	    // sequence at index 4 or 3. Element 1 of that sequence is the end time, returned as the
	    // string that Time.getTime gives.
	    if (c.getObjectAt(0) instanceof ASN1TaggedObject)
	      num = 0;
	    else
	      num = -1;

	     return Time.getInstance(((ASN1Sequence)c.getObjectAt(num+4)).getObjectAt(1)).getTime();
	}
	
	/**
	 * 获取证书起始时间
	 * @param x509Usercert
	 * @return
	 * @throws IOException
	 */
	public static String getX509Cert_NotBefore(byte[] x509Usercert) throws IOException
	{
		ASN1Sequence ASN1Sequence2 = (ASN1Sequence)new ASN1InputStream(x509Usercert).readObject();
		if (ASN1Sequence2.size() != 3)
			throw new IllegalArgumentException("sequence wrong size for a certificate");
		
		ASN1Sequence c = (ASN1Sequence) ASN1Sequence2.getObjectAt(0);
		int num = 0;

		if (c.getObjectAt(0) instanceof ASN1TaggedObject)
			num = 0;
		else
			num = -1;

		// Same indexing as getX509Cert_NotAfter, but element 0 of the validity sequence is the
		// start time.
		return Time.getInstance(((ASN1Sequence)c.getObjectAt(num+4)).getObjectAt(0)).getTime();
	}
	
	/**
	 * 获取证书序列号
	 * @param x509Usercert
	 * @return
	 * @throws IOException
	 */
	public static byte[] getX509Cert_Serial(byte[] x509Usercert) throws IOException
	{
		// Returns the serial integer's bytes as getBigIntegerBytes gives them.
		return getX509Cert_SerialDER(x509Usercert).getBigIntegerBytes();
	}
	
	/**
	 * 获取证书序列号的DER模式
	 * @param x509Usercert
	 * @return
	 * @throws IOException
	 */
	public static DERInteger getX509Cert_SerialDER(byte[] x509Usercert) throws IOException
	{
		ASN1Sequence ASN1Sequence2 = (ASN1Sequence)new ASN1InputStream(x509Usercert).readObject();
		if (ASN1Sequence2.size() != 3)
			throw new IllegalArgumentException("sequence wrong size for a certificate");

		ASN1Sequence c = (ASN1Sequence) ASN1Sequence2.getObjectAt(0);
		int num = 0;

		if (c.getObjectAt(0) instanceof ASN1TaggedObject)
			num++;

		// The serial is the first field, or the second when a tagged version comes before it.
		return DERInteger.getInstance(c.getObjectAt(num));
	}
	
	/**
	 * 获取主题
	 * @param x509Usercert
	 * @return
	 * @throws IOException
	 */
	public static String getX509Cert_Subject(byte[] x509Usercert) throws IOException
	{
		ASN1Sequence ASN1Sequence2 = (ASN1Sequence)new ASN1InputStream(x509Usercert).readObject();
		if (ASN1Sequence2.size() != 3)
			throw new IllegalArgumentException("sequence wrong size for a certificate");
		ASN1Sequence c = (ASN1Sequence) ASN1Sequence2.getObjectAt(0);
		int num = 0;

		if (c.getObjectAt(0) instanceof ASN1TaggedObject)
			num = 0;
		else
			num = -1;
		// num+5 is the subject: index 5 with a tagged version, index 4 without, returned as
		// X509Name's string form.
		return X509Name.getInstance(c.getObjectAt(num+5)).toString(); 
	}

	
	/**
	 * 对私钥解密
	 * @param algId
	 * @param in
	 * @param password
	 * @return
	 * @throws IOException
	 * @throws InvalidCipherTextException when the padding is wrong (a wrong password)
	 */
	private static RSAPrivateKeyStructure unwrapKey(AlgorithmIdentifier algId,
			byte[] in, char[] password) throws IOException, InvalidCipherTextException {
		// Decrypts an encrypted private key with the same DESede or RC2 choice and PKCS#12 key
		// derivation as decryptData.
		PKCS12PBEParams algParams = PKCS12PBEParams.getInstance((ASN1Sequence)algId.getParameters());
		PKCS12ParametersGenerator pbeGen = new PKCS12ParametersGenerator(new SHA1Digest());
		pbeGen.init(PKCS12ParametersGenerator.PKCS12PasswordToBytes(password), algParams.getIV(), algParams.getIterations().intValue());
		// The algorithm OID selects DESede or RC2 and the key size, plus a 64-bit IV.
		String algOid = algId.getAlgorithm().getId();
		boolean desede = algOid.equals(pkcs_12 + ".1.3") || algOid.equals(pkcs_12 + ".1.4");
		int keyBits = algOid.equals(pkcs_12 + ".1.3") ? 192 : (desede || algOid.equals(pkcs_12 + ".1.5")) ? 128 : 40;
		CipherParameters params = pbeGen.generateDerivedParameters(keyBits, 64);
		CBCBlockCipher engine = desede ? new CBCBlockCipher(new DESedeEngine()) : new CBCBlockCipher(new RC2Engine());
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(engine);
		cipher.init(false, params);
		byte[] pText = new byte[cipher.getOutputSize(in.length)];
		int ct = cipher.processBytes(in, 0, in.length, pText, 0);
		// doFinal returns only the bytes it writes after ct, so the two are added to get the true
		// plaintext length once padding is removed.
		int tot = cipher.doFinal(pText , ct) + ct;
		byte[] pr = new byte[tot];
		// Copying exactly tot bytes drops the spare space left by getOutputSize before the
		// plaintext is parsed.
		System.arraycopy(pText, 0, pr, 0 , tot);
		ASN1InputStream aIn =  new ASN1InputStream(new ByteArrayInputStream(pr));
		PrivateKeyInfo p = new PrivateKeyInfo((ASN1Sequence)aIn.readObject());
		// The wrapped key is read as an RSA key; PrivateKeyInfo's inner key octets must parse as
		// an RSA private key sequence.
		return new RSAPrivateKeyStructure((ASN1Sequence)p.getPrivateKey());
	}
	
	/**
	 * Returns the stored array itself, not a copy, or null when no certificate was found.
	 */
	public byte[] getCertificate()
	{
		return this.x509Usercert;
	}
	
	/**
	 * Null when no key was found, when decryption failed in an unencrypted section, or when the
	 * flag did not ask for one.
	 */
	public RSAPrivateKeyStructure getPrivateKey()
	{
		return this.rsaKey;
	}
}
