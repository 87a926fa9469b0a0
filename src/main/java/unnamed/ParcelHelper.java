package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a Parcelable that may be null: a flag int, then the object. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    /**
     * Flag 0 for null, or 1 followed by the object. readTyped must be called at the same point in
     * the read order.
     */
    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        // Any nonzero flag counts as present.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
