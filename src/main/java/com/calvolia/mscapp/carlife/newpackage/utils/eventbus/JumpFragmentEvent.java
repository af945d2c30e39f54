/*
 * Immutable event carrying one int position, set in the constructor and exposed only through
 * getPosition.
 */
package com.calvolia.mscapp.carlife.newpackage.utils.eventbus;

// 跳转到另一个fragment，在首页中的主要应用
public class JumpFragmentEvent {
    private int position;

    public JumpFragmentEvent(int position){
        this.position = position;
    }

    public int getPosition(){
        return position;
    }
}
