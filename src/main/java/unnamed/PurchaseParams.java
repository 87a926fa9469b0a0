/*
 * Mutable holder for a name, numeric purchase id, enabled flag and int values, exposed through
 * public fields and plain setters. setValues stores the caller's array reference without copying
 * it.
 */
package unnamed;

public final class PurchaseParams {
    public String name;
    public int purchaseId;
    public boolean enabled;
    public int[] values;

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setValues(int[] values) {
        this.values = values;
    }

    public void setPurchaseId(int purchaseId) {
        this.purchaseId = purchaseId;
    }
}
