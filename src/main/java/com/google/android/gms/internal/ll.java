package com.google.android.gms.internal;

public final class ll extends xz {
    private Long a = null;
    private Integer b = null;
    private Boolean c = null;
    private int[] d = yi.a;
    private Long e = null;

    public ll() {
        this.S = -1;
    }

    @Override
    protected final int a() {
        int serializedSize = super.a();
        if (this.a != null) {
            serializedSize += xx.c(1, this.a.longValue());
        }
        if (this.b != null) {
            serializedSize += xx.b(2, this.b.intValue());
        }
        if (this.c != null) {
            this.c.booleanValue();
            serializedSize += xx.b(3) + 1;
        }
        if (this.d != null && this.d.length > 0) {
            int i = 0;
            for (int value : this.d) {
                i += xx.a(value);
            }
            serializedSize = (serializedSize + i) + (this.d.length * 1);
        }
        if (this.e != null) {
            long longValue = this.e.longValue();
            serializedSize += xx.b(5) + xx.a(longValue);
        }
        return serializedSize;
    }

    @Override
    public final void a(xx output) throws xy {
        if (this.a != null) {
            output.b(1, this.a.longValue());
        }
        if (this.b != null) {
            output.a(2, this.b.intValue());
        }
        if (this.c != null) {
            output.a(3, this.c.booleanValue());
        }
        if (this.d != null && this.d.length > 0) {
            for (int value : this.d) {
                output.a(4, value);
            }
        }
        if (this.e != null) {
            output.a(5, this.e.longValue());
        }
        super.a(output);
    }

    @Override
    public final yf a(xw input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.a = Long.valueOf(input.h());
                    break;
                case 16:
                    this.b = Integer.valueOf(input.g());
                    break;
                case 24:
                    this.c = Boolean.valueOf(input.d());
                    break;
                case 32: {
                    int count = yi.a(input, 32);
                    int i = this.d == null ? 0 : this.d.length;
                    int[] values = new int[(i + count)];
                    if (i != 0) {
                        System.arraycopy(this.d, 0, values, 0, i);
                    }
                    while (i < values.length - 1) {
                        values[i] = input.g();
                        input.a();
                        i++;
                    }
                    values[i] = input.g();
                    this.d = values;
                    break;
                }
                case 34: {
                    // Packed field: count the entries first, then read them
                    int oldLimit = input.c(input.g());
                    int position = input.l();
                    int count = 0;
                    while (input.k() > 0) {
                        input.g();
                        count++;
                    }
                    input.e(position);
                    int i = this.d == null ? 0 : this.d.length;
                    int[] values = new int[(i + count)];
                    if (i != 0) {
                        System.arraycopy(this.d, 0, values, 0, i);
                    }
                    while (i < values.length) {
                        values[i] = input.g();
                        i++;
                    }
                    this.d = values;
                    input.d(oldLimit);
                    break;
                }
                case 40:
                    this.e = Long.valueOf(input.h());
                    break;
                default:
                    if (!super.a(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
