package com.google.protobuf.jpush;

import com.google.protobuf.UninitializedMessageException;

import java.util.Collections;

/**
 * The shaded name of protobuf's UninitializedMessageException.
 */
public class m extends UninitializedMessageException {

    public m() {
        super(Collections.<String>emptyList());
    }
}
