package com.samsung.android.samsungsure.domain.model;

/**
 * Mutable holder of one SIM's details. Unlike the AutoValue models, fields can change after
 * construction, and nothing checks for null.
 */
public class SimData {
    private int subscriptionId;
    private String iccId, carrierName, mobileNumber;

    /**
     * This data type is specially designed to store only the sim card information
     *
     * @param subscriptionId the sim id for every sim is unique number
     * @param iccId          the id of the sim card
     * @param carrierName    the network operator of sim
     */
    public SimData(int subscriptionId, String iccId, String carrierName) {
        this.subscriptionId = subscriptionId;
        this.iccId = iccId;
        this.carrierName = carrierName;
    }

    /**
     * Use this form when the number is known. The three-argument form leaves mobileNumber null, so
     * callers of getMobileNumber must handle null.
     */
    public SimData(int subscriptionId, String iccId, String carrierName, String mobileNumber) {
        this.subscriptionId = subscriptionId;
        this.iccId = iccId;
        this.carrierName = carrierName;
        this.mobileNumber = mobileNumber;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getIccId() {
        return iccId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * The default is zero only if a setter or constructor was skipped. Both constructors always
     * set it.
     */
    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
