package cn.jpush.protocol;

import java.io.ByteArrayOutputStream;

public final class SecondaryRecordBuilder extends com.google.protobuf.jpush.i {
    private final ByteArrayOutputStream fields = new ByteArrayOutputStream();

    SecondaryRecordBuilder() {
    }

    public SecondaryRecordBuilder mergeFrom(SecondaryRecord other) {
        fields.write(other.fields, 0, other.fields.length);
        return this;
    }

    public SecondaryRecord buildPartial() {
        return new SecondaryRecord(fields.toByteArray());
    }

    @Override
    public SecondaryRecordBuilder a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
        byte[] read = input.readRemaining();
        fields.write(read, 0, read.length);
        return this;
    }

    @Override
    public com.google.protobuf.jpush.l b(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
        return a(input, extensionRegistry);
    }

    @Override
    public SecondaryRecordBuilder d() {
        return new SecondaryRecordBuilder().mergeFrom(buildPartial());
    }

    @Override
    public SecondaryRecordBuilder c() {
        return d();
    }
}
