package com.google.protobuf.jpush;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The shaded name of protobuf's InvalidProtocolBufferException.
 */
public class j extends InvalidProtocolBufferException {

    public j(String description) {
        super(description);
    }
}
