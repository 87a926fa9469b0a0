package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MapBuilderTest {

    /** Growing past the first four pairs keeps every pair in order; a null is refused before storing. */
    @Test
    public void growsKeepsOrderAndRefusesNulls() {
        MapBuilder<String, Integer> builder = new MapBuilder<>();
        Map<String, Integer> expected = new LinkedHashMap<>();
        // Nine pairs force the storage to grow at least once past its first four.
        for (int i = 0; i < 9; i++) {
            builder.put("k" + i, i);
            expected.put("k" + i, i);
        }
        try {
            builder.put("bad", null);
            fail();
        } catch (NullPointerException refused) {
            // A size of 9 shows the refused pair left nothing behind.
            assertEquals(9, builder.size);
        }

        assertEquals(expected, builder.build());
    }
}
