/*
 * Encrypts strings with DES in CBC mode with PKCS5 padding and Base64-encodes the result, and
 * reverses that process. The constructor turns the key and IV strings into a SecretKey and
 * IvParameterSpec held in static fields. Every instance's encode and decode therefore use the pair
 * set by the most recent constructor, and a constructor must run before either method. A small
 * main encrypts a URL and decrypts it back.
 */
package com.ec.peiqi.utils.secrity;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESUtil {

    /**
     * Static, so all instances share it and each constructor call replaces it.
     */
    private static SecretKey key;
    static AlgorithmParameterSpec iv;

    public DESUtil(String strKey, String strIv) throws Exception {
        // Both strings become bytes in the platform default charset, unlike the UTF-8 used for
        // message text.
        byte[] byKey = strKey.getBytes();
        byte[] byIv = strIv.getBytes();
        // DESKeySpec uses only the first 8 key bytes and throws if there are fewer than 8.
        DESKeySpec desKey = new DESKeySpec(byKey);//转化key
        iv = new IvParameterSpec(byIv);//转化iv
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        key = keyFactory.generateSecret(desKey);//得到key
    }

    //对字符串进行DES加密，返回BASE64的加密字符串
    public String encode(String strMing) throws Exception {
        String strMi = null;
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");//使用的算法，模式，填充
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);//初始化加解模式，和key，iv
        byte[] byteMi = cipher.doFinal(strMing.getBytes("utf-8"));//通过doFinal。获取加密的数据
        BASE64Encoder base64en = new BASE64Encoder();
        strMi = base64en.encode(byteMi);//BASE64编码
        return strMi;
    }

    //对BASE64的字符串进行DES解密，返回解密后的字符串
    public String decode(String strMi) throws Exception {
        String strMing = null;
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");//使用的算法，模式，填充
        cipher.init(Cipher.DECRYPT_MODE, key, iv);//初始化加解模式，和key，iv
        BASE64Decoder base64De = new BASE64Decoder();
        // Base64 is decoded before decrypting, the reverse of the order in encode.
        byte[] byteMing = cipher.doFinal(base64De.decodeBuffer(strMi));//通过doFinal。获取解密的数据
        strMing = new String(byteMing, "UTF-8");//构造成字符串
        return strMing;
    }

    public static void main(String[] args) throws Exception {
        String strKey = "PLACEHOLDER_KEY";
        String strIv = "15548632";

        DESUtil des = new DESUtil(strKey, strIv);
        String strMing = "http://www.baidu.com";
        String strMi = des.encode("http://www.baidu.com");
        System.out.println("加密:" + strMi);
        strMi = des.encode(strMing);//加密操作
        strMing = des.decode(strMi);//解密操作
        System.out.println("解密:" + strMing);
    }

}
