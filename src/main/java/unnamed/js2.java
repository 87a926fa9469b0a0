package unnamed;

/** Obfuscated parser of a lite message. */
public interface js2<T> {
}
