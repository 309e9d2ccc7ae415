/*
 * Symmetric encryption of strings and bytes with the JCA "DESede" cipher, using the provider's
 * default mode and padding. encrypt turns text into cipher bytes and then into text through
 * ByteTextCodec, and decrypt reverses both steps. Each byte method builds its key with keyBytes.
 * Any failure is printed and turned into a null result rather than thrown.
 */
package com.mobile.launcher;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipherUtils {

    public static String encrypt(String src, String key) {
        String encrypt = null;
        // The text is encoded with the platform default charset, which decrypt also uses when it
        // rebuilds the string.
        byte[] encryptBytes = encryptBytes(src.getBytes(), key);
        encrypt = new String(ByteTextCodec.encode(encryptBytes));
        return encrypt;
    }

    public static String decrypt(String enSrc, String key) {
        String decrypt = null;
        byte[] decryptBytes = decryptBytes(ByteTextCodec.decode(enSrc), key);
        // A failed decryption arrives here as null and is passed on as a null string.
        if (decryptBytes != null) {
            decrypt = new String(decryptBytes);
        }
        return decrypt;
    }

    public static byte[] encryptBytes(byte[] src, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    keyBytes(key), "DESede");
            Cipher desede = Cipher.getInstance("DESede");
            desede.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return  desede.doFinal(src);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptBytes(byte[] enSrc, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    keyBytes(key), "DESede");
            Cipher desede = Cipher.getInstance("DESede");
            desede.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return desede.doFinal(enSrc);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    // 将key补齐或截断为24字节
    public static byte[] keyBytes(String key) throws UnsupportedEncodingException {
        // DESede keys are 24 bytes long, so every key string is fitted to that size.
        byte[] keyBytes = new byte[24];
        byte[] temp = key.getBytes("UTF-8");
        // A 5-byte key such as "abcde" fills bytes 0 to 4, and the other 19 stay zero. A 30-byte
        // key keeps only its first 24 bytes.
        if (keyBytes.length > temp.length) {
            System.arraycopy(temp, 0, keyBytes, 0, temp.length);
        } else {
            System.arraycopy(temp, 0, keyBytes, 0, keyBytes.length);
        }
        return keyBytes;
    }
}
