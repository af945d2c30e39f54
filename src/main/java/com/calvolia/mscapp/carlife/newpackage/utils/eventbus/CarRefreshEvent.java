package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 更新车辆列表
public class CarRefreshEvent {
}
