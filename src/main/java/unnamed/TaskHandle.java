package unnamed;

/** A request or result task of a TaskSession. */
public interface TaskHandle {
}
