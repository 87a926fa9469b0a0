package unnamed;

/**
 * The loan summary shown in the header row of DeviceLoanAdapter, as display text.
 */
public class HeaderData {
    /**
     * Every field holds text ready for display, not parsed numbers or dates. Any field is null
     * until it is set.
     */
    public String userName;
    public String nbfcId;
    public String nbfcName;
    /**
     * Amounts are strings, so no arithmetic is done on them here.
     */
    public String paidAmount;
    public String startDate;
    public String loanAmount;
    public String tenure;
    public String outstandingAmount;
    public String monthlyEmi;
    public String dueDate;
    public String paymentMode;
    public String bankName;
    public String userAddress;
    public String accountId;
    public String autoDebitStatus;
    public String balanceAmount;
    /**
     * These last three fields pair with the holder's add-on views: policyIdView,
     * buyBackValidityView and addonEmiView.
     */
    public String policyId;
    public String buyBackValidity;
    public String addonEmiAmount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNbfcId() {
        return nbfcId;
    }

    public void setNbfcId(String nbfcId) {
        this.nbfcId = nbfcId;
    }

    public String getNbfcName() {
        return nbfcName;
    }

    public void setNbfcName(String nbfcName) {
        this.nbfcName = nbfcName;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getTenure() {
        return tenure;
    }

    public void setTenure(String tenure) {
        this.tenure = tenure;
    }

    public String getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setOutstandingAmount(String outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public String getMonthlyEmi() {
        return monthlyEmi;
    }

    public void setMonthlyEmi(String monthlyEmi) {
        this.monthlyEmi = monthlyEmi;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAutoDebitStatus() {
        return autoDebitStatus;
    }

    public void setAutoDebitStatus(String autoDebitStatus) {
        this.autoDebitStatus = autoDebitStatus;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getBuyBackValidity() {
        return buyBackValidity;
    }

    public void setBuyBackValidity(String buyBackValidity) {
        this.buyBackValidity = buyBackValidity;
    }

    public String getAddonEmiAmount() {
        return addonEmiAmount;
    }

    public void setAddonEmiAmount(String addonEmiAmount) {
        this.addonEmiAmount = addonEmiAmount;
    }
}
