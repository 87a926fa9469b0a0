package unnamed;

/**
 * What SureInfoActivity shows while permissions the SIM verification needs are missing: the
 * permissions screen, which asks for them; the activity moves on when it resumes with them
 * granted.
 */
public class SimSelectionFragment extends PermissionsFragment {
    /**
     * Takes no arguments; its behaviour comes from PermissionsFragment.
     */
    public static SimSelectionFragment newInstance() {
        return new SimSelectionFragment();
    }
}
