package com.sylarix.androidframe.Component.pictureTaker;
// SKELETON
public class PictureTaker { }
