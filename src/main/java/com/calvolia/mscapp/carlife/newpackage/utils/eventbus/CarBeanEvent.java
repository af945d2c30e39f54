/*
 * Event payload wrapping one InstanceDataBean in a public final field set once at construction.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

import com.calvolia.mscapp.carlife.personal.bean.InstanceDataBean;

// 车辆信息
public class CarBeanEvent {
    public final InstanceDataBean bean;

    public CarBeanEvent(InstanceDataBean bean) {
        this.bean = bean;
    }
}
