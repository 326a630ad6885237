/*
 * Encrypts and decrypts text with AES under a key derived from a seed string, and converts between
 * bytes and uppercase hexadecimal text. encrypt derives the key, encrypts the text's bytes and
 * hex-encodes the result. decrypt hex-decodes, derives the key the same way, decrypts and rebuilds
 * a String. A ciphertext can only be read back if getRawKey yields the same key for the same seed.
 */
package com.pelrezo.framework.util;

import android.annotation.SuppressLint;
import android.os.Build;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    private final static String HEX = "0123456789ABCDEF";

    /**
     * 加密
     * @param seed 客户key
     * @param cleartext 需要加密的源数据
     * @return 加密后的字符串
     * @throws Exception 加密异常
     */
    public static String encrypt(String seed, String cleartext)
            throws Exception {
        // The seed and the text both use the platform default charset through getBytes(). decrypt
        // uses the same charset for the seed and for rebuilding the text.
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] result = encrypt(rawKey, cleartext.getBytes());
        return toHex(result);
    }

    /**
     * 解密
     * @param seed 客户key
     * @param encrypted 需要解密的源数据
     * @return 解密后的字符串
     * @throws Exception 解密异常
     */
    public static String decrypt(String seed, String encrypted)
            throws Exception {
        byte[] rawKey = getRawKey(seed.getBytes());
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    @NonNull
    @SuppressLint("TrulyRandom")
    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = null;
        // From API 17 the SHA1PRNG generator is requested explicitly from the provider named
        // "Crypto". Below that, the default provider's generator is used.
        if(android.os.Build.VERSION.SDK_INT>=17)
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        else
            sr = SecureRandom.getInstance("SHA1PRNG");//android<4.2
        // The seed is set before the generator produces anything, so its output, and with it the
        // 128-bit key, is meant to depend on the seed alone.
        sr.setSeed(seed);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return raw;
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // The transformation names only the algorithm, so mode and padding are the provider's
        // defaults. decrypt uses the same string, so both sides match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted)
            throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * 字符串转十六进制
     * @param txt 字符串
     * @return 十六进制字符串
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    /**
     * 十六进制转字符
     * @param hex 字符串
     * @return 数据
     */
    public static String fromHex(String hex) {
        return new String(toByte(hex));
    }

    /**
     * 十六进制字符串转字节数组
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public static byte[] toByte(String hexString) {
        // Two hex characters make one byte. An odd-length string loses its last character; for
        // example, "ABC" yields one byte.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        // The pair is parsed as base 16 and byteValue keeps the low 8 bits, so "FF" gives 255 and
        // then the byte -1.
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        return result;
    }

    /**
     * 字节转十六进制
     * @param buf 字节
     * @return 十六进制字符
     */
    public static String toHex(byte[] buf) {
        // A null array yields an empty string instead of an exception.
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The shift sign-extends negative bytes, and the 0x0f mask removes that. For the byte -1
        // both nibbles are 15, which gives "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }
}
