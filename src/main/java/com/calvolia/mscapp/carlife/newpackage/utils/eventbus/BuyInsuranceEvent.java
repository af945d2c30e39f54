package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 跳转到购买保险界面事件
public class BuyInsuranceEvent {
}
