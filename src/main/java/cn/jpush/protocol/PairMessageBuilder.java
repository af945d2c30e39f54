/*
 * Assembles a Record from two optional sub-records, which are either set directly or merged from
 * an encoded input stream. The bits field tracks presence, with value 1 for primary and 2 for
 * secondary; the setters and stream merging raise these bits, and buildPartial copies them into
 * the Record. build and buildParsed both go through buildPartial and reject a result whose
 * isInitialized check fails, differing only in the exception thrown. The hooks a and b route to
 * mergeFromStream, while clone, c and d route to buildCopy.
 */
package cn.jpush.protocol;

public final class PairMessageBuilder extends com.google.protobuf.jpush.i {
  PairMessageBuilder() {
  }
  
  private int bits;
  
  /**
   * Default instances fill in for unset sub-records, so buildPartial never gives the Record a
   * null, and the setters keep it that way by rejecting null.
   */
  private PrimaryRecord primary = PrimaryRecord.getDefaultInstance();
  private SecondaryRecord secondary = SecondaryRecord.getDefaultInstance();
  
  /**
   * Makes the same isInitialized check as build, but a failure surfaces as the exception in the
   * throws clause, carrying the message of a fresh m.
   */
  static Record buildParsed(PairMessageBuilder builder) throws com.google.protobuf.jpush.j {
    Record result = builder.buildPartial();
    if (!result.isInitialized()) {
      com.google.protobuf.jpush.m uninitialized = new com.google.protobuf.jpush.m();
      throw new com.google.protobuf.jpush.j(uninitialized.getMessage());
    }
    return result;
  }
  
  static PairMessageBuilder create() {
    return new PairMessageBuilder();
  }
  
  // Field 1 (tag 10) holds the primary record, field 2 (tag 18) the secondary one
  private PairMessageBuilder mergeFromStream(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
    
    while (true) {
      int tag = input.a();
      switch (tag) {
        case 0:
          return this;
        default: {
          // For any other tag, a false return from input.b ends the merge and keeps what was read
          // so far.
          if (!input.b(tag)) {
            return this;
          }
          break;
        }
        case 10: {
          PrimaryRecordBuilder subBuilder = PrimaryRecord.newBuilder();
          // When primary was already set, the new occurrence is merged onto it rather than
          // replacing it, so tag 10 appearing twice combines both copies.
          boolean isNested = (bits & 1) == (1);
          if (isNested) {
            subBuilder.mergeFrom(primary);
          }
          input.a(subBuilder, extensionRegistry);
          setPrimary(subBuilder.buildPartial());
          break;
        }
        case 18: {
          SecondaryRecordBuilder subBuilder = SecondaryRecord.newBuilder();
          boolean isNested = (bits & 2) == (2);
          if (isNested) {
            subBuilder.mergeFrom(secondary);
          }
          input.a(subBuilder, extensionRegistry);
          setSecondary(subBuilder.buildPartial());
          break;
        }
      }
    }
  }
  
  /**
   * Builds a fresh builder from a partial Record of this one, taking each sub-record that passes
   * its has-check and raising that sub-record's presence bit.
   */
  private PairMessageBuilder buildCopy() {
    PairMessageBuilder result = new PairMessageBuilder();
    Record msg = buildPartial();
    if (msg != Record.getDefaultInstance()) {
      if (msg.hasPrimary()) {
        PrimaryRecord subMsgOkay = msg.getPrimary();
        PrimaryRecord subMsgThis = result.primary;
        if (((result.bits & 1) == (1)) && (subMsgThis != PrimaryRecord.getDefaultInstance())) {
          subMsgOkay = PrimaryRecord.newBuilder(subMsgThis)
              .mergeFrom(subMsgOkay).buildPartial();
        }
        result.primary = subMsgOkay;
        result.bits |= 1;
      }
      if (msg.hasSecondary()) {
        SecondaryRecord subMsgOkay = msg.getSecondary();
        SecondaryRecord subMsgThis = result.secondary;
        if (((result.bits & 2) == (2)) && (subMsgThis != SecondaryRecord.getDefaultInstance())) {
          subMsgOkay = SecondaryRecord.newBuilder(subMsgThis)
              .mergeFrom(subMsgOkay).buildPartial();
        }
        result.secondary = subMsgOkay;
        result.bits |= 2;
      }
    }
    return result;
  }
  
  final Record buildPartial() {
    Record result = new Record(this);
    // Only bits 1 and 2 carry over, so bits 3 gives bitField0 3 and bits 2 gives 2. Both values
    // are copied either way, so an unset one reaches the Record as its default instance.
    int from_bitField0 = bits;
    int to_bitField0 = 0;
    if (((from_bitField0 & 1) == 1)) {
      to_bitField0 |= 1;
    }
    result.primary = primary;
    if (((from_bitField0 & 2) == 2)) {
      to_bitField0 |= 2;
    }
    result.secondary = secondary;
    result.bitField0 = to_bitField0;
    
    return result;
  }
  
  public final PairMessageBuilder setSecondary(SecondaryRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    secondary = value;
    bits |= 2;
    return this;
  }
  
  public final PairMessageBuilder setPrimary(PrimaryRecord value) {
    if (value == null) {
      throw new NullPointerException();
    }
    primary = value;
    bits |= 1;
    return this;
  }
  
  @Override
  public final Object clone() {
    return buildCopy();
  }
  
  @Override
  public final com.google.protobuf.jpush.b d() {
    return buildCopy();
  }
  
  @Override
  public final com.google.protobuf.jpush.i c() {
    return buildCopy();
  }
  
  public final Record build() {
    Record rv = buildPartial();
    if (!rv.isInitialized()) throw new com.google.protobuf.jpush.m();
    return rv;
  }
  
  @Override
  public final com.google.protobuf.jpush.b a(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
  @Override
  public final com.google.protobuf.jpush.l b(com.google.protobuf.jpush.d input, com.google.protobuf.jpush.g extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  
}
