package unnamed;

/**
 * The stages of a personal-loan purchase, as the server names them in purchaseState, in the order
 * they are reached.
 */
public enum PurchaseState {
    /**
     * Cancel sits at -1, below INIT, so comparing levels puts a cancelled purchase before every
     * live stage.
     */
    PURCHASE_CANCEL(-1),
    PURCHASE_INIT(0),
    PURCHASE_SIGN(1),
    PURCHASE_COMMIT(2),
    PURCHASE_COMPLETED_DISB(3);

    private final int level;

    PurchaseState(int level) {
        this.level = level;
    }

    /**
     * code, getCode and getLevel all return the same level.
     */
    public int code() {
        return level;
    }

    public int getCode() {
        return level;
    }

    public int getLevel() {
        return level;
    }
}
