package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.phenotype.ExperimentTokens;

public final class ExperimentTokensCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel paramParcel) {
		// n is where this object's payload ends; fields are read until the parcel position reaches
		// it.
		int n = ParcelReader.readObjectEnd(paramParcel);
		// Any field missing from the parcel stays null in the created ExperimentTokens.
		String s = null;
		byte[] ar = null;
		byte[][] ar2 = null;
		byte[][] ar3 = null;
		byte[][] ar4 = null;
		byte[][] ar5 = null;
		int[] ar6 = null;
		byte[][] ar7 = null;
		while (paramParcel.dataPosition() < n) {
			int n2 = ParcelReader.readHeader(paramParcel);
			switch (ParcelReader.getFieldId(n2)) {
				case 2:
					s = ParcelReader.readString(paramParcel, n2);

					continue;
				case 3:
					ar = ParcelReader.readByteArray(paramParcel, n2);

					continue;
				case 4:
					ar2 = ParcelReader.readByteArrayArray(paramParcel, n2);

					continue;
				case 5:
					ar3 = ParcelReader.readByteArrayArray(paramParcel, n2);

					continue;
				case 6:
					ar4 = ParcelReader.readByteArrayArray(paramParcel, n2);

					continue;
				case 7:
					ar5 = ParcelReader.readByteArrayArray(paramParcel, n2);

					continue;
				case 8:
					ar6 = ParcelReader.readIntArray(paramParcel, n2);

					continue;
				case 9:
					ar7 = ParcelReader.readByteArrayArray(paramParcel, n2);

					continue;
			}
			// Unknown field ids are skipped, so parcels that carry extra fields still parse.
			ParcelReader.skipField(paramParcel, n2);

		}
		ParcelReader.ensureAtEnd(paramParcel, n);
		return new ExperimentTokens(s, ar, ar2, ar3, ar4, ar5, ar6, ar7);
	}

	@Override
	public final Object[] newArray(int paramInt) {
		return new ExperimentTokens[paramInt];
	}
}
