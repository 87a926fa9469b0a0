/*
 * Rebuilds a zzkz from a parcel in tagged-field form. It reads the object's end position, then
 * reads headers and dispatches on field ids 1 to 8 until that end, skipping unknown ids. Absent
 * fields keep their defaults, null or zero, and fields may appear in any order. newArray sizes an
 * array of the same type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzkz;

public final class UserAttributeCreator
  implements Parcelable.Creator
{
  public UserAttributeCreator() {}
  
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = ParcelReader.readObjectEnd(parcel);
    Float floatValue = null;
    Double doubleValue = null;
    String secondString = null;
    String thirdString = null;
    Long boxedLong = null;
    long longValue = 0L;
    int intValue = 0;
    String firstString = null;
    while (parcel.dataPosition() < end)
    {
      int header = ParcelReader.readHeader(parcel);
      switch (ParcelReader.getFieldId(header))
      {
      default: 
        ParcelReader.skipUnknownField(parcel, header);
        break;
      case 8: 
        doubleValue = ParcelReader.readDoubleObject(parcel, header);
        break;
      case 7: 
        thirdString = ParcelReader.createString(parcel, header);
        break;
      case 6: 
        secondString = ParcelReader.createString(parcel, header);
        break;
      case 5: 
        floatValue = ParcelReader.readFloatObject(parcel, header);
        break;
      case 4: 
        boxedLong = ParcelReader.readLongObject(parcel, header);
        break;
      case 3: 
        longValue = ParcelReader.readLong(parcel, header);
        break;
      case 2: 
        firstString = ParcelReader.createString(parcel, header);
        break;
      case 1: 
        intValue = ParcelReader.readInt(parcel, header);
        break;
      }
    }
    ParcelReader.ensureAtEnd(parcel, end);
    // The constructor arguments follow field ids 1 through 8 in order.
    return new zzkz(intValue, firstString, longValue, boxedLong, floatValue, secondString, thirdString, doubleValue);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new zzkz[size];
  }
}
