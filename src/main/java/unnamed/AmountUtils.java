package unnamed;

/**
 * SamsungSureUtils under the name that DeviceRegistrationRepository calls it by: its static
 * members are SamsungSureUtils' own.
 */
public class AmountUtils extends SamsungSureUtils {
}
