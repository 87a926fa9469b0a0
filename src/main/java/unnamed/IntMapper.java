package unnamed;

/** Maps an int, with a tag naming what it is. */
public interface IntMapper {
    /**
     * tag only names what i is; implementers decide the mapped result.
     */
    int map(int i, String tag);
}
