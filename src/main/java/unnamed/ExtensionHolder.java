/*
 * Holds either a list of fields or a single extension value, and gives it value equality, a hash
 * taken from a serialized byte form, and deep copying. equals compares extensions first, then
 * field lists, and only otherwise compares toByteArray output. toByteArray sizes a buffer with
 * getSerializedSize and fills it with writeTo. copy duplicates the list and clones the extension
 * by its runtime type, so changing a copy's arrays leaves the original's untouched.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class ExtensionHolder implements Cloneable {

  public java.util.List<Object> fields;
  public Object extension;

  public final void writeTo(OutputBuffer output) {
    if (extension != null) {
      throw new NoSuchMethodError();
    } else {
      Iterator<Object> iterator = fields.iterator();
      if (iterator.hasNext()) {

        iterator.next();

        throw new NoSuchMethodError();
      }
    }
  }

  public final int getSerializedSize() {
    int size = 0;
    if (extension != null) {

      throw new NoSuchMethodError();
    } else {

      for (Object arrayEntry : fields) {

        throw new NoSuchMethodError();
      }
    }
    return size;
  }

  public ExtensionHolder() {
    fields = new ArrayList<>();
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ExtensionHolder)) {
      return false;
    }
    ExtensionHolder other = (ExtensionHolder) o;
    // Two holders that both carry an extension compare those values, arrays element by element.
    if (this.extension != null && other.extension != null) {
       return Arrays.deepEquals(new Object[] {this.extension}, new Object[] {other.extension});
    }
    // Reached when at least one extension is null; the field lists, compared entry by entry with
    // List.equals, then decide the result alone.
    if (this.fields != null && other.fields != null) {
      return this.fields.equals(other.fields);
    }
    // The serialized bytes decide equality only when either side's fields list is null.
    return Arrays.equals(toByteArray(), other.toByteArray());
  }

  @Override
  public final int hashCode() {
    int result = 17;
    // Taken from the serialized bytes, so two holders with equal byte output hash alike.
    result = 31 * result + Arrays.hashCode(toByteArray());
    return result ;
  }

  public final byte[] toByteArray() {
    // The array is sized by getSerializedSize before writeTo fills it, so both must agree on the
    // length.
    byte[] result = new byte[getSerializedSize()];
    OutputBuffer output = OutputBuffer.wrap(result);
    writeTo(output);
    return result;
  }

  @Override
  public final Object clone() {
    return copy();
  }

    public final ExtensionHolder copy() {
      ExtensionHolder clone = new ExtensionHolder();
      try {
        if (fields == null) {
          clone.fields = null;
        } else {
          // The new list holds the same entry objects; only the list itself is new.
          clone.fields.addAll(fields);
        }
        if (extension != null) {
          if (extension instanceof ExtensionValue) {
            clone.extension = (ExtensionValue) ((ExtensionValue) extension).clone();
          } else if (extension instanceof byte[]) {
            clone.extension = ((byte[]) extension).clone();
          } else if (extension instanceof byte[][]) {
            byte[][] b = (byte[][]) extension;
            byte[][] cloned = new byte[b.length][];
            clone.extension = cloned;
            for (int i = 0; i < b.length; i++) {
              cloned[i] = b[i].clone();
            }
          } else if (extension instanceof boolean[]) {
            clone.extension = ((boolean[]) extension).clone();
          } else if (extension instanceof int[]) {
            clone.extension = ((int[]) extension).clone();
          } else if (extension instanceof long[]) {
            clone.extension = ((long[]) extension).clone();
          } else if (extension instanceof float[]) {
            clone.extension = ((float[]) extension).clone();
          } else if (extension instanceof double[]) {
            clone.extension = ((double[]) extension).clone();
          } else if (extension instanceof ExtensionValue[]) {
            ExtensionValue[] b = (ExtensionValue[]) extension;
            ExtensionValue[] cloned = new ExtensionValue[b.length];
            clone.extension = cloned;
            for (int i = 0; i < b.length; i++) {
              cloned[i] = (ExtensionValue) b[i].clone();
            }
          }
        }
        return clone;
      } catch (CloneNotSupportedException e) {
        throw new AssertionError(e);
      }
    }
  }
