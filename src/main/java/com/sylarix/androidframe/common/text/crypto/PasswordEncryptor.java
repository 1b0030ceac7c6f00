package com.sylarix.androidframe.common.text.crypto;

/**
 * 支付密码在请求中的形式：把会员id和密码的 MD5 连起来再取 MD5，使同一密码在不同会员下不同。
 * version 为编码的版本，现在只有 0 这一种。
 */
public class PasswordEncryptor {

    public static String encrypt(String customerId, String passwordMd5, int version) {
        // version is not read. A null passwordMd5 is joined as "null".
        return EncryptUtils.encrypt((customerId == null ? "" : customerId) + passwordMd5);
    }
}
