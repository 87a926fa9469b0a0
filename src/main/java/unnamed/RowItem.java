package unnamed;

import com.samsung.android.samsungsure.data.repository.remote.Response.TransactionResponse;

/**
 * One row of DeviceLoanAdapter: the loan header or one transaction.
 */
public class RowItem {
    public HeaderData header;
    public TransactionResponse transaction;

    /**
     * Each constructor sets one of header and transaction and leaves the other null, which tells
     * the row's kind.
     */
    public RowItem(HeaderData header) {
        this.header = header;
    }

    public RowItem(TransactionResponse transaction) {
        this.transaction = transaction;
    }

    public HeaderData getHeader() {
        return header;
    }

    public TransactionResponse getTransaction() {
        return transaction;
    }
}
