package com.sylarix.androidframe.customView;
// SKELETON
public abstract class MultiViewTypeAdapter<T> extends android.widget.BaseAdapter { }
