package com.sylarix.androidframe.customView;
// SKELETON
public class MenuItem { }
