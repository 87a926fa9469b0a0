package unnamed;

/** Source of the numbers that a formatter writes: f(a, b) gives the value that a and b select. */
public interface k7 {
  /**
   * Formatters read every number they write through this, by way of h.b().
   */
  int f(int a, int b);
}
