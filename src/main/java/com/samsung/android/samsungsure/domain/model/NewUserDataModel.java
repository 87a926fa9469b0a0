/*
 * Read-only holder of a new user's device state, device name, device URL, expiry and purchase id,
 * all fixed by the constructor with no setters.
 */
package com.samsung.android.samsungsure.domain.model;

public class NewUserDataModel {

	private String state;
	private String deviceName;
	private String deviceUrl;
	private long expiry;
	private int purchaseId;

	/**
	 * The URL comes before the name here, unlike the field order, so callers must pass them in
	 * this order. Swapping the two String arguments still compiles and gives no warning.
	 */
	public NewUserDataModel(String state, String deviceUrl, String deviceName, long expiry, int purchaseId) {
		this.state = state;
		this.deviceName = deviceName;
		this.deviceUrl = deviceUrl;
		this.expiry = expiry;
		this.purchaseId = purchaseId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getDeviceUrl() {
		return deviceUrl;
	}

	public long getExpiry() {
		return expiry;
	}

	public int getPurchaseId() {
		return purchaseId;
	}

	public String getState() {
		return state;
	}
}
