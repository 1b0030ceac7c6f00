package com.sylarix.androidframe.Component.emojimaster;
// SKELETON
public class EmojiconTextView extends android.widget.TextView { public EmojiconTextView(android.content.Context c){super(c);} }
