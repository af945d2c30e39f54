package com.google.protobuf.jpush;

/**
 * The shaded name of protobuf's AbstractMessageLite.Builder.
 */
public abstract class b implements l {

    public abstract b a(d input, g extensionRegistry);

    /** clone */
    public abstract b d();
}
