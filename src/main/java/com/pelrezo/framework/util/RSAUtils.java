/*
 * Encrypts text with an RSA public key using PKCS#1 padding and returns Base64 text. Keys are
 * decoded from Base64 into static fields shared by all callers, so a load must succeed before
 * encryptWithRSA runs. encryptWithRSAPwd reloads a built-in public key on each call and turns any
 * failure into a fixed marker string.
 */
package com.pelrezo.framework.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

    private static RSAPublicKey publicKey;

    private static RSAPrivateKey privateKey;


    /**加载 public key
     * @param publicKeyStr  公钥数据字符串
     */
    public static void loadPublicKey(String publicKeyStr) {
        try {
            byte[] buffer = android.util.Base64.decode(publicKeyStr, android.util.Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            // On any failure the exception is printed and publicKey keeps its prior value, which
            // is null if nothing loaded before.
            publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadPrivateKey(String privateKey_Str) {
        try {
            byte[] buffer = android.util.Base64.decode(privateKey_Str, android.util.Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            // Expects Base64 of a PKCS#8 private key; failures are printed and leave privateKey
            // unchanged.
            privateKey = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 公钥加密，结果 Base64 编码
     */
    public static String encryptWithRSA(String source) throws Exception {
        if (publicKey == null) {
            throw new NullPointerException("encrypt PublicKey is null !");
        }
        // PKCS#1 v1.5 padding limits input to the modulus length in bytes minus 11, and longer
        // UTF-8 text makes doFinal throw; random padding makes each call's output differ for the
        // same input.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] result = cipher.doFinal(source.getBytes("utf-8"));
        // Base64.DEFAULT wraps output with a line break every 76 characters and ends it with a
        // newline, so the returned string contains them.
        byte[] encodedBytes = android.util.Base64.encode(result, android.util.Base64.DEFAULT);
        String endocdedStr = new String(encodedBytes);
        endocdedStr = endocdedStr.replaceAll(" ", "+");
        return endocdedStr;
    }

    /**
     * 从 assets 读取公钥，跳过以 '-' 开头的行
     */
    private static String getPublicKeyFromAssets(Context mContext) {
        try {
            InputStreamReader inputReader = new InputStreamReader(mContext.getResources().getAssets().open("public_key.pem"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String sRet = "";
            while ((line = bufReader.readLine()) != null) {
                if (line.isEmpty() || line.charAt(0) == '-'){
                    continue;
                }else {
                    sRet += line;
                }
            }
            return sRet;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptWithRSAPwd(String pwd) {
        // The key is reloaded on every call, replacing any key set earlier through loadPublicKey.
        loadPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnOO0TldQisEkTffzNoDhNdqYg63nx3VpSQePw+2+HWx5N+d5tWKjQatkkKiEaPFAvvM9OUQ0g1+dnFhxrZZAeXjirOcpXf/WdwFfyKzBAsIzUBvIpuxFnF8nZ0nwUbnUb2Jtu9nIijEPRQ8hMqNzt9Ebib98tA6kQPDINfS9qSQIDAQAB");
        try {
            String encryptStr = encryptWithRSA(pwd);
            return encryptStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, including a null pwd, is printed and collapsed into this marker, so callers
        // can only detect failure by comparing with it.
        return "ERRO";
    }
}
