/*
 * Writes and reads id-tagged fields in an Android Parcel. When writing, p opens a field with a
 * size placeholder and its id, the value writers append data, and a patches the size. When
 * reading, i skips headers from f toward g until it reaches the wanted id, leaving the parcel at
 * that field's data. b makes a nested instance over the same parcel.
 */
package k1;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
    /**
     * Maps each opened field id to the parcel position of its size placeholder.
     */
    public final SparseIntArray d = new SparseIntArray();
    /**
     * Id of the field opened last by p; -1 means none, so a does nothing.
     */
    public int i = -1;
    /**
     * Read cursor: the position of the next field header to examine, starting at f.
     */
    public int j = 0;
    public int k = -1;
    public final Parcel e;
    public final int f;
    public final int g;
    public final String h;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new s.a_2<String, Method>(),
                new s.a_2<String, Method>(), new s.a_2<String, Class>());
    }

    public b_2(Parcel parcel, int offset, int end, String prefix, s.a_2<String, Method> readMethods,
            s.a_2<String, Method> writeMethods, s.a_2<String, Class> parcelizerClasses) {
        super(readMethods, writeMethods, parcelizerClasses);
        this.e = parcel;
        this.f = offset;
        this.g = end;
        j = offset;
        this.h = prefix;
    }

    // Writes the size of the field opened last into its header.
    @Override
    public void a() {
        int fieldId = this.i;
        if (fieldId >= 0) {
            int start = d.get(fieldId);
            int dataPosition = e.dataPosition();
            e.setDataPosition(start);
            // The size counts from the placeholder, so it includes the 8 header bytes: a field
            // opened at 100 with the parcel now at 140 stores 40.
            e.writeInt(dataPosition - start);
            e.setDataPosition(dataPosition);
        }
    }

    @Override
    public a_2 b() {
        // The child starts at the current position. Its end is the current field's end j, or this
        // instance's end g while no header has been read, and its prefix gains two spaces.
        return new b_2(e, e.dataPosition(), j == f ? g : j, h + "  ", a, b, c);
    }

    @Override
    public boolean f() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] g() {
        int length = e.readInt();
        if (length < 0) {
            // -1 is the marker r writes for a null array.
            return null;
        }
        byte[] bytes = new byte[length];
        e.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    // Skips forward through the stored fields until the one with the given id is reached.
    @Override
    public boolean i(int fieldId) {
        while (j < g) {
            if (k == fieldId) {
                return true;
            }
            // Ids compare as decimal text, so a stored 10 sorts before a requested 9 and is
            // skipped instead of ending the search.
            if (String.valueOf(k).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            // j jumps by the stored size to the next header. The parcel stays just after this
            // header's id, where the field's data begins.
            j += size;
        }
        return k == fieldId;
    }

    @Override
    public int j() {
        return e.readInt();
    }

    @Override
    public <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String n() {
        return e.readString();
    }

    // Opens a new field: a size placeholder followed by the field id.
    @Override
    public void p(int fieldId) {
        // Closes the previous field first so its size is written before the new header.
        a();
        this.i = fieldId;
        d.put(fieldId, e.dataPosition());
        e.writeInt(0);
        e.writeInt(fieldId);
    }

    @Override
    public void q(boolean value) {
        e.writeInt(value ? 1 : 0);
    }

    @Override
    public void r(byte[] bytes) {
        if (bytes != null) {
            e.writeInt(bytes.length);
            e.writeByteArray(bytes);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void s(CharSequence sequence) {
        TextUtils.writeToParcel(sequence, e, 0);
    }

    @Override
    public void t(int value) {
        e.writeInt(value);
    }

    @Override
    public void u(Parcelable parcelable) {
        e.writeParcelable(parcelable, 0);
    }

    @Override
    public void v(String value) {
        e.writeString(value);
    }
}
