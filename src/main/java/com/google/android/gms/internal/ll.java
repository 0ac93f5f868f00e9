/*
 * Nano protobuf message with five optional fields: 1 int64, 2 int32, 3 bool, 4 repeated int32 and
 * 5 int64. A null wrapper marks an unset scalar, which is neither counted nor written.
 * Unrecognized fields go to the inherited unknown-field store and are written after the known
 * ones. mergeFrom overwrites scalars and appends to field 4, accepting it packed or unpacked,
 * while writeTo always emits field 4 unpacked, with one tag per value.
 */
package com.google.android.gms.internal;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.WireFormatNano;
import java.io.IOException;

public final class ll extends ExtendableMessageNano<ll> {
    private Long a = null;
    private Integer b = null;
    private Boolean c = null;
    private int[] d = WireFormatNano.EMPTY_INT_ARRAY;
    private Long e = null;

    public ll() {
        // -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        if (this.a != null) {
            serializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.a.longValue());
        }
        if (this.b != null) {
            serializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.b.intValue());
        }
        if (this.c != null) {
            // A bool is one varint byte after its tag.
            serializedSize += CodedOutputByteBufferNano.computeTagSize(3) + 1;
        }
        if (this.d != null && this.d.length > 0) {
            int i = 0;
            for (int value : this.d) {
                i += CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
            }
            // Field 4's tag, (4 << 3) with wire type 0, is 32 and fits in one byte, so each
            // element adds one tag byte; three small values cost 3 value bytes plus 3 tag bytes.
            serializedSize = (serializedSize + i) + (this.d.length * 1);
        }
        if (this.e != null) {
            long longValue = this.e.longValue();
            serializedSize += CodedOutputByteBufferNano.computeTagSize(5) + CodedOutputByteBufferNano.computeInt64SizeNoTag(longValue);
        }
        return serializedSize;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.a != null) {
            output.writeInt64(1, this.a.longValue());
        }
        if (this.b != null) {
            output.writeInt32(2, this.b.intValue());
        }
        if (this.c != null) {
            output.writeBool(3, this.c.booleanValue());
        }
        if (this.d != null && this.d.length > 0) {
            for (int value : this.d) {
                output.writeInt32(4, value);
            }
        }
        if (this.e != null) {
            output.writeInt64(5, this.e.longValue());
        }
        super.writeTo(output);
    }

    @Override
    public final ll mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means end of input, so the merged message is returned.
                case 0:
                    return this;
                case 8:
                    this.a = Long.valueOf(input.readInt64());
                    break;
                case 16:
                    this.b = Integer.valueOf(input.readInt32());
                    break;
                case 24:
                    this.c = Boolean.valueOf(input.readBool());
                    break;
                case 32: {
                    // getRepeatedFieldArrayLength counts this run of consecutive tag-32 records,
                    // including the current one, without consuming them. With two old entries and
                    // three records, the array grows to 5, keeps the old two and reads three
                    // values.
                    int count = WireFormatNano.getRepeatedFieldArrayLength(input, 32);
                    int i = this.d == null ? 0 : this.d.length;
                    int[] values = new int[(i + count)];
                    if (i != 0) {
                        System.arraycopy(this.d, 0, values, 0, i);
                    }
                    // Each read except the last also consumes the following tag 32. The last value
                    // is read without touching the next tag, which the outer loop reads instead.
                    while (i < values.length - 1) {
                        values[i] = input.readInt32();
                        input.readTag();
                        i++;
                    }
                    values[i] = input.readInt32();
                    this.d = values;
                    break;
                }
                case 34: {
                    // Packed field: count the entries first, then read them
                    int oldLimit = input.pushLimit(input.readInt32());
                    int position = input.getPosition();
                    int count = 0;
                    // pushLimit confines reads to the declared byte length, so getBytesUntilLimit
                    // reaching 0 ends counting exactly at the payload's end.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        count++;
                    }
                    input.rewindToPosition(position);
                    int i = this.d == null ? 0 : this.d.length;
                    int[] values = new int[(i + count)];
                    if (i != 0) {
                        System.arraycopy(this.d, 0, values, 0, i);
                    }
                    while (i < values.length) {
                        values[i] = input.readInt32();
                        i++;
                    }
                    this.d = values;
                    // Restoring the outer limit lets the loop go on with the fields after the
                    // packed block.
                    input.popLimit(oldLimit);
                    break;
                }
                case 40:
                    this.e = Long.valueOf(input.readInt64());
                    break;
                default:
                    // storeUnknownField returns false for an end-group tag, which ends the merge.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
