package unnamed;

/**
 * SSureDatabase's type converters: every column of its one table is a plain TEXT or INTEGER, so
 * none is needed.
 */
public class DatabaseTypeConverters {
}
