/*
 * Holds one coverage item as a serializable bean, grouped in lists by ItemKindGroup. It carries a
 * kind code and name, an item detail name, an amount, a premium and a benchmark premium, all as
 * unparsed Strings. Nothing here relates premium to benchMarkPremium or amount; any arithmetic on
 * them needs parsing elsewhere.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;

public class ItemKindBean implements Serializable{
    private String amount;
    private String kindCode;

    public String getBenchMarkPremium() {
        return benchMarkPremium;
    }

    public void setBenchMarkPremium(String benchMarkPremium) {
        this.benchMarkPremium = benchMarkPremium;
    }

    /**
     * Declared after its accessors but an ordinary field like the others; null until set.
     */
    private String benchMarkPremium;
    private String premium;
    private String kindName;
    private String itemDetailName;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setKindCode(String kindCode) {
        this.kindCode = kindCode;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public void setItemDetailName(String itemDetailName) {
        this.itemDetailName = itemDetailName;
    }

    public String getAmount() {
        return amount;
    }

    public String getKindCode() {
        return kindCode;
    }

    public String getPremium() {
        return premium;
    }

    public String getKindName() {
        return kindName;
    }

    public String getItemDetailName() {
        return itemDetailName;
    }
}
