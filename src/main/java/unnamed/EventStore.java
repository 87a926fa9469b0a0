/*
 * Persistent store of events grouped by context. Callers persist payloads, load them per context,
 * then mark them sent or delete them, and keep a per-context next call time. persist may return
 * null. It is Closeable, so it must be closed after use, and it is marked for worker-thread use.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

@WorkerThread
public interface EventStore
  extends Closeable
{
  public abstract int cleanUp();

  public abstract void deleteEvents(Iterable<StoredEvent> events);

  public abstract long  nextCallTime(EventContext context);

  public abstract boolean hasPendingEvents(EventContext context);

  public abstract Iterable<StoredEvent> loadEvents(EventContext context);

  public abstract Iterable<EventContext> loadActiveContexts();

  public abstract void markEventsAsSent(Iterable<StoredEvent> events);

  public abstract void recordNextCallTime(EventContext context, long time);
  
  @Nullable
  public abstract StoredEvent persist(EventContext context, EventPayload payload);
}
