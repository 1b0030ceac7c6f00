package com.sylarix.androidframe.common.text.crypto;

/**
 * Stand-in for the decoding of the payment settings that the app keeps hidden (app id, key and
 * merchant id of the payment services). No decoder is written for them and nothing is put in
 * their place: the value comes back as it was given, and payment goes to its stand-in.
 */
public class CipherUtils {

    /**
     * Returns value as given. config and mode are not read.
     */
    public static String decrypt(Object config, String value, int mode) {
        return value;
    }
}
