/*
 * Wraps a list of OtherPolicysInsuredBean under the name insured; the setter stores the caller's
 * list object itself, and the getter returns null until set.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

public class OtherPolicysInsuredListBean implements Serializable{
    private List<OtherPolicysInsuredBean> insured;

    public List<OtherPolicysInsuredBean> getInsured() {
        return insured;
    }

    public void setInsured(List<OtherPolicysInsuredBean> insured) {
        this.insured = insured;
    }
}
