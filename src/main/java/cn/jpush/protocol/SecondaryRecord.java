package cn.jpush.protocol;

/**
 * The secondary record of a Record. Its own fields are not known here: they are kept as the raw
 * bytes read, and merging appends them, as protobuf does with unknown fields.
 */
public final class SecondaryRecord {
    private static final SecondaryRecord DEFAULT_INSTANCE = new SecondaryRecord(new byte[0]);

    final byte[] fields;

    SecondaryRecord(byte[] fields) {
        this.fields = fields;
    }

    public static SecondaryRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SecondaryRecordBuilder newBuilder() {
        return new SecondaryRecordBuilder();
    }

    public static SecondaryRecordBuilder newBuilder(SecondaryRecord prototype) {
        return new SecondaryRecordBuilder().mergeFrom(prototype);
    }

    public byte[] getFields() {
        return fields.clone();
    }
}
