/*
 * Computes hex digests of an installed package's signing certificates. The SHA1 digest of the
 * app's own package is cached in a static field after the first call. getSignatureDigest fetches
 * the signatures through PackageManager and hashes the first one with digest, which hex-encodes
 * the hash.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {

    /**
     * Filled lazily by getAppSignature and kept for the life of the process.
     */
    private static String cachedSignature;

    /**
     * appSignature(获取String型的sign值)
     *
     * @return 此应用的签名
     */
    public static String getAppSignature(Context context) {
        if (cachedSignature == null) {
            cachedSignature = getSignatureDigest(context, context.getPackageName(), "SHA1");
        }
        return cachedSignature;
    }

    /**
     * 获取签名数值
     *
     * @param algorithm 哈希算法
     */
    public static String getSignatureDigest(Context context, String pkgName, String algorithm) {
        Signature[] signatures = getSignatures(context, pkgName);
        // Only the first signature is digested, because the loop returns in its first pass when an
        // algorithm is given. A null algorithm or an empty array returns null.
        for (Signature signature : signatures) {
            if (algorithm != null) {
                return digest(signature, algorithm);
            }
        }
        return null;
    }

    /**
     * 获取签名信息
     */
    public static Signature[] getSignatures(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    packageName,
                    PackageManager.GET_SIGNATURES);
            return packageInfo.signatures;
        } catch (PackageManager.NameNotFoundException t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * 通过哈希算法获取signature的摘要（十六进制字符串）
     */
    public static String digest(Signature signature, String algorithm) {
        byte[] hexBytes = signature.toByteArray();
        // Returned unchanged when the algorithm name is unknown.
        String sig_str = "error!";// 发生错误返回该字符串
        try {
            MessageDigest algor = MessageDigest.getInstance(algorithm);
            if (null == algor) {
                return sig_str;
            }
            byte[] digestBytes = algor.digest(hexBytes);
            StringBuilder digestSb = new StringBuilder();
            for (byte digestByte : digestBytes) {
                // Adding 0x100 forces three hex digits so substring(1,3) keeps two. Byte 0x0A
                // gives "10a" and then "0a", while byte -1 masks to 0xFF, giving "1ff" and then
                // "ff".
                digestSb.append(Integer.toHexString(0x0100 + (digestByte & 0x00FF)).substring(1, 3));
            }
            sig_str = digestSb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return sig_str;
    }
}
