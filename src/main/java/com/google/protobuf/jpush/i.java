package com.google.protobuf.jpush;

/**
 * The shaded name of protobuf's GeneratedMessageLite.Builder.
 */
public abstract class i extends b {

    /** clone */
    public abstract i c();
}
