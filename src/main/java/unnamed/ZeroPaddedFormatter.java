/*
 * Formats a value from b().f into a StringBuilder: appendValue writes the raw value, then
 * transform's result is added zero-padded.
 */
package unnamed;

public abstract class ZeroPaddedFormatter extends h {
  public abstract void appendValue(StringBuilder b, int v);

  public abstract int transform(int v);

  public ZeroPaddedFormatter(k7 base) {
    super(base);
  }

  public final void appendPadded(StringBuilder b, int base, int base1) {
    int v = this.b().f(base, base1);
    appendValue(b, v);
    int t = transform(v);
    // left-pad the transformed value with zeros to six digits
    int m = 100000;
    // Divisors 100000 down to 10 each add a '0' while t has no digit at that place. Example t =
    // 42: divisions by 100000, 10000, 1000 and 100 give 0, so four zeros are added, then 42/10 = 4
    // stops padding, giving "000042". A value of 1000000 or more gets no zeros.
    for (int i = 0; i < 5; i++) {
      if (t / m == 0) {
        b.append('0');
      }
      m /= 10;
    }
    b.append(t);
  }
}
