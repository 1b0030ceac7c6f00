package com.sylarix.androidframe.Component.emojimaster;
// SKELETON
public class EmojiconsFragment extends android.support.v4.app.Fragment { }
