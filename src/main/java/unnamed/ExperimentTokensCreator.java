/*
 * Rebuilds an ExperimentTokens object from a Parcel in the safe-parcel format. It reads the object
 * header to learn where the object ends, then loops over field headers, storing fields with ids 2
 * to 9 into locals and skipping any other id. Finally it checks the parcel position and calls the
 * constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.phenotype.ExperimentTokens;

public final class ExperimentTokensCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel paramParcel) {
		int n = SafeParcelReader.validateObjectHeader(paramParcel);
		// Fields absent from the parcel stay null and reach the constructor as null.
		String s = null;
		byte[] ar = null;
		byte[][] ar2 = null;
		byte[][] ar3 = null;
		byte[][] ar4 = null;
		byte[][] ar5 = null;
		int[] ar6 = null;
		byte[][] ar7 = null;
		while (paramParcel.dataPosition() < n) {
			int n2 = SafeParcelReader.readHeader(paramParcel);
			// The field id picks the local; the same header n2 is handed to the reader so it knows
			// the field's size.
			switch (SafeParcelReader.getFieldId(n2)) {
				case 2:
					s = SafeParcelReader.createString(paramParcel, n2);

					continue;
				case 3:
					ar = SafeParcelReader.createByteArray(paramParcel, n2);

					continue;
				case 4:
					ar2 = SafeParcelReader.createByteArrayArray(paramParcel, n2);

					continue;
				case 5:
					ar3 = SafeParcelReader.createByteArrayArray(paramParcel, n2);

					continue;
				case 6:
					ar4 = SafeParcelReader.createByteArrayArray(paramParcel, n2);

					continue;
				case 7:
					ar5 = SafeParcelReader.createByteArrayArray(paramParcel, n2);

					continue;
				case 8:
					ar6 = SafeParcelReader.createIntArray(paramParcel, n2);

					continue;
				case 9:
					ar7 = SafeParcelReader.createByteArrayArray(paramParcel, n2);

					continue;
			}
			// Reached only when no case matched, since every case ends with continue; skipping
			// keeps the following fields aligned.
			SafeParcelReader.skipUnknownField(paramParcel, n2);

		}
		// Throws if reading did not stop exactly at the end offset n.
		SafeParcelReader.ensureAtEnd(paramParcel, n);
		return new ExperimentTokens(s, ar, ar2, ar3, ar4, ar5, ar6, ar7);
	}

	@Override
	public final Object[] newArray(int paramInt) {
		return new ExperimentTokens[paramInt];
	}
}
