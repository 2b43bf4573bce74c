/*
 * Derives an AES encryption key and an HMAC key from one secret key by hashing a length-prefixed
 * input block with SHA-n, where n is the secret key's bit length. Both methods build the same
 * layout: a counter of 1, the raw key, an output length in bits, the algorithm name, the optional
 * auth data and nonce each prefixed by their length (or four zero bytes when null), then a
 * distinct label. The differing labels and length fields keep the two derived keys apart.
 */
package zalsavel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

final public class KeyDerivation {
	private KeyDerivation() {}
	
	private static final byte[] oneInt = new byte[] {0, 0, 0, 1};
	private static final byte[] zeroInt = new byte[] {0, 0, 0, 0};
	private static final byte[] encryptionLabel = new byte[] {69, 110, 99, 114, 121, 112, 116, 105, 111, 110};
	private static final byte[] integrityLabel = new byte[] {73, 110, 116, 101, 103, 114, 105, 116, 121};

	public static SecretKey deriveEncryptionKey(SecretKey secretKey, CipherAlgorithm algorithm, byte[] optionalAuthData, byte[] optionalNonce) throws CryptoException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int keyLength;
		
		try {
			baos.write(oneInt);
			byte[] keyData = secretKey.getEncoded();
			baos.write(keyData);
			// A 32-byte key gives 256, so the digest below is SHA-256. Key sizes with no SHA-n
			// algorithm, such as 16 bytes giving SHA-128, make getInstance fail and raise
			// CryptoException.
			keyLength = keyData.length * 8; // key length in bits
			baos.write(ByteUtils.intToBytes(keyLength / 2));
			baos.write(algorithm.toString().getBytes(Charsets.UTF_8));
			if (optionalAuthData != null) {
				baos.write(ByteUtils.intToBytes(optionalAuthData.length));
				baos.write(optionalAuthData);
			} else {
				baos.write(zeroInt);
			}
			if (optionalNonce != null) {
				baos.write(ByteUtils.intToBytes(optionalNonce.length));
				baos.write(optionalNonce);
			} else {
				baos.write(zeroInt);
			}
			baos.write(encryptionLabel);
		} catch (IOException e) {
			throw new CryptoException(e.getMessage(), e);
		}
			
		byte[] buffer = baos.toByteArray();
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-"+ keyLength);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e.getMessage(), e);
		}
	
		buffer = md.digest(buffer);
		// Keeps the first half of the digest, matching the half length written into the input, so
		// a 256-bit key yields a 16-byte AES key.
		buffer = Arrays.copyOf(buffer, buffer.length / 2);
		
		return new SecretKeySpec(buffer, "AES");
	}
	
	
	public static SecretKey deriveAuthKey(SecretKey secretKey, CipherAlgorithm algorithm, byte[] optionalAuthData, byte[] optionalNonce) throws CryptoException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int keyLength;
		
		try {
			baos.write(oneInt);
			byte[] keyData = secretKey.getEncoded();
			baos.write(keyData);
			keyLength = keyData.length * 8; // key length in bits
			baos.write(ByteUtils.intToBytes(keyLength));
			baos.write(algorithm.toString().getBytes(Charsets.UTF_8));
			if (optionalAuthData != null) {
				baos.write(ByteUtils.intToBytes(optionalAuthData.length));
				baos.write(optionalAuthData);
			} else {
				baos.write(zeroInt);
			}
			if (optionalNonce != null) {
				baos.write(ByteUtils.intToBytes(optionalNonce.length));
				baos.write(optionalNonce);
			} else {
				baos.write(zeroInt);
			}
			baos.write(integrityLabel);
		} catch (IOException e) {
			throw new CryptoException(e.getMessage(), e);
		}
		
		byte[] buffer = baos.toByteArray();
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-"+ keyLength);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(e.getMessage(), e);
		}

		buffer = md.digest(buffer);
		
		// Unlike the encryption key, the full digest is kept, so a 256-bit key gives a 32-byte key
		// named HMACSHA256.
		return new SecretKeySpec(buffer, "HMACSHA"+ keyLength);
	}
}
