package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.util.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class LibraryInternalsTest {

    /** A finished task is read without waiting; a failed one is rethrown with its exception as the cause. */
    @Test
    public void awaitReturnsResultOrRethrowsFailure() throws Exception {
        assertEquals("done", TaskUtils.await(TaskUtils.forResult("done")));

        IOException failure = new IOException("offline");
        try {
            TaskUtils.await(TaskUtils.<String>forException(failure));
            fail();
        } catch (ExecutionException e) {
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

        sink.write(byteCount -> skipped[0] += byteCount, 3);
        sink.flush();
        sink.write(byteCount -> skipped[0] += byteCount, 5);
        sink.flush();
        sink.close();

        assertEquals(List.of("write", "flush"), calls);
        assertEquals(1, reported.size());
        assertEquals(5, skipped[0]);
    }

    /** A layer's anchor point is read from its value under "k", not replaced by the default. */
    @Test
    public void layerAnchorPointIsReadFromItsValue() throws IOException {
        h2 transform = LayerParser.parseLayer(new JsonReader(new StringReader("{\"a\":{\"a\":0,\"k\":[10,20]}}")), new z60());
        assertEquals(List.of(10.0, 20.0), transform.anchorPoint.json);
    }

    /** A writer's copy of frozen extensions gets its own repeated values; the frozen ones stay as they were. */
    @Test
    @SuppressWarnings("unchecked")
    public void writerChangesACopyOfFrozenExtensions() {
        GeneratedMessageBase.ExtendableBase message = new GeneratedMessageBase.ExtendableBase() {
        };
        GeneratedMessageBase.ExtensionInfo repeated = new GeneratedMessageBase.ExtensionInfo();
        message.extensions.fields.put(repeated, new ArrayList<>(List.of(1)));
        ExtensionFieldSet<GeneratedMessageBase.ExtensionInfo> frozen = message.extensions;
        MessageExtensionHandler handler = new MessageExtensionHandler();
        handler.makeImmutable(message);
        ((List<Object>) handler.getMutableExtensions(message).fields.get(repeated)).add(2);
        assertEquals(List.of(1), frozen.fields.get(repeated));
    }
}
