package unnamed;

/**
 * {@link IntMapper} that always returns the input value.
 */
public final class IdentityIntMapper implements IntMapper {

  /**
   * Both instances behave identically in map; only the variant field tells them apart.
   */
  public static final IntMapper nullInstance = new IdentityIntMapper(null);
  public static final IntMapper defaultInstance = new IdentityIntMapper();

  // 0 for the default instance, 1 for the instance made with a byte array
  public final int variant;

  public IdentityIntMapper() {
    variant = 0;
  }

  public IdentityIntMapper(@SuppressWarnings("unused") byte[] dummy) {
    variant = 1;
  }

  /**
   * The tag is ignored, and the input is returned unchanged.
   */
  @Override
  public final int map(int i, String tag) {
    return i;
  }

}
