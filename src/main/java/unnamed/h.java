package unnamed;

/** Base of the formatters: holds the k7 that supplies their numbers. */
public abstract class h {
  public final k7 a;

  /**
   * The k7 is fixed at construction; b() returns this same one.
   */
  public h(k7 a) {
    this.a = a;
  }

  public final k7 b() {
    return a;
  }
}
