/*
 * Defines two Protocol Buffers message types and the descriptor that describes them. GpsDatas is a
 * batch of GpsData point records plus key, userId, endTime, sign, uploadTime, receiveTime and
 * status. GpsData holds one point: latitude, longitude, time, speed, bearing, two accuracy values,
 * altitude, sensorStart, sensorEnd, driveTime and tag. Bytes enter through each type's PARSER,
 * whose stream constructor fills the fields and sets presence bits in bitField0_. Each Builder
 * fills values through setters and produces a message through buildPartial. The static block at
 * the end must run first, because both types' getDescriptor and reflection accessors read the
 * descriptor fields it assigns.
 */
package com.belretra.drive.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Outer holder class; its only per-file state is the static descriptor and the two accessor
 * tables, which the nested message and builder classes read for reflection-based access.
 */
public final class GpsDatasProtobuffV3 {

	/**
	 * The private constructor means the class is only a namespace for the nested types and static
	 * descriptor members; it is never instantiated.
	 */
	private GpsDatasProtobuffV3() {
	}

	/**
	 * The file declares no extensions, so the body is empty and callers may invoke it with any
	 * registry without effect.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Read-only view shared by GpsDatas and GpsDatas.Builder, so code that only reads fields can
	 * accept either a finished message or one still being built.
	 */
	public interface GpsDatasOrBuilder extends MessageOrBuilder {
		boolean hasKey();

		/**
		 * getKey and getKeyBytes expose the same value as decoded text and as raw UTF-8 bytes;
		 * implementations convert lazily between the two forms.
		 */
		java.lang.String getKey();

		com.google.protobuf.ByteString getKeyBytes();

		boolean hasUserId();

		long getUserId();

		boolean hasEndTime();

		long getEndTime();

		/**
		 * The list getters return finished GpsData messages, while the OrBuilder variants may
		 * return live nested builders when the caller is a GpsDatas.Builder that has switched to
		 * its field builder.
		 */
		java.util.List<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData> getGpsdatasList();

		com.belretra.drive.model.GpsDatasProtobuffV3.GpsData getGpsdatas(int index);

		int getGpsdatasCount();

		java.util.List<? extends com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder> getGpsdatasOrBuilderList();

		com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder getGpsdatasOrBuilder(int index);

		/**
		 * sign follows the same String/ByteString pairing as key and, like key and userId, must be
		 * present for isInitialized to return true.
		 */
		boolean hasSign();

		java.lang.String getSign();

		com.google.protobuf.ByteString getSignBytes();

		boolean hasUploadTime();

		long getUploadTime();

		boolean hasReceiveTime();

		long getReceiveTime();

		boolean hasStatus();

		int getStatus();
	}

	/**
	 * Read-only view of one GpsData point, shared by the message and its builder; every field is
	 * optional, so each getter has a has-method that tells whether the value was set or is the
	 * zero default.
	 */
	public interface GpsDataOrBuilder extends MessageOrBuilder {
		boolean hasLatitude();

		int getLatitude();

		boolean hasLongitude();

		int getLongitude();

		boolean hasTime();

		long getTime();

		boolean hasSpeed();

		float getSpeed();

		boolean hasBearing();

		float getBearing();

		boolean hasHaccuracy();

		float getHaccuracy();

		boolean hasVaccuracy();

		float getVaccuracy();

		boolean hasAltitude();

		float getAltitude();

		boolean hasSensorStart();

		long getSensorStart();

		boolean hasSensorEnd();

		long getSensorEnd();

		boolean hasDriveTime();

		int getDriveTime();

		boolean hasTag();

		int getTag();
	}

	/**
	 * Protobuf message {@code GpsDatas}
	 */
	public static final class GpsDatas extends GeneratedMessage
			implements GpsDatasOrBuilder {

		/**
		 * Parses a GpsDatas from a coded stream. It loops over tags until end of input, stores
		 * each known field and sets its presence bit, and collects unrecognized fields so they can
		 * be written back out later. initFields runs first so that absent fields read as zero,
		 * empty string or empty list rather than null.
		 */
		private GpsDatas(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Local bit set for this parse only; bit 0x08 records that gpsdatas_ has been replaced
			// by a fresh ArrayList, so later entries append to it and the finally block knows to
			// freeze it.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// readTag returns 0 at the end of the input, which is the normal stop
					// condition handled by case 0.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						// Any tag not listed below, including a known field number sent with an
						// unexpected wire type, is kept in unknownFields; parseUnknownField
						// returns false on an end-group tag, which also ends this message.
						default: {
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// A tag is (field number << 3) | wire type; 10 is field 1 with wire type 2
						// (length-delimited), so key arrives as a length-prefixed byte run.
						case 10: {
							// The raw bytes are stored without UTF-8 decoding; getKey decodes them
							// on first use.
							ByteString bs = input.readBytes();
							bitField0_ |= 0x00000001;
							key_ = bs;
							break;
						}
						// 16 is field 2 with wire type 0 (varint), read as a signed 64-bit value.
						case 16: {
							bitField0_ |= 0x00000002;
							userId_ = input.readInt64();
							break;
						}
						// 25 is field 3 with wire type 1, a fixed eight-byte little-endian value,
						// so endTime always takes eight bytes on the wire whatever its size.
						case 25: {
							bitField0_ |= 0x00000004;
							endTime_ = input.readFixed64();
							break;
						}
						// 34 is field 4, length-delimited; the first occurrence swaps the shared
						// empty list for a private ArrayList and later occurrences reuse it.
						case 34: {
							if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
								gpsdatas_ = new ArrayList<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData>();
								mutable_bitField0_ |= 0x00000008;
							}
							// Each occurrence parses one nested GpsData through its own PARSER and
							// appends it, so entries keep their wire order and a batch with N
							// points needs N field-4 records.
							gpsdatas_.add(input.readMessage(GpsData.PARSER, extensionRegistry));
							break;
						}
						case 42: {
							ByteString bs = input.readBytes();
							// In the finished message sign uses bit 0x08, because the message's
							// bitField0_ holds only the seven singular fields; the builder keeps
							// sign at 0x10.
							bitField0_ |= 0x00000008;
							sign_ = bs;
							break;
						}
						// 48, 56 and 64 are fields 6, 7 and 8 as varints; status is read as a
						// 32-bit integer.
						case 48: {
							bitField0_ |= 0x00000010;
							uploadTime_ = input.readInt64();
							break;
						}
						case 56: {
							bitField0_ |= 0x00000020;
							receiveTime_ = input.readInt64();
							break;
						}
						case 64: {
							bitField0_ |= 0x00000040;
							status_ = input.readInt32();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaching this partly filled object lets Builder.mergeFrom(CodedInputStream)
				// recover whatever was read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are rethrown as InvalidProtocolBufferException so callers of
				// the parser see a single exception type that still carries the partial message.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike; wrapping the list makes the message
				// immutable, so the builder's copy-on-write logic can share it without copying.
				if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
					gpsdatas_ = java.util.Collections.unmodifiableList(gpsdatas_);
				}
				// Unknown fields are kept with the message, so writeTo reproduces fields this
				// schema does not know.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		/**
		 * Returns the first message type of the file descriptor, which the static block at the
		 * bottom assigns; calling it before the outer class has initialized is not possible
		 * because the reference triggers that initialization.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsDatas_descriptor;
		}

		/**
		 * Binds the descriptor's fields to this class's getter methods for reflection-based
		 * access; ensureFieldAccessorsInitialized resolves the methods once and returns the same
		 * table afterwards.
		 */
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsDatas_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							GpsDatas.class, GpsDatas.Builder.class);
		}

		/**
		 * Entry point for all parsing: parsePartialFrom only runs the stream constructor, and the
		 * AbstractParser base adds the required-field check for the non-partial parseFrom calls.
		 */
		public static Parser<GpsDatas> PARSER =
				new AbstractParser<GpsDatas>() {
					public GpsDatas parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
						return new GpsDatas(input, extensionRegistry);
					}
				};

		@Override
		public Parser<GpsDatas> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits for the finished message: 0x01 key, 0x02 userId, 0x04 endTime, 0x08 sign,
		 * 0x10 uploadTime, 0x20 receiveTime, 0x40 status; the repeated gpsdatas field has no bit
		 * and is present when its list is non-empty.
		 */
		private int bitField0_;
		public static final int KEY_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString; whichever form was last requested replaces the
		 * stored one.
		 */
		private Object key_;
		public boolean hasKey() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/**
		 * If key_ still holds parsed bytes, this decodes them and caches the String only when the
		 * bytes are valid UTF-8; invalid bytes stay stored, so getKeyBytes and writeTo return the
		 * original bytes rather than a lossy re-encoding.
		 */
		public java.lang.String getKey() {
			Object ref = key_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs =
						(com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					key_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a stored String to UTF-8 once and caches the ByteString, so repeated
		 * serialization does not re-encode; for example a key of "ab" is stored as two bytes after
		 * the first call.
		 */
		public com.google.protobuf.ByteString
		getKeyBytes() {
			Object ref = key_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b =
						com.google.protobuf.ByteString.copyFromUtf8(
								(java.lang.String) ref);
				key_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}
		public static final int USERID_FIELD_NUMBER = 2;
		private long userId_;
		public boolean hasUserId() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public long getUserId() {
			return userId_;
		}
		public static final int ENDTIME_FIELD_NUMBER = 3;
		private long endTime_;
		public boolean hasEndTime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		public long getEndTime() {
			return endTime_;
		}
		public static final int GPSDATAS_FIELD_NUMBER = 4;
		/**
		 * After parsing or building this is an unmodifiable list, or the shared empty list when no
		 * field-4 records were seen.
		 */
		private java.util.List<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData> gpsdatas_;
		/**
		 * Returns the internal list itself; it cannot be modified through the returned reference.
		 */
		public java.util.List<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData> getGpsdatasList() {
			return gpsdatas_;
		}
		public java.util.List<? extends com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder>
		getGpsdatasOrBuilderList() {
			return gpsdatas_;
		}
		public int getGpsdatasCount() {
			return gpsdatas_.size();
		}
		/**
		 * Indexes straight into the list, so an index outside 0..getGpsdatasCount()-1 throws
		 * IndexOutOfBoundsException.
		 */
		public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData getGpsdatas(int index) {
			return gpsdatas_.get(index);
		}
		public com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder getGpsdatasOrBuilder(
				int index) {
			return gpsdatas_.get(index);
		}
		public static final int SIGN_FIELD_NUMBER = 5;
		private Object sign_;
		public boolean hasSign() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		/**
		 * Same lazy decode-and-cache scheme as getKey, applied to the sign bytes.
		 */
		public java.lang.String getSign() {
			Object ref = sign_;
			if (ref instanceof java.lang.String) {
				return (java.lang.String) ref;
			} else {
				com.google.protobuf.ByteString bs =
						(com.google.protobuf.ByteString) ref;
				java.lang.String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					sign_ = s;
				}
				return s;
			}
		}
		/**
		 * Same lazy encode-and-cache scheme as getKeyBytes, used by writeTo and getSerializedSize
		 * when sign is present.
		 */
		public com.google.protobuf.ByteString
		getSignBytes() {
			Object ref = sign_;
			if (ref instanceof java.lang.String) {
				com.google.protobuf.ByteString b =
						com.google.protobuf.ByteString.copyFromUtf8(
								(java.lang.String) ref);
				sign_ = b;
				return b;
			} else {
				return (com.google.protobuf.ByteString) ref;
			}
		}
		public static final int UPLOADTIME_FIELD_NUMBER = 6;
		private long uploadTime_;
		public boolean hasUploadTime() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		public long getUploadTime() {
			return uploadTime_;
		}
		public static final int RECEIVETIME_FIELD_NUMBER = 7;
		private long receiveTime_;
		public boolean hasReceiveTime() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}
		public long getReceiveTime() {
			return receiveTime_;
		}
		public static final int STATUS_FIELD_NUMBER = 8;
		private int status_;
		public boolean hasStatus() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}
		public int getStatus() {
			return status_;
		}
		/**
		 * Sets every field to its zero value; called by the stream constructor before parsing and
		 * by the static block for the default instance.
		 */
		private void initFields() {
			key_ = "";
			userId_ = 0L;
			endTime_ = 0L;
			gpsdatas_ = java.util.Collections.emptyList();
			sign_ = "";
			uploadTime_ = 0L;
			receiveTime_ = 0L;
			status_ = 0;
		}
		/**
		 * Cache for isInitialized: -1 means not yet computed, 0 means a required field is missing,
		 * 1 means all are present; caching holds because a finished message never changes.
		 */
		private byte memoizedIsInitialized = -1;
		/**
		 * Returns true only when key, userId and sign are all present; endTime, the point list and
		 * the other fields are optional, and the nested GpsData entries have no required fields to
		 * check.
		 */
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			if (!hasKey()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasUserId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasSign()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}
		/**
		 * Writes present fields in field-number order, then the unknown fields; absent singular
		 * fields are skipped entirely, not written as zero.
		 */
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Computing the size first fills the memoized sizes of this message and of every
			// nested GpsData, which writeMessage then reads to write each nested length prefix.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getKeyBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt64(2, userId_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeFixed64(3, endTime_);
			}
			// Each point becomes its own field-4 record; an empty list writes nothing, matching
			// the parse side where no record leaves the empty list in place.
			for (int i = 0; i < gpsdatas_.size(); i++) {
				output.writeMessage(4, gpsdatas_.get(i));
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(5, getSignBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt64(6, uploadTime_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeInt64(7, receiveTime_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeInt32(8, status_);
			}
			// Unknown fields go last, after the known ones, whatever their field numbers.
			getUnknownFields().writeTo(output);
		}

		/**
		 * Cached byte count, -1 until first computed; valid because the message is immutable.
		 */
		private int memoizedSerializedSize = -1;
		/**
		 * Sums the encoded size of each present field, each list entry and the unknown fields,
		 * then caches the total.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// For a key of "ab": 1 tag byte + 1 length byte + 2 data bytes = 4.
				size += CodedOutputStream
						.computeBytesSize(1, getKeyBytes());
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeInt64Size(2, userId_);
			}
			// A fixed64 field always costs 9 bytes: 1 tag byte plus 8 value bytes, even when
			// endTime is 0.
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeFixed64Size(3, endTime_);
			}
			// Each entry costs 1 tag byte, its length prefix and its own getSerializedSize, which
			// caches that entry's size as well.
			for (int i = 0; i < gpsdatas_.size(); i++) {
				size += CodedOutputStream
						.computeMessageSize(4, gpsdatas_.get(i));
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeBytesSize(5, getSignBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeInt64Size(6, uploadTime_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeInt64Size(7, receiveTime_);
			}
			// int32 varints are sign-extended, so a negative status such as -1 costs 1 tag byte
			// plus 10 value bytes, while 5 costs 2 bytes.
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
						.computeInt32Size(8, status_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Fixed serialization id for Java object serialization of the message.
		 */
		private static final long serialVersionUID = 0L;
		/**
		 * Defers to the superclass, which supplies the object written in place of this message
		 * during Java serialization.
		 */
		@java.lang.Override
		protected java.lang.Object writeReplace()
				throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * All parseFrom overloads delegate to PARSER; unlike parsePartialFrom, they throw
		 * InvalidProtocolBufferException when key, userId or sign is missing from the input.
		 */
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(
				com.google.protobuf.ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix and then exactly that many bytes, so several messages can
		 * follow one another on one stream; returns null when the stream is already at its end.
		 */
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(
				CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Returns an empty builder with no presence bits set.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Starts from a copy of the prototype's present fields; the prototype's point list is
		 * shared until the builder first changes it.
		 */
		public static Builder newBuilder(com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Used by the library when this message is nested in a parent builder, so changes here are
		 * reported to the parent through onChanged.
		 */
		@java.lang.Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Mutable counterpart of GpsDatas: setters record values and presence bits, and
		 * buildPartial copies them into a new message. The point list lives either in the plain
		 * gpsdatas_ list or, once a nested builder is requested, in gpsdatasBuilder_, never in
		 * both.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatasOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsDatas_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsDatas_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								GpsDatas.class, GpsDatas.Builder.class);
			}

			/**
			 * Both constructors call maybeForceBuilderInitialization, so the field-builder mode is
			 * chosen before any field is touched.
			 */
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * When the library's global alwaysUseFieldBuilders flag is set, the point list is
			 * moved into the RepeatedFieldBuilder at once, so the code paths that use it run from
			 * the start.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
					getGpsdatasFieldBuilder();
				}
			}
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field and presence bit to the empty state; the point list is cleared in
			 * whichever form currently holds it.
			 */
			public Builder clear() {
				super.clear();
				key_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				userId_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000002);
				endTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				// Clearing bit 0x08 here means the list is the shared empty list again, so the
				// next add copies it into a fresh ArrayList.
				if (gpsdatasBuilder_ == null) {
					gpsdatas_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000008);
				} else {
					gpsdatasBuilder_.clear();
				}
				sign_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				uploadTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000020);
				receiveTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000040);
				status_ = 0;
				// In the builder status uses bit 0x80, one higher than in the message, because
				// 0x08 is taken by the list-mutability flag.
				bitField0_ = (bitField0_ & ~0x00000080);
				return this;
			}

			/**
			 * Copies through buildPartial, which also freezes this builder's list, so the first
			 * later list change in either builder makes its own copy.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor
			getDescriptorForType() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsDatas_descriptor;
			}

			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas getDefaultInstanceForType() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas.getDefaultInstance();
			}

			/**
			 * Like buildPartial but throws UninitializedMessageException when key, userId or sign
			 * has not been set.
			 */
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas build() {
				com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Creates the message from the builder's current values without checking required
			 * fields. Each builder bit maps to a message bit, and the list handling shares the
			 * current list with the message without copying it.
			 */
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas buildPartial() {
				com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas result = new com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				// Values are copied even when their bit is clear; an unset field carries its zero
				// default and reports absent through the message's has-method.
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.key_ = key_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.userId_ = userId_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.endTime_ = endTime_;
				// On the plain-list path the private list is wrapped as unmodifiable and its
				// mutability bit cleared, so the message owns that list and a later builder change
				// copies it instead of altering the message.
				if (gpsdatasBuilder_ == null) {
					if (((bitField0_ & 0x00000008) == 0x00000008)) {
						gpsdatas_ = java.util.Collections.unmodifiableList(gpsdatas_);
						bitField0_ = (bitField0_ & ~0x00000008);
					}
					result.gpsdatas_ = gpsdatas_;
				} else {
					// On the field-builder path the RepeatedFieldBuilder produces the immutable
					// list of built entries.
					result.gpsdatas_ = gpsdatasBuilder_.build();
				}
				// Builder bits above the list flag shift down one place: 0x10 sign becomes 0x08,
				// 0x20 uploadTime becomes 0x10, 0x40 receiveTime becomes 0x20 and 0x80 status
				// becomes 0x40.
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.sign_ = sign_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.uploadTime_ = uploadTime_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000020;
				}
				result.receiveTime_ = receiveTime_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000040;
				}
				result.status_ = status_;
				result.bitField0_ = to_bitField0_;
				// Tells the library the builder has produced a message, which affects how later
				// changes are reported to a parent builder.
				onBuilt();
				return result;
			}

			/**
			 * Typed messages take the field-by-field merge below; any other Message goes through
			 * the superclass's descriptor-based merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas) {
					return mergeFrom((com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Copies each field present in other, overwriting singular values already set here,
			 * appends other's points after this builder's points, and merges unknown fields.
			 * Merging the default instance changes nothing and returns at once.
			 */
			public Builder mergeFrom(com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas other) {
				if (other == com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas.getDefaultInstance()) return this;
				if (other.hasKey()) {
					bitField0_ |= 0x00000001;
					// The stored object is copied as is, String or ByteString, so no UTF-8
					// conversion happens during a merge.
					key_ = other.key_;
					onChanged();
				}
				if (other.hasUserId()) {
					setUserId(other.getUserId());
				}
				if (other.hasEndTime()) {
					setEndTime(other.getEndTime());
				}
				if (gpsdatasBuilder_ == null) {
					if (!other.gpsdatas_.isEmpty()) {
						// When this builder has no points, other's immutable list is shared rather
						// than copied and the mutability bit is cleared, so a later add copies it
						// first.
						if (gpsdatas_.isEmpty()) {
							gpsdatas_ = other.gpsdatas_;
							bitField0_ = (bitField0_ & ~0x00000008);
						} else {
							// Otherwise the list is made private before appending, so other's list
							// is never modified.
							ensureGpsdatasIsMutable();
							gpsdatas_.addAll(other.gpsdatas_);
						}
						onChanged();
					}
				} else {
					if (!other.gpsdatas_.isEmpty()) {
						// An empty field builder is discarded and other's list adopted directly; a
						// new field builder is created only when the global flag demands it,
						// mirroring the construction path.
						if (gpsdatasBuilder_.isEmpty()) {
							gpsdatasBuilder_.dispose();
							gpsdatasBuilder_ = null;
							gpsdatas_ = other.gpsdatas_;
							bitField0_ = (bitField0_ & ~0x00000008);
							gpsdatasBuilder_ =
									GeneratedMessage.alwaysUseFieldBuilders ?
											getGpsdatasFieldBuilder() : null;
						} else {
							gpsdatasBuilder_.addAllMessages(other.gpsdatas_);
						}
					}
				}
				if (other.hasSign()) {
					bitField0_ |= 0x00000010;
					sign_ = other.sign_;
					onChanged();
				}
				if (other.hasUploadTime()) {
					setUploadTime(other.getUploadTime());
				}
				if (other.hasReceiveTime()) {
					setReceiveTime(other.getReceiveTime());
				}
				if (other.hasStatus()) {
					setStatus(other.getStatus());
				}
				// Unknown fields from other are merged into this builder's set, so they survive
				// into the built message.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Checks the same three required fields as the message but without caching, because a
			 * builder's fields keep changing.
			 */
			public final boolean isInitialized() {
				if (!hasKey()) {

					return false;
				}
				if (!hasUserId()) {

					return false;
				}
				if (!hasSign()) {

					return false;
				}
				return true;
			}

			/**
			 * Parses a message from the stream and merges it into this builder. When parsing
			 * fails, the partial message attached to the exception is still merged in the finally
			 * block before the exception propagates, so fields read before the failure are kept.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (com.belretra.drive.model.GpsDatasProtobuffV3.GpsDatas) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Builder presence bits: 0x01 key, 0x02 userId, 0x04 endTime, 0x08 gpsdatas_ is a
			 * private mutable list, 0x10 sign, 0x20 uploadTime, 0x40 receiveTime, 0x80 status.
			 */
			private int bitField0_;

			/**
			 * Starts as the empty string with its bit clear, so getKey returns "" until a value is
			 * set.
			 */
			private Object key_ = "";
			public boolean hasKey() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			/**
			 * Same lazy decoding as the message's getKey, caching the String only for valid UTF-8
			 * bytes.
			 */
			public java.lang.String getKey() {
				Object ref = key_;
				if (!(ref instanceof java.lang.String)) {
					com.google.protobuf.ByteString bs =
							(com.google.protobuf.ByteString) ref;
					java.lang.String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						key_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}
			public com.google.protobuf.ByteString
			getKeyBytes() {
				Object ref = key_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b =
							com.google.protobuf.ByteString.copyFromUtf8(
									(java.lang.String) ref);
					key_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}
			/**
			 * Rejects null with NullPointerException before touching state, so a failed call
			 * leaves the builder unchanged.
			 */
			public Builder setKey(
					java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				key_ = value;
				onChanged();
				return this;
			}
			/**
			 * Restores the default instance's key, the empty string from initFields, and clears
			 * the presence bit.
			 */
			public Builder clearKey() {
				bitField0_ = (bitField0_ & ~0x00000001);
				key_ = getDefaultInstance().getKey();
				onChanged();
				return this;
			}
			/**
			 * Stores the bytes as given without UTF-8 validation; getKey later returns a lossy
			 * decoding when they are not valid UTF-8, while serialization keeps the original
			 * bytes.
			 */
			public Builder setKeyBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				key_ = value;
				onChanged();
				return this;
			}
			private long userId_ ;
			public boolean hasUserId() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public long getUserId() {
				return userId_;
			}
			/**
			 * Any long is accepted; onChanged notifies a parent builder, if there is one, that
			 * this builder changed.
			 */
			public Builder setUserId(long value) {
				bitField0_ |= 0x00000002;
				userId_ = value;
				onChanged();
				return this;
			}
			public Builder clearUserId() {
				bitField0_ = (bitField0_ & ~0x00000002);
				userId_ = 0L;
				onChanged();
				return this;
			}
			private long endTime_;
			public boolean hasEndTime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public long getEndTime() {
				return endTime_;
			}
			public Builder setEndTime(long value) {
				bitField0_ |= 0x00000004;
				endTime_ = value;
				onChanged();
				return this;
			}
			public Builder clearEndTime() {
				bitField0_ = (bitField0_ & ~0x00000004);
				endTime_ = 0L;
				onChanged();
				return this;
			}

			/**
			 * Starts as the shared immutable empty list; it is replaced by a private ArrayList
			 * before the first change, and set to null once gpsdatasBuilder_ takes over.
			 */
			private java.util.List<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData> gpsdatas_ =
					java.util.Collections.emptyList();
			/**
			 * Copy-on-write step: when bit 0x08 is clear the current list may be shared with a
			 * built message or another builder, so it is copied into a new ArrayList before any
			 * change.
			 */
			private void ensureGpsdatasIsMutable() {
				if (!((bitField0_ & 0x00000008) == 0x00000008)) {
					gpsdatas_ = new java.util.ArrayList<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData>(gpsdatas_);
					bitField0_ |= 0x00000008;
				}
			}
			/**
			 * Created only on demand by getGpsdatasFieldBuilder; while it is null, every list
			 * method works on gpsdatas_ directly.
			 */
			private RepeatedFieldBuilder<
					com.belretra.drive.model.GpsDatasProtobuffV3.GpsData, GpsData.Builder, com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder> gpsdatasBuilder_;
			/**
			 * Returns a read-only view on the plain path, so callers cannot bypass
			 * ensureGpsdatasIsMutable.
			 */
			public java.util.List<com.belretra.drive.model.GpsDatasProtobuffV3.GpsData> getGpsdatasList() {
				if (gpsdatasBuilder_ == null) {
					return java.util.Collections.unmodifiableList(gpsdatas_);
				} else {
					return gpsdatasBuilder_.getMessageList();
				}
			}
			public int getGpsdatasCount() {
				if (gpsdatasBuilder_ == null) {
					return gpsdatas_.size();
				} else {
					return gpsdatasBuilder_.getCount();
				}
			}
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData getGpsdatas(int index) {
				if (gpsdatasBuilder_ == null) {
					return gpsdatas_.get(index);
				} else {
					return gpsdatasBuilder_.getMessage(index);
				}
			}
			/**
			 * Replaces the entry at an existing index; on the plain path the list is made private
			 * first, so a message built earlier keeps its old entry.
			 */
			public Builder setGpsdatas(
					int index, com.belretra.drive.model.GpsDatasProtobuffV3.GpsData value) {
				if (gpsdatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureGpsdatasIsMutable();
					gpsdatas_.set(index, value);
					onChanged();
				} else {
					gpsdatasBuilder_.setMessage(index, value);
				}
				return this;
			}
			/**
			 * The given builder is built at call time, so later changes to builderForValue do not
			 * reach this list.
			 */
			public Builder setGpsdatas(
					int index, com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.Builder builderForValue) {
				if (gpsdatasBuilder_ == null) {
					ensureGpsdatasIsMutable();
					gpsdatas_.set(index, builderForValue.build());
					onChanged();
				} else {
					gpsdatasBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			/**
			 * Appends one point at the end; the plain path rejects null before copying the list.
			 */
			public Builder addGpsdatas(com.belretra.drive.model.GpsDatasProtobuffV3.GpsData value) {
				if (gpsdatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureGpsdatasIsMutable();
					gpsdatas_.add(value);
					onChanged();
				} else {
					gpsdatasBuilder_.addMessage(value);
				}
				return this;
			}
			/**
			 * Inserts at index and shifts later entries right; index may equal the current count
			 * to append.
			 */
			public Builder addGpsdatas(
					int index, com.belretra.drive.model.GpsDatasProtobuffV3.GpsData value) {
				if (gpsdatasBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureGpsdatasIsMutable();
					gpsdatas_.add(index, value);
					onChanged();
				} else {
					gpsdatasBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addGpsdatas(
					com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.Builder builderForValue) {
				if (gpsdatasBuilder_ == null) {
					ensureGpsdatasIsMutable();
					gpsdatas_.add(builderForValue.build());
					onChanged();
				} else {
					gpsdatasBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addGpsdatas(
					int index, com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.Builder builderForValue) {
				if (gpsdatasBuilder_ == null) {
					ensureGpsdatasIsMutable();
					gpsdatas_.add(index, builderForValue.build());
					onChanged();
				} else {
					gpsdatasBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			/**
			 * Appends all values in iteration order; the plain path copies the list first so
			 * shared lists are never changed.
			 */
			public Builder addAllGpsdatas(
					Iterable<? extends com.belretra.drive.model.GpsDatasProtobuffV3.GpsData> values) {
				if (gpsdatasBuilder_ == null) {
					ensureGpsdatasIsMutable();
					com.google.protobuf.AbstractMessageLite.Builder.addAll(
							values, gpsdatas_);
					onChanged();
				} else {
					gpsdatasBuilder_.addAllMessages(values);
				}
				return this;
			}
			/**
			 * Drops the list back to the shared empty list and clears the mutability bit; on the
			 * field-builder path the field builder stays in use.
			 */
			public Builder clearGpsdatas() {
				if (gpsdatasBuilder_ == null) {
					gpsdatas_ = java.util.Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000008);
					onChanged();
				} else {
					gpsdatasBuilder_.clear();
				}
				return this;
			}
			/**
			 * Removes the entry at index and shifts later entries left; the index must exist.
			 */
			public Builder removeGpsdatas(int index) {
				if (gpsdatasBuilder_ == null) {
					ensureGpsdatasIsMutable();
					gpsdatas_.remove(index);
					onChanged();
				} else {
					gpsdatasBuilder_.remove(index);
				}
				return this;
			}
			/**
			 * Returns a live nested builder for an existing entry; calling it switches this
			 * builder to field-builder mode for the rest of its life.
			 */
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.Builder getGpsdatasBuilder(
					int index) {
				return getGpsdatasFieldBuilder().getBuilder(index);
			}
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder getGpsdatasOrBuilder(
					int index) {
				if (gpsdatasBuilder_ == null) {
					return gpsdatas_.get(index);  } else {
					return gpsdatasBuilder_.getMessageOrBuilder(index);
				}
			}
			public java.util.List<? extends com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder>
			getGpsdatasOrBuilderList() {
				if (gpsdatasBuilder_ != null) {
					return gpsdatasBuilder_.getMessageOrBuilderList();
				} else {
					return java.util.Collections.unmodifiableList(gpsdatas_);
				}
			}
			/**
			 * Appends a new entry starting as the default GpsData and returns its builder, so the
			 * caller can fill the point in place.
			 */
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.Builder addGpsdatasBuilder() {
				return getGpsdatasFieldBuilder().addBuilder(
						com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.getDefaultInstance());
			}
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.Builder addGpsdatasBuilder(
					int index) {
				return getGpsdatasFieldBuilder().addBuilder(
						index, com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.getDefaultInstance());
			}
			public java.util.List<GpsData.Builder>
			getGpsdatasBuilderList() {
				return getGpsdatasFieldBuilder().getBuilderList();
			}
			/**
			 * Moves the plain list into a RepeatedFieldBuilder, passing along whether the list is
			 * private (bit 0x08), the parent for change notification and whether this builder is
			 * clean.
			 */
			private RepeatedFieldBuilder<
					com.belretra.drive.model.GpsDatasProtobuffV3.GpsData, GpsData.Builder, com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder>
			getGpsdatasFieldBuilder() {
				if (gpsdatasBuilder_ == null) {
					gpsdatasBuilder_ = new RepeatedFieldBuilder<
							com.belretra.drive.model.GpsDatasProtobuffV3.GpsData, GpsData.Builder, com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder>(
							gpsdatas_,
							((bitField0_ & 0x00000008) == 0x00000008),
							getParentForChildren(),
							isClean());
					// Clearing the plain list makes the field builder the only holder of the
					// points; every list method checks gpsdatasBuilder_ first, so none read the
					// null list.
					gpsdatas_ = null;
				}
				return gpsdatasBuilder_;
			}

			/**
			 * Builder copy of sign, stored as String or ByteString like key_ and tracked by bit
			 * 0x10.
			 */
			private Object sign_ = "";
			public boolean hasSign() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			/**
			 * Same lazy decoding as getKey, applied to sign.
			 */
			public java.lang.String getSign() {
				Object ref = sign_;
				if (!(ref instanceof java.lang.String)) {
					com.google.protobuf.ByteString bs =
							(com.google.protobuf.ByteString) ref;
					java.lang.String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						sign_ = s;
					}
					return s;
				} else {
					return (java.lang.String) ref;
				}
			}
			public com.google.protobuf.ByteString
			getSignBytes() {
				Object ref = sign_;
				if (ref instanceof String) {
					com.google.protobuf.ByteString b =
							com.google.protobuf.ByteString.copyFromUtf8(
									(java.lang.String) ref);
					sign_ = b;
					return b;
				} else {
					return (com.google.protobuf.ByteString) ref;
				}
			}
			/**
			 * Rejects null before changing state, then marks sign present with bit 0x10.
			 */
			public Builder setSign(
					java.lang.String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				sign_ = value;
				onChanged();
				return this;
			}
			/**
			 * Restores the default instance's empty sign and clears bit 0x10, so build() fails
			 * again until sign is set.
			 */
			public Builder clearSign() {
				bitField0_ = (bitField0_ & ~0x00000010);
				sign_ = getDefaultInstance().getSign();
				onChanged();
				return this;
			}
			/**
			 * Stores the bytes without UTF-8 validation, like setKeyBytes.
			 */
			public Builder setSignBytes(
					com.google.protobuf.ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				sign_ = value;
				onChanged();
				return this;
			}
			private long uploadTime_;
			public boolean hasUploadTime() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			public long getUploadTime() {
				return uploadTime_;
			}
			/**
			 * Marks uploadTime present with bit 0x20, which buildPartial maps to message bit 0x10.
			 */
			public Builder setUploadTime(long value) {
				bitField0_ |= 0x00000020;
				uploadTime_ = value;
				onChanged();
				return this;
			}
			public Builder clearUploadTime() {
				bitField0_ = (bitField0_ & ~0x00000020);
				uploadTime_ = 0L;
				onChanged();
				return this;
			}

			private long receiveTime_ ;
			public boolean hasReceiveTime() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}
			public long getReceiveTime() {
				return receiveTime_;
			}
			/**
			 * Marks receiveTime present with bit 0x40, which buildPartial maps to message bit
			 * 0x20.
			 */
			public Builder setReceiveTime(long value) {
				bitField0_ |= 0x00000040;
				receiveTime_ = value;
				onChanged();
				return this;
			}
			public Builder clearReceiveTime() {
				bitField0_ = (bitField0_ & ~0x00000040);
				receiveTime_ = 0L;
				onChanged();
				return this;
			}

			private int status_;
			public boolean hasStatus() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}
			public int getStatus() {
				return status_;
			}
			/**
			 * Marks status present with bit 0x80, which buildPartial maps to message bit 0x40.
			 */
			public Builder setStatus(int value) {
				bitField0_ |= 0x00000080;
				status_ = value;
				onChanged();
				return this;
			}
			public Builder clearStatus() {
				bitField0_ = (bitField0_ & ~0x00000080);
				status_ = 0;
				onChanged();
				return this;
			}
		}
		/**
		 * Used by buildPartial; the caller fills the fields and presence bits right after, and the
		 * builder's unknown fields are carried over here.
		 */
		private GpsDatas(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		/**
		 * Used only for the default instance; the boolean only selects this overload, and fields
		 * are filled by initFields in the static block.
		 */
		private GpsDatas(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

		/**
		 * Shared empty message; mergeFrom compares against it by identity to skip work.
		 */
		private static final GpsDatas defaultInstance;
		public static GpsDatas getDefaultInstance() {
			return defaultInstance;
		}

		public GpsDatas getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Fields seen on the wire but not known to this schema; final, and set once by whichever
		 * constructor runs.
		 */
		private final UnknownFieldSet unknownFields;
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		static {
			// All presence bits stay clear, so the default instance reports every field absent and
			// fails isInitialized.
			defaultInstance = new GpsDatas(true);
			defaultInstance.initFields();
		}

	}

	/**
	 * Protobuf message {@code GpsData}
	 */
	public static final class GpsData extends GeneratedMessage
			implements GpsDataOrBuilder {

		/**
		 * Parses one point from a coded stream; like the GpsDatas constructor but with no repeated
		 * field, so no local mutability bits are needed. Every field number appears once in the
		 * switch, and a repeated number simply overwrites the earlier value.
		 */
		private GpsData(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// This local tag is the wire tag; the field named tag_ is field 12, read in
					// case 96.
					int tag = input.readTag();
					switch (tag) {
						case 0:
							done = true;
							break;
						default: {
							if (!parseUnknownField(input, unknownFields,
									extensionRegistry, tag)) {
								done = true;
							}
							break;
						}
						// 8 is field 1 as a varint; latitude and longitude are 32-bit integers,
						// and negative values cost 10 bytes on the wire.
						case 8: {
							bitField0_ |= 0x00000001;
							latitude_ = input.readInt32();
							break;
						}
						case 16: {
							bitField0_ |= 0x00000002;
							longitude_ = input.readInt32();
							break;
						}
						// 24 is field 3 as a varint, read into a 64-bit time value.
						case 24: {
							bitField0_ |= 0x00000004;
							time_ = input.readInt64();
							break;
						}
						// 37 is field 4 with wire type 5, a four-byte little-endian float;
						// bearing, haccuracy, vaccuracy and altitude use tags 45, 53, 61 and 69
						// the same way.
						case 37: {
							bitField0_ |= 0x00000008;
							speed_ = input.readFloat();
							break;
						}
						case 45: {
							bitField0_ |= 0x00000010;
							bearing_ = input.readFloat();
							break;
						}
						case 53: {
							bitField0_ |= 0x00000020;
							haccuracy_ = input.readFloat();
							break;
						}
						case 61: {
							bitField0_ |= 0x00000040;
							vaccuracy_ = input.readFloat();
							break;
						}
						case 69: {
							bitField0_ |= 0x00000080;
							altitude_ = input.readFloat();
							break;
						}
						// 72 and 80 are fields 9 and 10 as 64-bit varints; 88 and 96 are fields 11
						// and 12 as 32-bit varints.
						case 72: {
							bitField0_ |= 0x00000100;
							sensorStart_ = input.readInt64();
							break;
						}
						case 80: {
							bitField0_ |= 0x00000200;
							sensorEnd_ = input.readInt64();
							break;
						}
						case 88: {
							bitField0_ |= 0x00000400;
							driveTime_ = input.readInt32();
							break;
						}
						case 96: {
							bitField0_ |= 0x00000800;
							tag_ = input.readInt32();
							break;
						}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled point is attached to the exception, as in GpsDatas, so a
				// merging builder can keep the fields already read.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Freezes the collected unknown fields on both the success and failure paths.
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		/**
		 * Returns the second message type of the file descriptor, assigned in the outer static
		 * block.
		 */
		public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
			return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsData_descriptor;
		}

		protected FieldAccessorTable internalGetFieldAccessorTable() {
			return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsData_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							GpsData.class, GpsData.Builder.class);
		}

		/**
		 * Parser for single points; GpsDatas uses it for each nested field-4 record.
		 */
		public static Parser<GpsData> PARSER =
				new AbstractParser<GpsData>() {
					public GpsData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
							throws InvalidProtocolBufferException {
						return new GpsData(input, extensionRegistry);
					}
				};

		@Override
		public Parser<GpsData> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits in field order: bit 0x001 for latitude up to 0x800 for tag; the builder
		 * uses the same layout because there is no repeated field.
		 */
		private int bitField0_;
		public static final int LATITUDE_FIELD_NUMBER = 1;
		private int latitude_;
		public boolean hasLatitude() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		public int getLatitude() {
			return latitude_;
		}
		public static final int LONGITUDE_FIELD_NUMBER = 2;
		private int longitude_;
		public boolean hasLongitude() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public int getLongitude() {
			return longitude_;
		}
		public static final int TIME_FIELD_NUMBER = 3;
		private long time_;
		public boolean hasTime() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		public long getTime() {
			return time_;
		}
		public static final int SPEED_FIELD_NUMBER = 4;
		private float speed_;
		public boolean hasSpeed() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		public float getSpeed() {
			return speed_;
		}
		public static final int BEARING_FIELD_NUMBER = 5;
		private float bearing_;
		public boolean hasBearing() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		public float getBearing() {
			return bearing_;
		}
		public static final int HACCURACY_FIELD_NUMBER = 6;
		private float haccuracy_;
		public boolean hasHaccuracy() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}
		public float getHaccuracy() {
			return haccuracy_;
		}
		public static final int VACCURACY_FIELD_NUMBER = 7;
		private float vaccuracy_;
		public boolean hasVaccuracy() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}
		public float getVaccuracy() {
			return vaccuracy_;
		}
		public static final int ALTITUDE_FIELD_NUMBER = 8;
		private float altitude_;
		public boolean hasAltitude() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}
		public float getAltitude() {
			return altitude_;
		}
		public static final int SENSORSTART_FIELD_NUMBER = 9;
		private long sensorStart_;
		public boolean hasSensorStart() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}
		public long getSensorStart() {
			return sensorStart_;
		}
		public static final int SENSOREND_FIELD_NUMBER = 10;
		private long sensorEnd_;
		public boolean hasSensorEnd() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}
		public long getSensorEnd() {
			return sensorEnd_;
		}
		public static final int DRIVETIME_FIELD_NUMBER = 11;
		private int driveTime_;
		public boolean hasDriveTime() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}
		public int getDriveTime() {
			return driveTime_;
		}
		public static final int TAG_FIELD_NUMBER = 12;
		private int tag_;
		public boolean hasTag() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}
		public int getTag() {
			return tag_;
		}
		/**
		 * Zero values for every field; used before parsing and for the default instance.
		 */
		private void initFields() {
			latitude_ = 0;
			longitude_ = 0;
			time_ = 0L;
			speed_ = 0F;
			bearing_ = 0F;
			haccuracy_ = 0F;
			vaccuracy_ = 0F;
			altitude_ = 0F;
			sensorStart_ = 0L;
			sensorEnd_ = 0L;
			driveTime_ = 0;
			tag_ = 0;
		}
		/**
		 * Cache for isInitialized, though with no required fields the answer is always true once
		 * computed.
		 */
		private byte memoizedIsInitialized = -1;
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized == 1) return true;
			if (isInitialized == 0) return false;

			memoizedIsInitialized = 1;
			return true;
		}
		/**
		 * Writes present fields in field-number order followed by unknown fields; absent fields
		 * produce no bytes.
		 */
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Fills the size cache before writing, matching GpsDatas.writeTo.
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeInt32(1, latitude_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(2, longitude_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeInt64(3, time_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeFloat(4, speed_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeFloat(5, bearing_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeFloat(6, haccuracy_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeFloat(7, vaccuracy_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeFloat(8, altitude_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeInt64(9, sensorStart_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeInt64(10, sensorEnd_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeInt32(11, driveTime_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeInt32(12, tag_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		/**
		 * Sums each present field's encoded size and caches it; GpsDatas reads this value for each
		 * nested length prefix.
		 */
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// For latitude 300: 1 tag byte plus a 2-byte varint (300 needs 9 bits, 7 per byte)
				// = 3 bytes.
				size += CodedOutputStream
						.computeInt32Size(1, latitude_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeInt32Size(2, longitude_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeInt64Size(3, time_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				// Each present float costs 5 bytes: 1 tag byte plus 4 value bytes, regardless of
				// value.
				size += CodedOutputStream
						.computeFloatSize(4, speed_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeFloatSize(5, bearing_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeFloatSize(6, haccuracy_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
						.computeFloatSize(7, vaccuracy_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream
						.computeFloatSize(8, altitude_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				// 64-bit varints: a sensorStart of 0 costs 2 bytes, and any negative value costs
				// 11.
				size += CodedOutputStream
						.computeInt64Size(9, sensorStart_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += CodedOutputStream
						.computeInt64Size(10, sensorEnd_);
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += CodedOutputStream
						.computeInt32Size(11, driveTime_);
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += CodedOutputStream
						.computeInt32Size(12, tag_);
			}
			// Unknown fields add their own encoded size on top of the known ones.
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@java.lang.Override
		protected java.lang.Object writeReplace()
				throws java.io.ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * All overloads delegate to PARSER; since GpsData has no required fields, the non-partial
		 * variants do not reject missing fields.
		 */
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(
				com.google.protobuf.ByteString data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(
				com.google.protobuf.ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(byte[] data)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws com.google.protobuf.InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix and then that many bytes; returns null when the stream is
		 * already at its end.
		 */
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseDelimitedFrom(java.io.InputStream input)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(
				CodedInputStream input)
				throws java.io.IOException {
			return PARSER.parseFrom(input);
		}
		public static com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws java.io.IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Empty builder for one point; newBuilder(prototype) and toBuilder start from a copy of a
		 * message's present fields.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(com.belretra.drive.model.GpsDatasProtobuffV3.GpsData prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		public Builder toBuilder() { return newBuilder(this); }

		@java.lang.Override
		protected Builder newBuilderForType(
				BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Mutable counterpart of GpsData with one value field and one presence bit per field;
		 * buildPartial copies them one-to-one into a new message.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements com.belretra.drive.model.GpsDatasProtobuffV3.GpsDataOrBuilder {
			public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsData_descriptor;
			}

			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsData_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								GpsData.class, GpsData.Builder.class);
			}

			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
				}
			}
			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets all twelve values to zero and clears each presence bit, leaving an empty
			 * point.
			 */
			public Builder clear() {
				super.clear();
				latitude_ = 0;
				bitField0_ = (bitField0_ & ~0x00000001);
				longitude_ = 0;
				bitField0_ = (bitField0_ & ~0x00000002);
				time_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000004);
				speed_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000008);
				bearing_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000010);
				haccuracy_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000020);
				vaccuracy_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000040);
				altitude_ = 0F;
				bitField0_ = (bitField0_ & ~0x00000080);
				sensorStart_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000100);
				sensorEnd_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000200);
				driveTime_ = 0;
				bitField0_ = (bitField0_ & ~0x00000400);
				tag_ = 0;
				bitField0_ = (bitField0_ & ~0x00000800);
				return this;
			}

			/**
			 * Copies the current state through buildPartial into a fresh builder; with only scalar
			 * fields, the two builders share nothing mutable.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public com.google.protobuf.Descriptors.Descriptor
			getDescriptorForType() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.internal_static_com_wykj_wyb_common_proto_GpsData_descriptor;
			}

			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData getDefaultInstanceForType() {
				return com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.getDefaultInstance();
			}

			/**
			 * The required-field check in build always passes here, so build and buildPartial give
			 * the same result.
			 */
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData build() {
				com.belretra.drive.model.GpsDatasProtobuffV3.GpsData result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Builder and message share one bit layout, so each bit is copied to the same
			 * position.
			 */
			public com.belretra.drive.model.GpsDatasProtobuffV3.GpsData buildPartial() {
				com.belretra.drive.model.GpsDatasProtobuffV3.GpsData result = new com.belretra.drive.model.GpsDatasProtobuffV3.GpsData(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.latitude_ = latitude_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.longitude_ = longitude_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.time_ = time_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.speed_ = speed_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.bearing_ = bearing_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000020;
				}
				result.haccuracy_ = haccuracy_;
				if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
					to_bitField0_ |= 0x00000040;
				}
				result.vaccuracy_ = vaccuracy_;
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					to_bitField0_ |= 0x00000080;
				}
				result.altitude_ = altitude_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000100;
				}
				result.sensorStart_ = sensorStart_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000200;
				}
				result.sensorEnd_ = sensorEnd_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000400;
				}
				result.driveTime_ = driveTime_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000800;
				}
				result.tag_ = tag_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Typed messages take the field-by-field merge; other Message types go through the
			 * superclass's descriptor-based merge.
			 */
			public Builder mergeFrom(com.google.protobuf.Message other) {
				if (other instanceof com.belretra.drive.model.GpsDatasProtobuffV3.GpsData) {
					return mergeFrom((com.belretra.drive.model.GpsDatasProtobuffV3.GpsData)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overwrites each field that other has set and leaves the rest unchanged, then merges
			 * unknown fields; merging the default instance returns at once.
			 */
			public Builder mergeFrom(com.belretra.drive.model.GpsDatasProtobuffV3.GpsData other) {
				if (other == com.belretra.drive.model.GpsDatasProtobuffV3.GpsData.getDefaultInstance()) return this;
				if (other.hasLatitude()) {
					setLatitude(other.getLatitude());
				}
				if (other.hasLongitude()) {
					setLongitude(other.getLongitude());
				}
				if (other.hasTime()) {
					setTime(other.getTime());
				}
				if (other.hasSpeed()) {
					setSpeed(other.getSpeed());
				}
				if (other.hasBearing()) {
					setBearing(other.getBearing());
				}
				if (other.hasHaccuracy()) {
					setHaccuracy(other.getHaccuracy());
				}
				if (other.hasVaccuracy()) {
					setVaccuracy(other.getVaccuracy());
				}
				if (other.hasAltitude()) {
					setAltitude(other.getAltitude());
				}
				if (other.hasSensorStart()) {
					setSensorStart(other.getSensorStart());
				}
				if (other.hasSensorEnd()) {
					setSensorEnd(other.getSensorEnd());
				}
				if (other.hasDriveTime()) {
					setDriveTime(other.getDriveTime());
				}
				if (other.hasTag()) {
					setTag(other.getTag());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * No field is required, so every builder state is buildable.
			 */
			public final boolean isInitialized() {
				return true;
			}

			/**
			 * Parses and merges a point from the stream; on failure the partial point attached to
			 * the exception is merged before the exception propagates.
			 */
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				com.belretra.drive.model.GpsDatasProtobuffV3.GpsData parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (com.belretra.drive.model.GpsDatasProtobuffV3.GpsData) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Presence bits in the same layout as the message: 0x001 latitude through 0x800 tag.
			 */
			private int bitField0_;

			private int latitude_ ;
			public boolean hasLatitude() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			public int getLatitude() {
				return latitude_;
			}
			/**
			 * Each setter sets its presence bit, stores the value and calls onChanged, so a parent
			 * GpsDatas builder holding this as a nested builder sees the change.
			 */
			public Builder setLatitude(int value) {
				bitField0_ |= 0x00000001;
				latitude_ = value;
				onChanged();
				return this;
			}
			/**
			 * Each clear method clears its bit and resets the value to zero, so the built message
			 * reports the field absent and writeTo skips it.
			 */
			public Builder clearLatitude() {
				bitField0_ = (bitField0_ & ~0x00000001);
				latitude_ = 0;
				onChanged();
				return this;
			}
			private int longitude_ ;
			public boolean hasLongitude() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public int getLongitude() {
				return longitude_;
			}
			public Builder setLongitude(int value) {
				bitField0_ |= 0x00000002;
				longitude_ = value;
				onChanged();
				return this;
			}
			public Builder clearLongitude() {
				bitField0_ = (bitField0_ & ~0x00000002);
				longitude_ = 0;
				onChanged();
				return this;
			}
			private long time_;
			public boolean hasTime() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public long getTime() {
				return time_;
			}
			public Builder setTime(long value) {
				bitField0_ |= 0x00000004;
				time_ = value;
				onChanged();
				return this;
			}
			public Builder clearTime() {
				bitField0_ = (bitField0_ & ~0x00000004);
				time_ = 0L;
				onChanged();
				return this;
			}
			private float speed_ ;
			public boolean hasSpeed() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			public float getSpeed() {
				return speed_;
			}
			/**
			 * Any float is accepted, including NaN and infinities; it is written as its four raw
			 * IEEE 754 bytes.
			 */
			public Builder setSpeed(float value) {
				bitField0_ |= 0x00000008;
				speed_ = value;
				onChanged();
				return this;
			}
			public Builder clearSpeed() {
				bitField0_ = (bitField0_ & ~0x00000008);
				speed_ = 0F;
				onChanged();
				return this;
			}
			private float bearing_ ;
			public boolean hasBearing() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			public float getBearing() {
				return bearing_;
			}
			public Builder setBearing(float value) {
				bitField0_ |= 0x00000010;
				bearing_ = value;
				onChanged();
				return this;
			}
			public Builder clearBearing() {
				bitField0_ = (bitField0_ & ~0x00000010);
				bearing_ = 0F;
				onChanged();
				return this;
			}
			private float haccuracy_ ;
			public boolean hasHaccuracy() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			public float getHaccuracy() {
				return haccuracy_;
			}
			public Builder setHaccuracy(float value) {
				bitField0_ |= 0x00000020;
				haccuracy_ = value;
				onChanged();
				return this;
			}
			public Builder clearHaccuracy() {
				bitField0_ = (bitField0_ & ~0x00000020);
				haccuracy_ = 0F;
				onChanged();
				return this;
			}
			private float vaccuracy_ ;
			public boolean hasVaccuracy() {
				return ((bitField0_ & 0x00000040) == 0x00000040);
			}
			public float getVaccuracy() {
				return vaccuracy_;
			}
			public Builder setVaccuracy(float value) {
				bitField0_ |= 0x00000040;
				vaccuracy_ = value;
				onChanged();
				return this;
			}
			public Builder clearVaccuracy() {
				bitField0_ = (bitField0_ & ~0x00000040);
				vaccuracy_ = 0F;
				onChanged();
				return this;
			}
			private float altitude_ ;
			public boolean hasAltitude() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}
			public float getAltitude() {
				return altitude_;
			}
			public Builder setAltitude(float value) {
				bitField0_ |= 0x00000080;
				altitude_ = value;
				onChanged();
				return this;
			}
			public Builder clearAltitude() {
				bitField0_ = (bitField0_ & ~0x00000080);
				altitude_ = 0F;
				onChanged();
				return this;
			}
			private long sensorStart_ ;
			public boolean hasSensorStart() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}
			public long getSensorStart() {
				return sensorStart_;
			}
			public Builder setSensorStart(long value) {
				bitField0_ |= 0x00000100;
				sensorStart_ = value;
				onChanged();
				return this;
			}
			public Builder clearSensorStart() {
				bitField0_ = (bitField0_ & ~0x00000100);
				sensorStart_ = 0L;
				onChanged();
				return this;
			}
			private long sensorEnd_ ;
			public boolean hasSensorEnd() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}
			public long getSensorEnd() {
				return sensorEnd_;
			}
			public Builder setSensorEnd(long value) {
				bitField0_ |= 0x00000200;
				sensorEnd_ = value;
				onChanged();
				return this;
			}
			public Builder clearSensorEnd() {
				bitField0_ = (bitField0_ & ~0x00000200);
				sensorEnd_ = 0L;
				onChanged();
				return this;
			}
			private int driveTime_ ;
			public boolean hasDriveTime() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}
			public int getDriveTime() {
				return driveTime_;
			}
			public Builder setDriveTime(int value) {
				bitField0_ |= 0x00000400;
				driveTime_ = value;
				onChanged();
				return this;
			}
			public Builder clearDriveTime() {
				bitField0_ = (bitField0_ & ~0x00000400);
				driveTime_ = 0;
				onChanged();
				return this;
			}
			private int tag_ ;
			public boolean hasTag() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}
			public int getTag() {
				return tag_;
			}
			public Builder setTag(int value) {
				bitField0_ |= 0x00000800;
				tag_ = value;
				onChanged();
				return this;
			}
			public Builder clearTag() {
				bitField0_ = (bitField0_ & ~0x00000800);
				tag_ = 0;
				onChanged();
				return this;
			}
		}
		/**
		 * Used by buildPartial, which fills the fields and presence bits after construction; only
		 * the builder's unknown fields are taken here.
		 */
		private GpsData(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		/**
		 * Used only for the default instance; initFields fills the fields in the static block.
		 */
		private GpsData(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

		/**
		 * Shared empty point; GpsDatas builders use it as the starting value for
		 * addGpsdatasBuilder.
		 */
		private static final GpsData defaultInstance;
		public static GpsData getDefaultInstance() {
			return defaultInstance;
		}

		public GpsData getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Unknown fields from the wire or from the builder; set once by the constructor that runs.
		 */
		private final UnknownFieldSet unknownFields;
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		static {
			// The default point has all presence bits clear and zero values.
			defaultInstance = new GpsData(true);
			defaultInstance.initFields();
		}

	}

	/**
	 * Message descriptors and accessor tables for both types, assigned once in the static block
	 * below and read by the nested getDescriptor and internalGetFieldAccessorTable methods.
	 */
	private static final com.google.protobuf.Descriptors.Descriptor
			internal_static_com_wykj_wyb_common_proto_GpsDatas_descriptor;
	private static
	com.google.protobuf.GeneratedMessage.FieldAccessorTable
			internal_static_com_wykj_wyb_common_proto_GpsDatas_fieldAccessorTable;
	private static final com.google.protobuf.Descriptors.Descriptor
			internal_static_com_wykj_wyb_common_proto_GpsData_descriptor;
	private static
	com.google.protobuf.GeneratedMessage.FieldAccessorTable
			internal_static_com_wykj_wyb_common_proto_GpsData_fieldAccessorTable;

	/**
	 * File-level descriptor, set through the assigner when the static block builds the descriptor.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor
	getDescriptor() {
		return descriptor;
	}
	private static com.google.protobuf.Descriptors.FileDescriptor
			descriptor;
	static {
		// Serialized file descriptor split across two array elements; it is passed unchanged to
		// the library, which joins and parses it.
		String[] descriptorData = {
				"\n)com/wykj/wyb/common/proto/GpsDataV3.pr" +
						"oto\022\031com.wykj.wyb.common.proto\"\265\001\n\010GpsData" +
						"s\022\013\n\003key\030\001 \002(\t\022\016\n\006userId\030\002 \002(\003\022\017\n\007endTime" +
						"\030\003 \001(\006\0224\n\010gpsdatas\030\004 \003(\0132\".com.wykj.wyb" +
						".common.proto.GpsData\022\014\n\004sign\030\005 \002(\t\022\022\n\nu" +
						"ploadTime\030\006 \001(\003\022\023\n\013receiveTime\030\007 \001(\003\022\016\n" +
						"\006status\030\010 \001(\005\"\334\001\n\007GpsData\022\020\n\blatitude\030\001" +
						" \001(\005\022\021\n\tlongitude\030\002 \001(\005\022\f\n\004time\030\003 \001(\003\022\r\n" +
						"\005speed\030\004 \001(\002\022\017\n\007bearing\030\005 \001(\002\022\021\n\thaccurac" +
						"y\030\006 \001(\002\022\021\n\tvaccuracy\030\007 \001(\002\022\020\n\baltitude\030",
				"\010 \001(\002\022\023\n\013sensorStart\030\t \001(\003\022\021\n\tsensorEnd\030" +
						"\n \001(\003\022\021\n\tdriveTime\030\013 \001(\005\022\013\n\003tag\030\f \001(\005B8\n" +
						"!com.wykj.wyb.common.proto.builderB\023GpsD" +
						"atasProtobuffV3"
		};
		// The library calls the assigner with the built file descriptor; storing it here is what
		// makes getDescriptor non-null for the lookups that follow, and returning null means no
		// extension registry is supplied.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
					public com.google.protobuf.ExtensionRegistry assignDescriptors(
							com.google.protobuf.Descriptors.FileDescriptor root) {
						descriptor = root;
						return null;
					}
				};
		// Builds the file descriptor from the serialized data; the empty array means this file
		// depends on no other descriptor files.
		com.google.protobuf.Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new com.google.protobuf.Descriptors.FileDescriptor[] {
						}, assigner);
		// GpsDatas takes message type 0 of the file, and GpsData takes type 1 below; the nested
		// getDescriptor methods return these fields.
		internal_static_com_wykj_wyb_common_proto_GpsDatas_descriptor =
				getDescriptor().getMessageTypes().get(0);
		// The names are paired with the descriptor's fields by position and used to find methods
		// such as getKey and hasKey, so their order must follow the descriptor's field order.
		internal_static_com_wykj_wyb_common_proto_GpsDatas_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				internal_static_com_wykj_wyb_common_proto_GpsDatas_descriptor,
				new String[] { "Key", "UserId", "EndTime", "Gpsdatas", "Sign", "UploadTime", "ReceiveTime", "Status", });
		internal_static_com_wykj_wyb_common_proto_GpsData_descriptor =
				getDescriptor().getMessageTypes().get(1);
		// The twelve names map GpsData's fields to their accessor methods by position, so their
		// order must also follow the descriptor's field order.
		internal_static_com_wykj_wyb_common_proto_GpsData_fieldAccessorTable = new
				com.google.protobuf.GeneratedMessage.FieldAccessorTable(
				internal_static_com_wykj_wyb_common_proto_GpsData_descriptor,
				new String[] { "Latitude", "Longitude", "Time", "Speed", "Bearing", "Haccuracy", "Vaccuracy", "Altitude", "SensorStart", "SensorEnd", "DriveTime", "Tag", });
	}

}
