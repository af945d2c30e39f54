package com.google.protobuf.jpush;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/**
 * The shaded name of protobuf's CodedInputStream; reads through the served one. Read errors come
 * out as IllegalStateException.
 */
public final class d {
    private final CodedInputStream input;

    private d(CodedInputStream input) {
        this.input = input;
    }

    public static d a(byte[] data) {
        return new d(CodedInputStream.newInstance(data));
    }

    /** readTag: 0 at the end of the input */
    public int a() {
        try {
            return input.readTag();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** skipField: false for an end-group tag */
    public boolean b(int tag) {
        try {
            return input.skipField(tag);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** readMessage: a length-prefixed message merged into the builder */
    public void a(l builder, g extensionRegistry) {
        try {
            int length = input.readRawVarint32();
            int oldLimit = input.pushLimit(length);
            builder.b(this, extensionRegistry);
            input.checkLastTagWas(0);
            input.popLimit(oldLimit);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes left before the current limit. */
    public byte[] readRemaining() {
        try {
            return input.readRawBytes(input.getBytesUntilLimit());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
