package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class LibraryInternalsTest {

    /** A finished task is read without waiting; a failed one is rethrown with its exception as the cause. */
    @Test
    public void awaitReturnsResultOrRethrowsFailure() throws Exception {
        // forResult gives a task that has already completed, so no waiting is involved.
        assertEquals("done", TaskUtils.await(TaskUtils.forResult("done")));

        IOException failure = new IOException("offline");
        try {
            TaskUtils.await(TaskUtils.<String>forException(failure));
            fail();
        } catch (ExecutionException e) {
            // The cause is the very instance that failed the task.
            assertSame(failure, e.getCause());
        }
    }

    /** After the first IOException the sink reports once, stops calling its delegate and drops what is written. */
    @Test
    public void sinkLatchesFirstFailure() {
        List<String> calls = new ArrayList<>();
        List<IOException> reported = new ArrayList<>();
        ErrorTrackingSink sink = new ErrorTrackingSink(new DataSink() {
            @Override
            public void write(DataBuffer buffer, long byteCount) {
                calls.add("write");
            }

            @Override
            public void flush() throws IOException {
                calls.add("flush");
                throw new IOException("disk full");
            }

            @Override
            public void close() {
                calls.add("close");
            }
        }) {
            @Override
            public void onIoError(IOException exception) {
                reported.add(exception);
            }
        };
        long[] skipped = {0};

        // The delegate ignores the buffer, so these 3 bytes are not counted as skipped.
        sink.write(byteCount -> skipped[0] += byteCount, 3);
        sink.flush();
        // After the failed flush, this write skips its 5 bytes instead of reaching the delegate.
        sink.write(byteCount -> skipped[0] += byteCount, 5);
        sink.flush();
        sink.close();

        // Neither the second flush nor close reaches the delegate.
        assertEquals(List.of("write", "flush"), calls);
        assertEquals(1, reported.size());
        assertEquals(5, skipped[0]);
    }
}
