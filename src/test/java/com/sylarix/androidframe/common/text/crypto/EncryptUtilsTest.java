/*
 * Pins the 32-character lowercase hex digest that EncryptUtils gives for a sample password. It
 * also shows that PasswordEncryptor digests its first argument prepended to that digest, so a
 * different first argument gives a different result.
 */
package com.sylarix.androidframe.common.text.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EncryptUtilsTest {

    @Test
    public void passwordsTravelAsMd5AndPayPasswordsBoundToTheCustomer() {
        String md5 = EncryptUtils.encrypt("123456");
        assertEquals("e10adc3949ba59abbe56e057f20f883e", md5);
        assertEquals(EncryptUtils.encrypt("7" + md5), PasswordEncryptor.encrypt("7", md5, 0));
        assertNotEquals(PasswordEncryptor.encrypt("7", md5, 0), PasswordEncryptor.encrypt("8", md5, 0));
    }
}
