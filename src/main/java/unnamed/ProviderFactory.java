/*
 * Builds one of three objects from four ud1 providers, chosen by variant, which each constructor
 * fixes at 0, 1 or 2. The byte[] and char[] tag parameters are never stored; they only give the
 * same-shaped constructors distinct signatures. Each call to a() queries the providers again and
 * returns a newly constructed object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ProviderFactory implements ud1 {
  // selects which object a() builds; set by the constructor used
  public final int variant;

  public final ud1 firstProvider;

  public final ud1 secondProvider;

  public final ud1 thirdProvider;

  public final ud1 fourthProvider;

  public ProviderFactory(
      ud1<za1> firstProvider, ud1<wh1> secondProvider, ud1<lc1> thirdProvider, ud1<Executor> fourthProvider) {
    variant = 0;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  public ProviderFactory(
      ud1<za1> firstProvider, ud1<wh1> secondProvider, ud1<ta1> thirdProvider, ud1<lc1> fourthProvider,
      byte[] overloadTag) {
    variant = 1;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  /**
   * Parameters arrive in the order third, second, first, fourth and are stored by name, so here
   * firstProvider holds the tb1 provider.
   */
  public ProviderFactory(
      ud1<od1> thirdProvider, ud1<za1> secondProvider, ud1<tb1> firstProvider, ud1<l91> fourthProvider,
      char[] overloadTag) {
    variant = 2;
    this.thirdProvider = thirdProvider;
    this.secondProvider = secondProvider;
    this.firstProvider = firstProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public final Object a() {
    int variant = this.variant;
    if (variant != 0) {
      if (variant != 1) {
        // Providers are called in the order third, second, first, fourth, matching td1's argument
        // order.
        Object thirdValue = thirdProvider.a();
        Object secondValue = secondProvider.a();
        Object firstValue = firstProvider.a();
        l91 fourthValue = (l91) fourthProvider.a();
        return new td1((od1) thirdValue, (za1) secondValue, (tb1) firstValue, fourthValue);
      }
      Object firstValue = firstProvider.a();
      nd1 secondLazy = rd1.c(secondProvider);
      nd1 thirdLazy = rd1.c(thirdProvider);
      Object fourthValue = fourthProvider.a();
      return new gc1((za1) firstValue, secondLazy, thirdLazy, (lc1) fourthValue);
    }
    Object firstValue = firstProvider.a();
    nd1 secondLazy = rd1.c(secondProvider);
    Object thirdValue = thirdProvider.a();
    nd1 fourthLazy = rd1.c(fourthProvider);
    return new od1((za1) firstValue, secondLazy, (lc1) thirdValue, fourthLazy);
  }
}
