/*
 * Mutable UI state for one loan entry: four flags and two LiveData holders of DeviceLoanState. The
 * constructor takes all six values. The flags and the registration holder can later be replaced
 * through setters, while the attach holder stays as constructed. The holders are kept by
 * reference, so an observer added through a getter sees every value posted by any other code
 * holding the same instance.
 */
package com.samsung.android.samsungsure.domain.model;

import androidx.lifecycle.MutableLiveData;

import unnamed.DeviceLoanState;

public class MultiLoanUI {

	private boolean isSpinning;

	private boolean isOverdue;

	private boolean isDeviceLoan;

	private boolean isClosedLoan;

	private MutableLiveData<DeviceLoanState> deviceRegObservable;

	private MutableLiveData<DeviceLoanState> attachuserObservaable;

	public MultiLoanUI(boolean isSpinning, boolean isOverdue, boolean isDeviceLoan, boolean isClosedLoan, MutableLiveData<DeviceLoanState> deviceRegObservable, MutableLiveData<DeviceLoanState> attachuserObservaable) {
		this.isSpinning = isSpinning;
		this.isOverdue = isOverdue;
		this.isDeviceLoan = isDeviceLoan;
		this.isClosedLoan = isClosedLoan;
		this.deviceRegObservable = deviceRegObservable;
		this.attachuserObservaable = attachuserObservaable;
	}

	/**
	 * Returns the holder passed as the constructor's last argument.
	 */
	public MutableLiveData<DeviceLoanState> getAttachObservable() {
		return attachuserObservaable;
	}

	public MutableLiveData<DeviceLoanState> getDeviceRegObservable() {
		return deviceRegObservable;
	}

	public boolean isClosedLoan() {
		return isClosedLoan;
	}

	public boolean isDeviceLoan() {
		return isDeviceLoan;
	}

	public boolean isOverdue() {
		return isOverdue;
	}

	public boolean isSpinning() {
		return isSpinning;
	}

	public void setClosedLoan(boolean closedLoan) {
		isClosedLoan = closedLoan;
	}

	public void setDeviceLoan(boolean deviceLoan) {
		isDeviceLoan = deviceLoan;
	}

	/**
	 * Replacing the holder does not move observers registered on the old one. They stay attached
	 * to the old instance and do not see values posted to the new one.
	 */
	public void setDeviceRegObservable(MutableLiveData<DeviceLoanState> deviceRegObservable) {
		this.deviceRegObservable = deviceRegObservable;
	}

	public void setOverdue(boolean overdue) {
		isOverdue = overdue;
	}

	public void setSpinning(boolean spinning) {
		isSpinning = spinning;
	}


}
