package com.sylarix.androidframe.Component.emojimaster.emoji;
// SKELETON
public class Emojicon { }
