/*
 * Encrypts and decrypts text with AES under a key right-padded with "0" to 16 characters, carrying
 * the cipher text as Base64, and decrypts layered payloads through an RSA public key and raw
 * AES/ECB. The AES paths call buildTransformation, which writes the shared static fields
 * transformation and useIv, and only then read useIv to decide whether init gets the IV, so that
 * order must stay. Most failures come back as null or empty results instead of exceptions.
 */
package com.selterix.android.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
	// 密钥信息  16位以上
	private  static final String secretKey = "<AES_SECRET_KEY>";
	
	/**
	 * Flags for android.util.Base64 in decryptHybrid; 0 is the DEFAULT flag set.
	 */
	static int base64Flags = 0;//Base64.DEFAULT
	// 默认如果密钥不足16位, 就补0
	private static int blockSize = 16;
	// 密钥长度不足要补的字符
	private static String padChar = "0";
	// 偏移向量
	private static String ivString = "qwer123";
	// 加密的算法
	private static String algorithm = "AES";
	// 转换类型
	private static String transformation = "";
	// 是否使用偏移向量
	private static boolean useIv = false;
	// 默认使用PKCS5Padding填充
	private static String padding = "PKCS5Padding";

	/**
	 * 如果长度不足blockSize, 就在后面补充padChar(字符串"0")
	 */
	private static String padToLength(String data, int blockSize, String padChar) {

		// Appends padChar one copy at a time until blockSize is reached, so "abc" gets thirteen
		// "0" characters to make 16; a key of 16 or more characters is returned unchanged and
		// never truncated.
		String paddedPassword = data;

		while (paddedPassword.length() < blockSize) {
			StringBuffer buffer = new StringBuffer();
			buffer.append(paddedPassword).append(padChar);
			paddedPassword = buffer.toString();
		}
		return paddedPassword;
	}

	/**
	 * Mode 0 selects AES/ECB/PKCS5Padding without an IV; the Base64 bytes become a String in the
	 * platform charset, and null input or any exception yields null.
	 */
	public static String encryptDefault(String message) {
		String encrypted = null;
		if(message != null) {
			try {
				encrypted = new String(aesEncrypt(message, secretKey, 0));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return encrypted;
	}

	public static String decryptDefault(String input) {
		String decrypted = null;
		if(!TextUtils.isEmpty(input)) {
			try {
				// aesDecrypt catches its own exceptions and returns null, so a wrong key or bad
				// Base64 also ends as null here.
				decrypted = aesDecrypt(input, secretKey, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return decrypted;
	}

	private static String aesDecrypt(String input, String key, int transformationMode) {

		String decrypted = null;
		// 密钥
		String paddedkey = padToLength(key, blockSize, padChar);

		try {
			// 将密钥转成byte[]
			byte[] raw = paddedkey.getBytes("ASCII");
			SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithm);
			// Must run before the useIv check below, because it is what sets useIv for this mode.
			Cipher cipher = Cipher.getInstance(buildTransformation(transformationMode));
			IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
			if (!useIv) {
				cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			} else {
				cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			}
			
			byte[] originalBytes = cipher.doFinal(Base64.decode(input.getBytes(), 0));
			decrypted = new String(originalBytes, "utf-8");
			
		} catch (Exception ex) {
			// 解密失败时返回null
		}

		return decrypted;
	}

	/**
	 * Returns Base64 bytes of the cipher text, not the raw cipher text; the key is encoded with
	 * the platform charset here but as ASCII in aesDecrypt, so the two match for ASCII keys.
	 */
	private static byte[] aesEncrypt(String message, String key, int mode)
			throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		// 补齐密钥长度
		String paddedkey = padToLength(key, blockSize, padChar);

		Cipher cipher = Cipher.getInstance(buildTransformation(mode));
		byte[] raw = paddedkey.getBytes();
		// 将密钥变成一个秘密指定到其
		SecretKeySpec skeySpec = new SecretKeySpec(raw, algorithm);
		IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());
		// 需要偏移向量的模式同时传入密钥和偏移向量
		if (!useIv) {
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		} else {
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
		}
		byte[] encodeData = cipher.doFinal(message.getBytes("utf-8"));
		// Flag 0 is Base64.DEFAULT, which also breaks long output into lines.
		encodeData = Base64.encode(encodeData, 0);
		return encodeData;
	}

	/**
	 * 传递给{@link Cipher#getInstance(String)} 的保护参数
	 */
	private static String buildTransformation(int transformationMode) {
		// Mode 0 gives "AES/ECB/PKCS5Padding" with useIv false, mode 1 gives
		// "AES/CBC/PKCS5Padding" with useIv true, and 2 or 3 give CFB or OFB with useIv true; any
		// other number leaves both static fields as the last call set them, initially "" and
		// false.
		switch (transformationMode){
			case 0:
				useIv=false;
				transformation = algorithm + "/" + CipherMode.ECB.key() + "/" + padding;
				break;
			case 1:
				useIv=true;
				transformation = algorithm + "/" + CipherMode.CBC.key() + "/" + padding;
				break;
			case 2:
				useIv=true;
				transformation = algorithm + "/" + CipherMode.CFB.key() + "/" + padding;
				break;
			case 3:
				useIv=true;
				transformation = algorithm + "/" + CipherMode.OFB.key() + "/" + padding;
				break;
		}
		return transformation;
	}

    /**
     * 16进制字符转换
     */
    private static byte hexCharValue(char c) {
        // Returns the position in the uppercase hex alphabet, so 'A' gives 10 and a non-hex
        // character gives -1.
        return (byte)"0123456789ABCDEF".indexOf(c);
    }

    /**
     * 16进制字符串转换
     */
    public static byte[] hexToBytes(String hexString) {
        // Upper-cases first so lowercase digits work; "1aF0" becomes {0x1A, (byte)0xF0}, an odd
        // trailing character is ignored, and null or "" returns null.
        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] bytes = new byte[length];

            for(int i = 0; i < length; ++i) {
                int pos = i * 2;
                bytes[i] = (byte)(hexCharValue(hexChars[pos]) << 4 | hexCharValue(hexChars[pos + 1]));
            }

            return bytes;
        } else {
            return null;
        }
    }

    /**
     * Decodes a Base64 X.509 public key and Base64 input, then decrypts with RSA/ECB/PKCS1Padding;
     * crypto exceptions yield null, while malformed Base64 throws IllegalArgumentException because
     * the decode calls sit outside the try.
     */
    public static byte[] rsaPublicDecrypt(String publicKey, String input){
        byte[] outStr = null;
        byte[] decoded = Base64.decode(publicKey, Base64.DEFAULT);
        byte[] inputBytes = Base64.decode(input, Base64.DEFAULT);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(decoded);
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            PublicKey key = kf.generatePublic(spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            outStr = cipher.doFinal(inputBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return outStr;
    }

	/**
	 * NoPadding requires data to be whole 16-byte blocks; a null key or any failure returns an
	 * empty array, not null.
	 */
	public static byte[] aesEcbDecrypt(byte[] data, byte[] byteKey) {
		if (byteKey == null) {
			return "".getBytes();
		} else {
			try {
				SecretKeySpec secretKeySpec = new SecretKeySpec(byteKey, "AES");
				Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
				cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
				return cipher.doFinal(data);
			} catch (Exception e) {
				e.printStackTrace();
				return "".getBytes();
			}
		}
	}

	//加密解密用法: 先用内置RSA公钥解出密钥, 再用keyHex解密该密钥, 最后解密数据
	public static String decryptHybrid(String encryptedKey, String input, String keyHex) {
		String res = "";
		// Any empty argument returns "" without decrypting; an exception that reaches the catch
		// below returns null.
		if (!TextUtils.isEmpty(encryptedKey)
				&& !TextUtils.isEmpty(input)
				&& !TextUtils.isEmpty(keyHex)) {
			try {
				// A failure here comes back as null, and aesEcbDecrypt then returns an empty
				// array, so it passes to the next step instead of reaching the catch.
				byte[] decryptKey = CipherUtil.rsaPublicDecrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxHC5suX8aH0gYr6TVSFr\rQQoJBsChjBtdU5FPt0dGiRwKFLl/OmabYYs6hsBAhCefLwa3PUt4stj9/L8FbTPC\rT9x0nWV3Mf9TlQypd1rG8rtEl1z/LY30SA8O3sx3Lof0gSFtWezenLkM/+g9EpKV\rnqMhPa9o/FKDklnWXwIvC7BHBkfBmN70tO7+G9f515zw3uyD3PJSEYPXLfXHzHDk\ro+TpyJs2hXny209hZJ/JgQtphj6PB8TmmV9OK7MCKfiVnUvJoVHX9CeIGz4mt7uU\rc312wOVLvM02LGm6t5z0ZUYk+GuzeKTYGibhrZb4nmg9pjRt/xgHq//kNgThXXyb\rRwIDAQAB", encryptedKey);

				byte[] keyBytes = LicenseCrypto.hexToBytes(keyHex);

				//解密密钥
				decryptKey = CipherUtil.aesEcbDecrypt(decryptKey, keyBytes);
				// The payload is Base64-decoded with base64Flags and then decrypted with the
				// recovered key.
				byte[] decryptedData = LicenseCrypto.aesDecryptZeroPadding(Base64.decode(input, base64Flags), decryptKey);
				res = new String(decryptedData);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return res;
	}
}
