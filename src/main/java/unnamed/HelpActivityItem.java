package unnamed;

/**
 * One topic of the help list: its title and the screen that it opens. loanItem marks the entry
 * that lists the user's loans (LoansActivity).
 */
public class HelpActivityItem {
    public final String title;
    public final Class<?> activityClass;
    /**
     * This field has no getter, so it is read directly.
     */
    public final boolean loanItem;

    public HelpActivityItem(String title, Class<?> activityClass, boolean loanItem) {
        this.title = title;
        this.activityClass = activityClass;
        this.loanItem = loanItem;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }
}
