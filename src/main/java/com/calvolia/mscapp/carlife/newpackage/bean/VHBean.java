/*
 * Bundles an int type, a raw Class target and a content value of type T into one mutable holder.
 */
package com.calvolia.mscapp.carlife.newpackage.bean;

public class VHBean<T> {
    private int type;
    private Class target;
    private T content;

    /**
     * The constructors chain down to the four-argument one and fill the missing parts with 0 and
     * null; new VHBean<>("x") gives type 0, target null and content "x".
     */
    public VHBean() {
        this(null);
    }

    public VHBean(T content) {
        this(null, content);
    }

    public VHBean(Class target, T content) {
        this(0, target, content);
    }

    public VHBean(int type, Class target, T content) {
        this.type = type;
        this.target = target;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Class getTarget() {
        return target;
    }

    public void setTarget(Class target) {
        this.target = target;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
