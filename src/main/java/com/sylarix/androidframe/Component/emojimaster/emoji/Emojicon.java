/*
 * Wraps one emoji string; the static FACES table holds 0x50 (80) entries, built once when the
 * class loads.
 */
package com.sylarix.androidframe.Component.emojimaster.emoji;

/**
 * 一个表情（Unicode字符，由系统字体显示）
 */
public class Emojicon {
    /** 表情面板里的表情：U+1F600到U+1F64F的笑脸 */
    public static final Emojicon[] FACES = new Emojicon[0x50];

    static {
        // Entry i is code point 0x1F600 + i, so index 79 is U+1F64F; toChars gives a surrogate
        // pair, so each string has length 2.
        for (int i = 0; i < FACES.length; i++) {
            FACES[i] = new Emojicon(new String(Character.toChars(0x1F600 + i)));
        }
    }

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
