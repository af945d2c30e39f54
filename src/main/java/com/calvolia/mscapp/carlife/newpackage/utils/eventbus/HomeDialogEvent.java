package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 首页弹窗按钮事件：state弹窗状态，action所点按钮
public class HomeDialogEvent {
    private int state;
    private int action;

    public HomeDialogEvent(int state, int action){
        this.state = state;
        this.action = action;
    }

    public int getState() {
        return state;
    }

    public int getAction() {
        return action;
    }
}
