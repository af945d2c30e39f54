package cn.jpush.protocol;

/**
 * A message of two record fields: 1 the primary record, 2 the secondary one. Bits 1 and 2 of
 * bitField0 tell which are set.
 */
public final class Record {
    private static final Record DEFAULT_INSTANCE = new Record(null);

    int bitField0;
    PrimaryRecord primary = PrimaryRecord.getDefaultInstance();
    SecondaryRecord secondary = SecondaryRecord.getDefaultInstance();

    Record(PairMessageBuilder builder) {
    }

    public static Record getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PairMessageBuilder newBuilder() {
        return PairMessageBuilder.create();
    }

    public boolean hasPrimary() {
        return (bitField0 & 1) == 1;
    }

    public PrimaryRecord getPrimary() {
        return primary;
    }

    public boolean hasSecondary() {
        return (bitField0 & 2) == 2;
    }

    public SecondaryRecord getSecondary() {
        return secondary;
    }

    /**
     * Neither field is required and the records have no required fields of their own.
     */
    public boolean isInitialized() {
        return true;
    }
}
