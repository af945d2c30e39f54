package com.google.protobuf.jpush;

/**
 * The shaded name of protobuf's ExtensionRegistryLite; the messages here have no extensions.
 */
public final class g {
    private static final g EMPTY = new g();

    public static g a() {
        return EMPTY;
    }
}
