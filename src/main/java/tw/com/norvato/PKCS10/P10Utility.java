/*
 * Builds PKCS#10 certificate signing requests with SpongyCastle and standard JCA calls.
 * generateKeyPair makes an RSA key pair. buildRequestDer puts the public key and subject name into
 * a request, signs it with the private key, parses the result back, checks the signature and
 * returns DER bytes, which generateCSR and generateRawCSR Base64-encode with or without PEM armor
 * lines. main runs the whole flow: it writes a request, reads an issued certificate from standard
 * input, adds two fixed chain certificates and packs them with the key pair into a PFX. Builder
 * failures become a TokenException carrying a specific HiSecureError code.
 */
package tw.com.norvato.PKCS10;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Scanner;

import org.spongycastle.asn1.ASN1InputStream;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.pkcs.CertificationRequest;
import org.spongycastle.asn1.pkcs.CertificationRequestInfo;
import org.spongycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;
import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

import tw.com.norvato.Base64;
import tw.com.norvato.CertUtil;
import tw.com.norvato.P12PrivateKey;
import tw.com.norvato.TokenException;
import tw.com.norvato.TokenException.HiSecureError;

public class P10Utility 
{
	static{
		// Runs once when the class loads, so it comes before every KeyPairGenerator and
		// SecureRandom call below.
		PRNGFixes.apply();
	}

    public static void main(String[] args) throws CertificateException 
    {
    	PrintWriter out;
        try {
	    	// If the tmp folder under external storage does not exist, the PrintWriter constructor
	    	// throws FileNotFoundException, and the catch below only prints it.
	    	out = new PrintWriter(Environment.getExternalStorageDirectory().getPath() + "/tmp/demo.csr");
	        KeyPair keyPair = generateKeyPair(1024);
	        X500Name x500Name = new X500Name("C=Test,O=Example Org,CN=sampleuser");
	        String p10 = generateCSR(keyPair, x500Name);
	        out.print(p10);
	        out.close();
	        System.out.println("finish PKCS#10 operation");
	        
	        // The Scanner is left open because closing it would also close System.in.
	        @SuppressWarnings("resource")
			Scanner scan = new Scanner(System.in);
	    	System.out.println("Enter certificate: ");
	    	
	    	// Issuing certificate chain
	        X509Certificate[] certs = new X509Certificate[3];
	        
	        // The first whitespace-free token on standard input must be the Base64 DER of the
	        // issued certificate, so the pasted text must contain no spaces or line breaks; it
	        // becomes element 0, the head of the chain.
	        certs[0] = CertUtil.generateCert(Base64.decode(scan.next()));
	        // The next two elements are fixed Base64-encoded certificates that complete the
	        // issuing chain after the user's certificate.
	        certs[1] = CertUtil.generateCert(Base64.decode("MIIFQDCCAyigAwIBAgIQG8k8Hlrr21h/O0yDJmBmazANBgkqhkiG9w0BAQUFADBLMQswCQYDVQQGEwJUVzE8MDoGA1UECgwzKOa4rOippueUqCkgR292ZXJubWVudCBSb290IENlcnRpZmljYXRpb24gQXV0aG9yaXR5MB4XDTEyMDEwMTE2MDAwMFoXDTI3MDEwMTE2MDAwMFowVjELMAkGA1UEBhMCVFcxEjAQBgNVBAoMCeihjOaUv+mZojEzMDEGA1UECwwqKOa4rOippueUqCkg5pS/5bqc5ris6Kmm5oaR6K2J566h55CG5Lit5b+DMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvdcd3HARjQUCvigrfY6fWlevYuOiJTqju2hL3ElVgswj5lGCAK5YxbUF8GsA/Rfy6cpjle1mwoLpMvsgCQZJ0zOrVNMu4XB1aId1luweIXTGWfBmj6a8k19C5sJHuWVXjx+If87DXP19htnUAK5LGGE/S1HKmtmwdd0l9uNXEQmIUTJ4Ej0cWfTS1AT3FveMAk/Ux9D6nbtRPqM6lMLPtsrVz4hFpkQ6PGtOrr+HAFHt3iAJaNxq3ytEUGtV7KLTiQ9rFU/qK5aS0b16zrU+Ndro4L6VpLG+gtxrDSvtPSFkbO/1x0iuT0CegniqhdI5HxsnU24lLzOI4ZYMha5ckQIDAQABo4IBEzCCAQ8wHwYDVR0jBBgwFoAUghzFjM4F7inE8mGU9+QYdLBzLdgwHQYDVR0OBBYEFI5babTaHFBcY8gEE2hBBssR41daMA4GA1UdDwEB/wQEAwIBBjAUBgNVHSAEDTALMAkGB2CGdmUAAwAwEgYDVR0TAQH/BAgwBgEB/wIBADA8BgNVHR8ENTAzMDGgL6AthitodHRwOi8vMjEwLjI0MS42OS4xODEvcmVwb3NpdG9yeS9DUkwvQ0EuY3JsMFUGCCsGAQUFBwEBBEkwRzBFBggrBgEFBQcwAoY5aHR0cDovLzIxMC4yNDEuNjkuMTgxL3JlcG9zaXRvcnkvQ2VydHMvSXNzdWVkVG9UaGlzQ0EucDdiMA0GCSqGSIb3DQEBBQUAA4ICAQBRTwbiryl7uBIW5JUQ0pF35ZMooBPt6BL3C6Wcb5stqxhO/j2yzf7Mj5YZAcBYsOIUKiTu63LsZw07JLiVS4i8xyX9sIxw3/pPa3JJG5VtUal9ZJiY/vpXhRLJQub/2+rQdQC4O9Xfv5TPcVCSAm/bA7ye8wORrR4CuCR6xd7rkqyNHyNk1ppy8D4Y31ArX1PyVlcTkHjUshnk9wy6AX98DhGABvP0OHwGAUBopHUYMNU/ImN5z+aN7xmM9QsDdiMqobvrPODpW4e+4zhz1JmxK14xPhJQlDij5+Uek2qaQpXuakJo2+0X9Z5ldo0lpzvyXJbH/ZJIyNutnWvWJEDS/atboKLOjfwPxzFI8lFHDV5FN9CpbvbI4gaQ+VkBYGW+qTJsNM4s8bUr0VEdPyML28/ta0vDEC7kyh+OI3+BsOncTXplYOB3NMXrcKkLfmqkvjwGlJj5EXXoE3XICGXlcE7CsUxNwNqNzoiNuA8nVPUYd2PzEB8s0w86lge3aI96XNk92lnfYUlLgNcgJ8Av5saaL4+XMxBK9BPnpEhS6b/m6GHzeZ9Rjm/N0VSqYuwzrLWh2Gzt/w7y4sL1i1m8h8h0Cr2q4yE5mKLzUuJggxQ4+89/wpPzYDFIhJj/66R8e0UMPcYQE8RdwA/sC7XWEX8n/mjRPvxl2EfYDAzHxw=="));
	        certs[2] = CertUtil.generateCert(Base64.decode("MIIFizCCA3OgAwIBAgIRAPzu8O/ZgPNUQFZNPRIGOH0wDQYJKoZIhvcNAQEFBQAwSzELMAkGA1UEBhMCVFcxPDA6BgNVBAoMMyjmuKzoqabnlKgpIEdvdmVybm1lbnQgUm9vdCBDZXJ0aWZpY2F0aW9uIEF1dGhvcml0eTAeFw0xMTEyMzExNjAwMDBaFw0zNjEyMzExNjAwMDBaMEsxCzAJBgNVBAYTAlRXMTwwOgYDVQQKDDMo5ris6Kmm55SoKSBHb3Zlcm5tZW50IFJvb3QgQ2VydGlmaWNhdGlvbiBBdXRob3JpdHkwggIiMA0GCSqGSIb3DQEBAQUAA4ICDwAwggIKAoICAQC/sr43FrZDNfef/u7XBPfJQ4Dyg4mdEMpJnfnOAlCGJDUKY2Hfb8/ZHmW2gPjHVG4/hYc6MnX5j+o7YwOd5nmohCO5oCArPyIcDRYFvJl/v5NefENrjaT5vfbAtLczxAHefnUzqJW0NfH0+R7tFgqi9WbPkleTUfQsQobbPQjwkxgs2/zIpiaOSKm0ieCrQm00J/SYKguSMZYAVkO+UG4SF33SNcDJCHaHvDPE6sQZxKve9Ec/UkIOPcc0ztduzfPhsEGnOFHZOonV53lhlp9o17Mwh8mOSOLMRgWdLbXg1jtKJYIKGqGjH9FZmmn9Xro8EraV+x8qmSgLzGKbfqnNg3HUpqbhDRhSLB9YgF/72rBeJOgvWJH1rC4NkA3vhJ60eZQqAaat4CnH/S/vzX45l/qbpqzEU89UsbAHvhgazjI2knOBIXEGt04zYl5bDb8uEaZ6roT31o7nKNua3DYsNQ80onfXOUmKqqGPD1wcX9pZjmuY72I5pIwqKbz+beh5FjHORY3ZEt/IjS2Dq//u1qH7PhHINKogiH3AqFOQJ+JKVgITLOUgNRcrFAaRGwf914zdc91ugHTTmWy0jrVBDTYdyM2KbXC5mKibpcrc12iK+uFWrNyBKZXninHYzRUD+jQiwEegMpZT/jhSjWJz/066kEyHeZ4GqEWWM1fYcwIDAQABo2owaDAdBgNVHQ4EFgQUghzFjM4F7inE8mGU9+QYdLBzLdgwDAYDVR0TBAUwAwEB/zA5BgRnKgcABDEwLzAtAgEAMAkGBSsOAwIaBQAwBwYFZyoDAAAEFLDtxToWWT8CUF9nTCq5gBoNYf0YMA0GCSqGSIb3DQEBBQUAA4ICAQBvg8KlqZRqI6ef8xkDBKPqFIrsrixTmQD91fZpifpSpXuon0RndxGGHrNpMicd45AKqwDm9pnVtX6NMRbgCLQzOzRj/oc+BbOHWhQejzHUGZhFl4ZtBn95sT2DtVn/RR8o3acKsAJCqkgFIu1lpZ7TcArzrh9+PEPa9mzWwtNBh2Z4cGKcn/K445frf+wiI23EDWmd4t6PFfT7uMjzwwMaCFLS9gbgedjt7sAUqvs6nKVZooAlVk9NJ5vZKaBexZReDK8+pras8U7Fw2dmdka0vxg3HceqiD+3Zc47eCTsmyqULI84XujHES+lcfEolWHbFcCIFTG+fDxgSafwyuAGOSiTHCICk0iDaV2r/lU1fDKnFwsuP9H3QgDBT5Ge7UKeZwuCwmHK3QHTC6pvWgfKwm0U9G0Vcnm8IJqcEl1vP3+QvJRZfTODMp3IWSOWL3sM3IhrAwDnUvpZAF0AU5m7qpVYifEfYJHV68N1R7Rp4jOa2yelRPDSIrFc6uwzVYfEULDDblGWxkUzbnRcj+pgLETuuXSh6fhvwqVx6xNiojuTt06YYdlkiALLbWpvbxG5XoALEvQKpOToNWIDV6hUNeQa/LZu3+/JloAgqdfUguW7pKforpt06p5uFQUrW9gIpWRPdW8kmcDGuBT+J5t/YyBNPH5WWFLlagIbLIgefQ=="));
	        
        	System.out.println("PFX: ");
	        // generatePFX yields Base64 text, protected by the password "12345678", which is
	        // printed here and decoded before writing below.
	        System.out.println(P12PrivateKey.generatePFX(certs, keyPair, "12345678"));
	        
	        // Save the PFX to a local file
        	FileOutputStream pfxOut = new FileOutputStream("D:/GTestCA.pfx");
        	// generatePFX is called a second time here rather than reusing the printed string, and
        	// its Base64 output is decoded to raw bytes for the file.
        	pfxOut.write(Base64.decode(P12PrivateKey.generatePFX(certs, keyPair, "12345678")));
        	pfxOut.close();

	        
        }
        catch(FileNotFoundException e){
        	// Each failure is only printed; main then returns normally without writing the
        	// remaining outputs.
        	System.out.println("FileNotFoundException : " + e);        	
        }
        catch(IOException e){
        	System.out.println("IOException : " + e);
        }
        catch(TokenException e){
        	System.out.println("(errorCode, message) = (" + e.getCodeInHexString() + ", " + e.getMessage() + ")");   
        }
    }
    
    
    /**
     * The keysize in bits goes straight to KeyPairGenerator.initialize, and main passes 1024; a
     * size the provider rejects raises its own exception, which is not caught here.
     */
    public static KeyPair generateKeyPair(int keysize) 
    {
        KeyPairGenerator keyGen = null;	
        try {
            keyGen = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            // Each missing algorithm maps to its own error code, so the caller can tell whether
            // the generator or the random source failed.
            throw new TokenException(HiSecureError.CSR_NEW_KEY_GENERATOR_FAIL);
        }

        SecureRandom random = null;
        try {
            random = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            throw new TokenException(HiSecureError.CSR_NEW_SECURE_RANDOM_FAIL);        		
        }
        keyGen.initialize(keysize, random);
        return keyGen.generateKeyPair();
    }  
    
    /**
     * Returns PEM text: the Base64 DER from buildRequestDer between BEGIN and END CERTIFICATE
     * REQUEST lines, with a trailing newline.
     */
    public static String generateCSR(KeyPair keyPair, X500Name subjectDN) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append("-----BEGIN CERTIFICATE REQUEST-----\n");
        sb.append(Base64.encodeLines(buildRequestDer(keyPair, subjectDN)));
        sb.append("\n-----END CERTIFICATE REQUEST-----\n");
        return sb.toString();
    }
    
    /**
     * Same encoded request as generateCSR but without the PEM header and footer lines.
     */
    public static String generateRawCSR(KeyPair keyPair, X500Name subjectDN) 
    {
        StringBuffer sb = new StringBuffer();
        sb.append(Base64.encodeLines(buildRequestDer(keyPair, subjectDN)));
        return sb.toString();
    }

    private static byte[] buildRequestDer(KeyPair keyPair, X500Name subjectDN) 
    {
    	// A Java public key's getEncoded gives the X.509 SubjectPublicKeyInfo DER, which is read
    	// back as an ASN.1 sequence for SubjectPublicKeyInfo.
    	ByteArrayInputStream publicKeyStream = new ByteArrayInputStream(keyPair.getPublic().getEncoded());
    	ASN1InputStream asn1InputStream = new ASN1InputStream (publicKeyStream);
    	ASN1Sequence asn1Sequence;
    	CertificationRequestInfo requestInfo = null;
    	
    	// The empty set means the request carries no attributes, so it has no extension requests.
    	DERSet att = new DERSet();

    	try{
    		asn1Sequence = (ASN1Sequence) asn1InputStream.readObject();
    		requestInfo = new CertificationRequestInfo(subjectDN, new SubjectPublicKeyInfo(asn1Sequence), att);
    	}
        catch (IOException e) {
            throw new TokenException(HiSecureError.CSR_NEW_CERT_REQUEST_INFO_FAIL);
        }
    	
    	// This identifier must name the same algorithm as the Signature at 147, or the self-check
    	// at 166 and any issuer would reject the request.
    	AlgorithmIdentifier sigAlgId = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha1WithRSAEncryption);
    	
    	DERBitString signature = null;
    	
    	try {
    		Signature sig = Signature.getInstance("SHA1withRSA");
    		sig.initSign(keyPair.getPrivate());
    		// The signature covers the DER encoding of the request info only, as PKCS#10 requires.
    		sig.update(requestInfo.getEncoded());
    		signature = new DERBitString(sig.sign());
    	}
    	catch(Exception ex) {
            throw new TokenException(HiSecureError.CSR_SIGN_CERT_REQUEST_INFO_FAIL);    		
    	}

    	CertificationRequest request = new CertificationRequest(requestInfo, sigAlgId, signature);

    	PKCS10CertificationRequest p10;
    	try {
			// Parsing the encoded request back proves the assembled structure decodes before it is
			// verified.
			p10 = new PKCS10CertificationRequest(request.getEncoded());
		} catch (Exception e1) {
            throw new TokenException(HiSecureError.CSR_FORM_CERT_REQUEST_INFO_FAIL);
		}
    	
        try {
			// A false check and any thrown exception end up with the same code, because the inner
			// throw is caught by the catch below and raised again as CSR_SIGN_VERIFY_FAIL.
			if(!p10.isSignatureValid(new JcaContentVerifierProviderBuilder().build(keyPair.getPublic())))
                throw new TokenException(HiSecureError.CSR_SIGN_VERIFY_FAIL); 
		} catch (Exception e1) {
            throw new TokenException(HiSecureError.CSR_SIGN_VERIFY_FAIL);
		}

    	try {
			// Returns the encoding of the original CertificationRequest, not of the parsed p10
			// object, which served only for verification.
			return request.getEncoded();
		} catch (IOException e) {
            throw new TokenException(HiSecureError.CSR_MARSHAL_CSR_FAIL);
		}
    }
}
