package cn.jpush.protocol;

import java.io.ByteArrayOutputStream;

public final class PrimaryRecordBuilder extends com.google.protobuf.jpush.i {
    private final ByteArrayOutputStream fields = new ByteArrayOutputStream();

    PrimaryRecordBuilder() {
    }

    public PrimaryRecordBuilder mergeFrom(PrimaryRecord other) {
        fields.write(other.fields, 0, other.fields.length);
        return this;
    }

    public PrimaryRecord buildPartial() {
        return new PrimaryRecord(fields.toByteArray());
    }

    @Override
    public PrimaryRecordBuilder a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
        byte[] read = input.readRemaining();
        fields.write(read, 0, read.length);
        return this;
    }

    @Override
    public com.google.protobuf.jpush.l b(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
        return a(input, extensionRegistry);
    }

    @Override
    public PrimaryRecordBuilder d() {
        return new PrimaryRecordBuilder().mergeFrom(buildPartial());
    }

    @Override
    public PrimaryRecordBuilder c() {
        return d();
    }
}
