/*
 * Turns a GeneratedMessage into the result of its BUILD_MESSAGE dynamic method; any other input
 * fails the cast with ClassCastException.
 */
package unnamed;

public final class ProtoBuilderFunction implements Function {
  @Override
  public final Object apply(Object object) {
    return ((GeneratedMessage) object)
        .dynamicMethod(GeneratedMessage.MethodToInvoke.BUILD_MESSAGE, null, null);
  }
}
