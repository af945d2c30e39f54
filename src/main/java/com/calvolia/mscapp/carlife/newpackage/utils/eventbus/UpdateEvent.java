package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 升级弹窗事件：0 暂不升级，1 立即升级
public class UpdateEvent {
    private int type;

    public UpdateEvent(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
