/*
 * Wraps a list of NoPayPolicyBean; the setter keeps the caller's list object itself, so changes
 * made through either reference are seen by both.
 */
package com.calvolia.mscapp.carlife.personal.bean;

import java.io.Serializable;
import java.util.List;

public class MyOrderBean implements Serializable{
    private List<NoPayPolicyBean> policy;

    public List<NoPayPolicyBean> getPolicy() {
        return policy;
    }

    public void setPolicy(List<NoPayPolicyBean> policy) {
        this.policy = policy;
    }


}
