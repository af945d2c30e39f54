/*
 * Wraps a list of ItemKindBean, with the setter storing the caller's list object itself, not a
 * copy, so changes are shared.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

public class ItemKindGroup implements Serializable{
    private List<ItemKindBean> itemKind;

    public void setItemKind(List<ItemKindBean> itemKind) {
        this.itemKind = itemKind;
    }

    public List<ItemKindBean> getItemKind() {
        return itemKind;
    }
}
