package unnamed;

/**
 * The pending screen that MainActivity shows while a device with a promoter code has not passed
 * its firmware check: the firmware check screen itself, which routes on once the check passes.
 */
public class PendingFragment extends FirmwareCheckFragment {
}
