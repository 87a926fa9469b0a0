package unnamed;

/** Stands for the caller of a service call, to be told of its outcome. */
public class ServiceCallback {
}
