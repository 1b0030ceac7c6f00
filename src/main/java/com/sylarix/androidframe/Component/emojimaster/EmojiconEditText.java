package com.sylarix.androidframe.Component.emojimaster;
// SKELETON
public class EmojiconEditText extends android.widget.EditText { public EmojiconEditText(android.content.Context c){super(c);} }
