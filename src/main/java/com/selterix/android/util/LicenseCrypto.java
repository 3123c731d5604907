/*
 * Decrypts server-issued payloads using RSA public keys, AES in ECB mode, and hex or Base64
 * decoding. decryptPayload and verifyLicense follow the same shape: RSA-decrypt a wrapped key,
 * turn it into an AES key, then decrypt the data with it. verifyLicense also mixes in the stored
 * device ID and, when an md5 field is present, returns the text only if its digest matches. Most
 * failures become null, an empty array or an empty string rather than exceptions.
 */
package com.selterix.android.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import com.selterix.android.ApiConstants;
import com.selterix.android.bean.JsonVerifyInquire;
import com.selterix.baselib.utils.ConfigStore;
import com.selterix.baselib.utils.FileMd5Utils;
import com.selterix.baselib.utils.JsonUtils;
import com.selterix.baselib.utils.LogUtils;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint({"DefaultLocale"})
public class LicenseCrypto {
    protected static final String TAG = "MysteriousUtils";
    // Each character's index is its digit value, which hexToBytes relies on.
    private static String HEX_CHARS = "0123456789ABCDEF";
    public static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxHC5suX8aH0gYr6TVSFr\nQQoJBsChjBtdU5FPt0dGiRwKFLl/OmabYYs6hsBAhCefLwa3PUt4stj9/L8FbTPC\nT9x0nWV3Mf9TlQypd1rG8rtEl1z/LY30SA8O3sx3Lof0gSFtWezenLkM/+g9EpKV\nnqMhPa9o/FKDklnWXwIvC7BHBkfBmN70tO7+G9f515zw3uyD3PJSEYPXLfXHzHDk\no+TpyJs2hXny209hZJ/JgQtphj6PB8TmmV9OK7MCKfiVnUvJoVHX9CeIGz4mt7uU\nc312wOVLvM02LGm6t5z0ZUYk+GuzeKTYGibhrZb4nmg9pjRt/xgHq//kNgThXXyb\nRwIDAQAB";
    // 0 is Base64.DEFAULT, used for decryptPayload's data argument.
    static int base64Flags = 0;

    // Three layers: the Base64 key is RSA-decrypted with publicKey, that output is the AES key for
    // the hex-decoded encrypted argument, and the result of that step is the AES key for the
    // Base64-decoded data, read as UTF-8. Failed AES steps yield empty arrays and end in an empty
    // string; null comes from other exceptions, such as malformed Base64.
    public static String decryptPayload(String key, String data, String encrypted) {
        String ret = null;
        try {
            return new String(aesDecryptNoPadding(Base64.decode(data, base64Flags), aesDecryptNoPadding(rsaDecrypt(publicKey, key), hexToBytes(encrypted))), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return ret;
        }
    }

    @SuppressLint({"InlinedApi"})
    public static String aesDecryptBase64(String source, byte[] key) {
        // Each 16-byte block is decrypted on its own: with 40 decoded bytes count is 2 and the
        // last 8 bytes are ignored.
        byte[] dataByte = Base64.decode(source, 0);
        int count = dataByte.length / 16;
        String str = "";
        for (int i = 0; i < count; i++) {
            byte[] byt = Arrays.copyOfRange(dataByte, i * 16, (i * 16) + 16);
            String decryptStr = new String(aesDecryptZeroPadding(byt, key));
            // Blocks that decrypt to nothing, including blocks whose decryption failed, add
            // nothing to the result.
            if (!TextUtils.isEmpty(decryptStr)) {
                str = str + decryptStr;
            }
        }
        return str;
    }

    // source is the Base64 X.509 public key and key is the Base64 ciphertext. Mode 2 is
    // Cipher.DECRYPT_MODE, recovering data encrypted with the matching private key. The caught
    // crypto exceptions give null.
    public static byte[] rsaDecrypt(String source, String key) {
        byte[] publicKeyBytes = Base64.decode(source, 0);
        byte[] reDataByte = Base64.decode(key, 0);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
        PublicKey rsaKey = null;
        try {
            rsaKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(2, rsaKey);
            return cipher.doFinal(reDataByte);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            LogUtils.e(TAG, "NoSuchAlgorithmException");
        } catch (InvalidKeySpecException e2) {
            e2.printStackTrace();
            LogUtils.e(TAG, "InvalidKeySpecException");
        } catch (NoSuchPaddingException e3) {
            e3.printStackTrace();
            LogUtils.e(TAG, "NoSuchPaddingException");
        } catch (InvalidKeyException e4) {
            e4.printStackTrace();
            LogUtils.e(TAG, "InvalidKeyException");
        } catch (IllegalBlockSizeException e5) {
            e5.printStackTrace();
            LogUtils.e(TAG, "IllegalBlockSizeException");
        } catch (BadPaddingException e6) {
            e6.printStackTrace();
            LogUtils.e(TAG, "BadPaddingException");
        }
        return null;
    }

    public static byte[] aesDecryptZeroPadding(byte[] dataSource, byte[] key) {
        // A null key or any caught cipher failure returns this empty array.
        byte[] reData = "".getBytes();
        if (key == null) {
            return reData;
        }
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            // ZeroBytePadding is not a standard JCA name; if the provider lacks it, the exception
            // is caught and an empty array returned.
            Cipher deCipher = Cipher.getInstance("AES/ECB/ZeroBytePadding");
            deCipher.init(2, secretKey);
            reData = deCipher.doFinal(dataSource);
            new String(reData);
            return reData;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e2) {
            e2.printStackTrace();
        } catch (InvalidKeyException e3) {
            e3.printStackTrace();
        } catch (IllegalBlockSizeException e4) {
            e4.printStackTrace();
        } catch (BadPaddingException e5) {
            e5.printStackTrace();
        }
        return reData;
    }

    public static byte[] hexToBytes(String hex) {
        // Each character pair becomes one byte, high digit first: "3f" becomes "3F", giving 3<<4 |
        // 15 = 0x3F. An odd last character is dropped by the integer halving.
        String hexUpperCase = hex.toUpperCase();
        int length = hexUpperCase.length() / 2;
        byte[] returnData = new byte[length];
        for (int i = 0; i < length; i++) {
            returnData[i] = (byte) ((byte) (HEX_CHARS.indexOf(hexUpperCase.charAt(i * 2)) << 4) | ((byte) HEX_CHARS.indexOf(hexUpperCase.charAt((i * 2) + 1))));
        }
        return returnData;
    }

    // No padding is stripped, so the data must be a multiple of 16 bytes and the key 16, 24 or 32
    // bytes; otherwise an empty array comes back.
    public static byte[] aesDecryptNoPadding(byte[] dataSource, byte[] key) {
        byte[] reData = "".getBytes();
        if (key == null) {
            return reData;
        }
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher deCipher = Cipher.getInstance("AES/ECB/NoPadding");
            deCipher.init(2, secretKey);
            return deCipher.doFinal(dataSource);
        } catch (Exception e) {
            e.printStackTrace();
            return reData;
        }
    }

    @SuppressLint({"DefaultLocale"})
    public String verifyLicense(String licensePacket) {
        JsonVerifyInquire jsonInquire = JsonUtils.fromJson(licensePacket, JsonVerifyInquire.class);
        byte[] aesKey = null;
        // With an md5 field, the packet key is RSA-decrypted with the first embedded key and then
        // AES-decrypted using the device ID as the key. The ID comes from ConfigStore under
        // getDeviceID, falling back to ApiConstants.DEVICE_SIGNATURE, and must be hex of a valid
        // AES length, e.g. 32 digits for 16 bytes.
        if (jsonInquire != null && !TextUtils.isEmpty(jsonInquire.getMd5())) {
            aesKey = aesDecryptZeroPadding(rsaDecrypt("MIIBIjANBgkqhkiG9w0CEXQCCIKOKI0MQJZNWeTIEUTFqhtZ1Zo2DajXsa+95UEW\r/l6Hf8FtFvX1FKqXEY6tobdF/vKdz3eMwVaFqlO7MJGSei8JZA/bCKv1FaNsKh1I\rq3N9L+4pA0vBmqiVIw1phOkZp8pj0Ou59MiOqOQqG+UP3di4ZZLEBuINVjZaMdeN\rqqNUJ6ls+hkvVxDAyKRCbwcbx1Y991wQ8hGJsrd0M2tTWyoWgHZBoMVDxEnejs2u\rfUBeiHQjgJYExrzBSiougR1nVN2Et/vKCSxQE9NsKLMeKGK1TjQkH9rmsLq69iRT\ri9bCNWg5PV0jbUYOge88hkfowO9nHQ2jMSnA59O+4oPf4mwDcXhY/6ZKK+LH/hbl\rtVYRTHMK", jsonInquire.getKey()), hexToBytes(ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE).toUpperCase()));
        }
        if (jsonInquire != null && TextUtils.isEmpty(jsonInquire.getMd5())) {
            // Without an md5 field the same steps run with the second embedded key.
            aesKey = aesDecryptZeroPadding(rsaDecrypt("MIIBIjANBgkqhkiG9w0YRDTQBYUFAK3ZPYLEWnQFRARQpVI3tgZ6lS6hZw5GMCSi\rPSzAOyQryTqjJ7FFq3bTcRwWSLc/MezxWEn1itUMqFpxYxx0YUk2eqy4/E4IsALE\rU1p2bCX0Th1YpMuim0vM7fqXn6a/AY78KY0K4gb0Xta7bSNoKbrweSuK/+q3GwOP\rcsSlDj1q/WGBrpeKUeFtG2XYLotAqT79cF8+N6s827pj6qpY9JFVTRMXJuIXvTKk\rs+KptHy5xOgs382gSO/EdTsemw8FT9QinU4FJ7FEFyfOiQnZxRZV3GnOUq5ma8eD\ra627jWCSbO61EVh0b3v6VSDs+XbozWZTObqmnRs4jgd3bcUs/rxVd//aKzTeURdi\rAfFLHQCP", jsonInquire.getKey()), hexToBytes(ConfigStore.getInstance().getString("getDeviceID", ApiConstants.DEVICE_SIGNATURE).toUpperCase()));
        }
        String fileData = aesDecryptBase64(jsonInquire.getData(), aesKey);
        String str = "";
        String dataMd5;
        if (!TextUtils.isEmpty(jsonInquire.getMd5())) {
            // The md5 field is RSA-wrapped with the first embedded key; its plaintext must equal
            // the MD5 of the decrypted text, or an empty string is returned.
            String strMd5val = new String(rsaDecrypt("MIIBIjANBgkqhkiG9w0CEXQCCIKOKI0MQJZNWeTIEUTFqhtZ1Zo2DajXsa+95UEW\r/l6Hf8FtFvX1FKqXEY6tobdF/vKdz3eMwVaFqlO7MJGSei8JZA/bCKv1FaNsKh1I\rq3N9L+4pA0vBmqiVIw1phOkZp8pj0Ou59MiOqOQqG+UP3di4ZZLEBuINVjZaMdeN\rqqNUJ6ls+hkvVxDAyKRCbwcbx1Y991wQ8hGJsrd0M2tTWyoWgHZBoMVDxEnejs2u\rfUBeiHQjgJYExrzBSiougR1nVN2Et/vKCSxQE9NsKLMeKGK1TjQkH9rmsLq69iRT\ri9bCNWg5PV0jbUYOge88hkfowO9nHQ2jMSnA59O+4oPf4mwDcXhY/6ZKK+LH/hbl\rtVYRTHMK", jsonInquire.getMd5()));
            dataMd5 = FileMd5Utils.getMd5(fileData);
            if (dataMd5 != null && dataMd5.equals(strMd5val)) {
                return fileData;
            }
            return str;
        }
        // Packets without an md5 field return the decrypted text with no digest comparison.
        return fileData;
    }
}
