package unnamed;

/**
 * Loan offer types, matched by name against a loan's offerIdType.
 */
public enum OfferType {
    /**
     * Names must equal the offerIdType strings exactly, since matching is by name.
     */
    CE_TELEVISION_SECURE,
    TABLET_LOAN,
    MOBILE_SKU,
    ONLINE_MOBILE_SKU,
    PREMIUM_MOBILE_SKU
}
