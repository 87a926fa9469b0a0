/*
 * Shows a loan contract PDF as a vertical list of rendered pages. onCreate takes the loan id from
 * an intent extra or from the stored registration info. loadContract then reuses a contract file
 * already on disk, or fetches one. For primary device loans the view model fetches it and reports
 * states to onLoadStateChanged. For other loans a worker thread looks up the agreement URL, then
 * startDownload saves the file on another worker thread. Every successful path ends in showPdf,
 * which reads the shared contractFile field; each failure hides the list and shows the error text.
 */
package com.samsung.android.samsungsure.presentation.view.Activity;

import android.content.Intent;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import unnamed.AccountViewModel;
import unnamed.AnalyticsTracker2;
import unnamed.ApiService;
import unnamed.DeviceLoanState;
import unnamed.IoScheduler;
import unnamed.Logger;
import unnamed.MainThreadScheduler;
import unnamed.PdfPageAdapter;
import unnamed.Resource;
import unnamed.RxObservable;
import unnamed.RxSubscription;
import unnamed.SamsungSureUtils;
import unnamed.SurePreferences;
import unnamed.ViewModelFactory;

/**
 * Fetch the contract PDF and display it using the native library
 */
public class ViewContractActivityNative extends AppCompatActivity {

    /**
     * Opened read-only by showPdf and passed to pdfRenderer, which reads the pages from it.
     */
    public ParcelFileDescriptor fileDescriptor;
    /**
     * This activity, kept as a field so callbacks can use it as the dialog context and as the
     * lifecycle owner for observe.
     */
    public ViewContractActivityNative activity;
    public ImageView backButton;
    public TextView helpButton;
    public RecyclerView pageList;
    public TextView errorText;
    public AccountViewModel viewModel;
    public PdfRenderer pdfRenderer;
    /**
     * Null or empty when neither the intent nor the stored registration info supplies one;
     * onCreate then shows the error text instead of loading.
     */
    public String loanId;
    public PdfPageAdapter pageAdapter;
    /**
     * Holds the most recent Rx chain: startDownload replaces the URL lookup started in
     * loadContract. onDestroy disposes whichever one is current.
     */
    public RxSubscription downloadSubscription;
    /**
     * Set by loadContract and again by fetchContract. Both showPdf on download success and
     * onLoadStateChanged on SUCCESS render whatever path it holds at that moment.
     */
    public File contractFile = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this screen display over the lock screen.
        setShowWhenLocked(true);
        activity = this;

        setContentView(R.layout.activity_view_contractnative);
        backButton = findViewById(R.id.helpback);
        backButton.setOnClickListener(this::onBackClicked);

        helpButton = findViewById(R.id.helpTxt);
        helpButton.setOnClickListener(this::onHelpClicked);

        pageList = findViewById(R.id.pdf_image_list);
        pageList.setLayoutManager(new LinearLayoutManager(this));

        errorText = findViewById(R.id.tv_error_info);

        ViewModelFactory factory = new ViewModelFactory();
        viewModel = ViewModelProviders.of(this, factory).get(AccountViewModel.class);

        Intent intent = getIntent();

        // An intent extra takes priority over the stored registration info, even when the extra
        // holds an empty string.
        if (intent.hasExtra("loanId")) {
            loanId = intent.getStringExtra("loanId");
        } else if (SurePreferences.getInstance().getLoanRegInfo() != null) {
            loanId = SurePreferences.getInstance().getLoanRegInfo().deviceResponse().loanid();
        }

        if(!TextUtils.isEmpty(loanId)) {
            loadContract();
        } else {
            pageList.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    public final void loadContract() {
        // Stays true when the file is missing or when resolving the path throws, so both cases
        // fall through to fetching.
        boolean isDownloadRequired = true;
        try {
            // Primary device loans use one fixed contract path; other loans use a file per loan,
            // e.g. loan id "123" maps to "123.pdf".
            if (SamsungSureUtils.isPrimaryDeviceLoan(loanId)) {
                contractFile = new File(SamsungSureUtils.getContractPath());
            } else {
                String pdfName = loanId + ".pdf";
                contractFile = new File(SamsungSureUtils.getContractFilePath(pdfName));
            }
            if (contractFile != null && contractFile.exists()) {
                isDownloadRequired = false;
                showPdf(contractFile);
            }
        }catch (Exception e){
            // The exception is only logged; isDownloadRequired is still true, so the code below
            // fetches the contract.
            Logger.debug("ViewContractActivityNative", e.getMessage());
        }

        if(isDownloadRequired) {
            if (SamsungSureUtils.isPrimaryDeviceLoan(loanId)) {
                requestContract(loanId);
            } else {
                // fetchAgreementUrl runs on a worker thread and onAgreementUrlFetched receives its
                // result on the main thread.
                downloadSubscription = RxObservable.fromCallable(this::fetchAgreementUrl).subscribeOn(IoScheduler.workerThread()).observeOn(MainThreadScheduler.mainThread()).subscribe(this::onAgreementUrlFetched);
            }
        }
    }

    /**
     * Returns the agreement URL, an empty string when any level of the header response is missing,
     * or the caught exception. The caller tells these apart by type.
     */
    private Object fetchAgreementUrl() {
        try {
            // blockingGet waits for the header request, which is fine here because this method
            // already runs on a worker thread.
            DeviceHeaderModel deviceHeaderModel = ApiService.getInstance().getDeviceHeader(loanId, true).runOn(IoScheduler.backgroundThread()).deliverOn(IoScheduler.resultThread()).blockingGet();
            if (deviceHeaderModel != null && deviceHeaderModel.deviceResponse().docs() != null
                    && deviceHeaderModel.deviceResponse().docs().agreement() != null
                    && !TextUtils.isEmpty(deviceHeaderModel.deviceResponse().docs().agreement().url())) {
                return deviceHeaderModel.deviceResponse().docs().agreement().url();
            }
            return "";
        } catch (Exception e) {
            return e;
        }
    }

    private void onAgreementUrlFetched(Object result) {
        // An empty string matches neither branch, so it starts no download and shows no error
        // view.
        if (result instanceof Exception) {
            Logger.info("ViewContractActivityNative", "Contract exception " + ((Exception) result).getMessage());
            pageList.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty((String) result)) {
            String pdfName = loanId + ".pdf";
            // The loading dialog shown here is hidden in onContractDownloaded on both success and
            // failure.
            AnalyticsTracker2.showLoading(activity, true, R.string.urlload);
            startDownload(pdfName, (String) result);
        }
    }

    public final void startDownload(String pdfName, String contractPdf) {
        Logger.info("ViewContractActivityNative", "downloadContract " + pdfName);
        downloadSubscription = RxObservable.fromCallable(() -> {
            return fetchContract(pdfName, contractPdf);
        }).subscribeOn(IoScheduler.workerThread()).observeOn(MainThreadScheduler.mainThread()).subscribe(
                this::onContractDownloaded
        );
    }

    /**
     * Runs on the worker thread. It points contractFile at the per-loan path before downloading,
     * so onContractDownloaded renders that same file. It reports success when downloadContract
     * returns non-null.
     */
    private Boolean fetchContract(String pdfName, String contractPdf) {
        contractFile = new File(SamsungSureUtils.getContractFilePath(pdfName));
        Boolean status = SamsungSureUtils.downloadContract(SamsungSureUtils.getContractFilePath(pdfName),
                contractPdf, false) != null;
        return status;
    }

    private void onContractDownloaded(Boolean status) {
        AnalyticsTracker2.showLoading(activity, false, R.string.urlload);
        if(status) {
            showPdf(contractFile);
        }
        else{
            pageList.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    public final void requestContract(String loanId) {
        // The observer is attached after the fetch whenever none is attached. A fetch is skipped
        // while one is IN_PROGRESS.
        Resource loadState = viewModel.getContract().getValue();
        if (loadState == null || loadState.getStatus() != Resource.Status2.IN_PROGRESS) {
            viewModel.fetchContract(loanId);
        }
        if (!viewModel.getContract().hasObservers()) {
            viewModel.getContract().observe(activity,
                    this::onLoadStateChanged);
        }
    }

    /**
     * IN_PROGRESS shows a cancelable loading dialog. SUCCESS renders contractFile as set in
     * loadContract. ERROR only hides the dialog and leaves the views unchanged.
     */
    private void onLoadStateChanged(DeviceLoanState state) {
        switch (state.getStatus()){
            case IN_PROGRESS:
                AnalyticsTracker2.showLoading(activity, true, R.string.urlload);
                AnalyticsTracker2.getDialog(activity).setCancelable(true);
                break;
            case SUCCESS:
                AnalyticsTracker2.showLoading(activity, false, R.string.urlload);
                showPdf(contractFile);
                break;
            case ERROR:
                AnalyticsTracker2.showLoading(activity, false, R.string.urlload);
                break;
            default:
                break;
        }
    }

    /**
     * Any failure while opening or parsing the file deletes it, so the next loadContract downloads
     * it again instead of reusing an unreadable copy, and then shows the error text.
     */
    public final void showPdf(File file) {
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            if (fileDescriptor != null) {
                pageList.setVisibility(View.VISIBLE);
                pdfRenderer = new PdfRenderer(fileDescriptor);
                pageAdapter = new PdfPageAdapter(pdfRenderer);
                pageList.setAdapter(pageAdapter);
            } else {
                pageList.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            Logger.info("ViewContractActivityNative", e.getMessage());
            if(file != null && file.exists()) {
                try {
                    Files.delete(file.toPath());
                } catch (IOException e1) {
                    Logger.info("ViewContractActivityNative", e1.getMessage());
                }
            }
            pageList.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending lookup or download from calling back into this finished
        // activity.
        if(downloadSubscription != null) {
            downloadSubscription.dispose();
        }

        if(viewModel != null) {
            // Passes this activity, the same owner that requestContract registered with observe.
            viewModel.resetObservables(activity);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The help link does the same thing as the back button.
     */
    private void onHelpClicked(View view) {
        onBackPressed();
    }
}
