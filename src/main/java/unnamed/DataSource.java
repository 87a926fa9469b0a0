package unnamed;

/** Where a BitmapTransformer reads its bitmap from. */
public interface DataSource {
}
