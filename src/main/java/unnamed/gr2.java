package unnamed;

/** Obfuscated marker of a lite message or its builder. */
public interface gr2 {
}
