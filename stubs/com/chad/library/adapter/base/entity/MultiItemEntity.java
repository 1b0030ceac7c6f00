// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library, not served): an item
// that names its own view type, for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
