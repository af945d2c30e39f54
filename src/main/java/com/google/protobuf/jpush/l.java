package com.google.protobuf.jpush;

/**
 * The shaded name of protobuf's MessageLite.Builder: merges a message read from the input.
 */
public interface l {
    l b(d input, g extensionRegistry);
}
