package unnamed;

/** The service that InstanceHolder hands out. */
public interface SharedService {
}
