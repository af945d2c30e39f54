package cn.jpush.protocol;

/**
 * The primary record of a Record. Its own fields are not known here: they are kept as the raw
 * bytes read, and merging appends them, as protobuf does with unknown fields.
 */
public final class PrimaryRecord {
    private static final PrimaryRecord DEFAULT_INSTANCE = new PrimaryRecord(new byte[0]);

    final byte[] fields;

    PrimaryRecord(byte[] fields) {
        this.fields = fields;
    }

    public static PrimaryRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PrimaryRecordBuilder newBuilder() {
        return new PrimaryRecordBuilder();
    }

    public static PrimaryRecordBuilder newBuilder(PrimaryRecord prototype) {
        return new PrimaryRecordBuilder().mergeFrom(prototype);
    }

    public byte[] getFields() {
        return fields.clone();
    }
}
