package com.sylarix.androidframe.Component.emojimaster;
// SKELETON
public class EmojiconGridFragment extends android.support.v4.app.Fragment { }
