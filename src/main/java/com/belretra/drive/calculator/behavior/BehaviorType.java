/*
 * Behavior classes, each with an integer code from -1 (unknown) to 5 and a Chinese display label.
 */
package com.belretra.drive.calculator.behavior;

public enum BehaviorType {

    BEHAVIOR_UN_KNOW(-1, "未知"),
    BEHAVIOR_QUIET(0, "静默"),
    BEHAVIOR_ACTIVE(1, "活动"),
    BEHAVIOR_WALK(2, "行走"),
    BEHAVIOR_PLAY(3, "玩手机"),
    BEHAVIOR_DRIVING(4, "行车"),
    BEHAVIOR_LIKE_DRIVING(5, "疑似行车");

    private int value;

    private String label;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    BehaviorType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    /**
     * A linear scan over the constants; a code with no match, such as 6, returns null.
     */
    public static BehaviorType fromValue(int value) {
        for (BehaviorType e : BehaviorType.values()) {
            if (e.getValue() == value) {
                return e;
            }
        }

        return null;
    }
}
