/*
 * Rebuilds a zas object from a parcel by reading tagged fields up to the end position that the
 * object header gives. Fields 1 and 3 are ints, field 2 is an Account and field 4 is a
 * GoogleSignInAccount. Any other id is skipped, so unknown fields don't stop the read.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.zas;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        Account account = null;
        int field1 = 0;
        int field3 = 0;
        GoogleSignInAccount googleSignInAccount = null;
        // Fields may come in any order or be absent; an absent field keeps its default of 0 or
        // null.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            ParcelReader.skipField(parcel, header);
                        } else {
                            googleSignInAccount = ParcelReader.readParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                        }
                    } else {
                        field3 = ParcelReader.readInt(parcel, header);
                    }
                } else {
                    account = ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                }
            } else {
                field1 = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new zas(field1, account, field3, googleSignInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        // Array form that Parcel uses when reading several of these; every slot starts as null.
        return new zas[size];
    }
}
