// Stand-in for BRVAH (BaseRecyclerViewAdapterHelper): a row whose layout depends on its type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
