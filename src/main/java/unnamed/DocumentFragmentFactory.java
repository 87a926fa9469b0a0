package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The screen that follows a captured document in the personal-loan flow: the address document
 * (document 1, saved in the app's files under fileName) is followed by the selfie.
 */
public final class DocumentFragmentFactory {

    private DocumentFragmentFactory() {
    }

    /**
     * Returns the selfie camera screen for the personal_loan flow.
     */
    public static Fragment create(int document, String fileName) {
        return SelfieCameraFragment.newInstance("personal_loan");
    }
}
