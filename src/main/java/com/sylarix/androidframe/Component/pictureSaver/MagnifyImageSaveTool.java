package com.sylarix.androidframe.Component.pictureSaver;
// SKELETON
public class MagnifyImageSaveTool { }
