/*
 * Builds a lookup table sized by pe2.d.a().length. Each pe2.d constant is used as a 1-based index,
 * and the slot at constant - 1 receives a case number from 1 to 7. Each NoSuchFieldError catch
 * lets loading continue if one constant is absent, leaving its slot 0. Slots that no constant
 * names also stay 0.
 */
package unnamed;

public final class EnumOrdinalMap {
  public static final int[] ordinalMap;

  static {
    ordinalMap = new int[pe2.d.a().length];
    try {
      ordinalMap[pe2.d.d - 1] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[pe2.d.e - 1] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[pe2.d.c - 1] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[pe2.d.f - 1] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[pe2.d.g - 1] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[pe2.d.a - 1] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      ordinalMap[pe2.d.b - 1] = 7;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
