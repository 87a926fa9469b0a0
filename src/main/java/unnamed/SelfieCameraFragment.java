/*
 * Runs a camera capture screen on the legacy Camera API, drawing the preview into a SurfaceView
 * and choosing its layout, lens and post-capture path from a flow string passed in the arguments.
 * Surface callbacks open the camera on a background AsyncTask; preview frames then reach
 * CaptureHandler as message 1 and are kept in the static previewData, while face-detection
 * callbacks update faceDetected. A capture freezes the preview and turns the last frame into a
 * rotated bitmap, and Next saves it as a JPEG and routes it by flow. Each network step checks the
 * status of a view-model LiveData, sends the request unless one is in progress, attaches an
 * observer once, and chains on success. The mobile-number flow then polls status through delayed
 * handler messages 3 and 4.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.samsung.android.samsungsure.R;
import com.samsung.android.samsungsure.SamsungSure;
import com.samsung.android.samsungsure.domain.model.ImageModel;
import com.samsung.android.samsungsure.domain.model.LoanModel;
import com.samsung.android.samsungsure.domain.model.PurchaseModel;
import com.samsung.android.samsungsure.presentation.view.Activity.DialogActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.MainActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.PersonalLoanActivity;
import com.samsung.android.samsungsure.presentation.view.Activity.SelfieVerificationActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Implements the surface and face-detection callbacks itself, so the fragment is registered
 * directly with the SurfaceHolder and, through faceListener, with the camera helper.
 */
public class SelfieCameraFragment extends Fragment implements SurfaceHolder.Callback, Camera.FaceDetectionListener {

    private static final String TAG = "CameraNativeFragment";

    /**
     * Set true in surfaceCreated and false in surfaceDestroyed, and restored from the saved state
     * when the view is rebuilt.
     */
    public boolean hasSurface = false;
    public Activity activity;
    /**
     * Static, so one buffer is shared by every instance. Message 1 writes it, initCamera and a
     * failed capture clear it, and convertPreviewToBitmap reads it; null means no frame is
     * available.
     */
    public static byte[] previewData;
    /**
     * Compared case-insensitively against "estore", "personal_loan", "mobile_number_update" and
     * "address_doc". It must be set before onCreateView, which calls equalsIgnoreCase on it right
     * away.
     */
    public String flow;
    public View rootView;
    public CameraHelper cameraHelper;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Holds the most recent camera-open task so that onPause and restartCamera can cancel it.
     */
    public InitLibTask initLibTask;
    public ImageView captureImage, cameraSwitch;
    public Button retryButton, nextButton;
    public Bitmap capturedBitmap;
    public TextView suggestionText;
    public AccountViewModel selfieViewModel;
    public PurchaseViewModel purchaseViewModel;
    public String loanId;
    /**
     * Exists only once permission setup has run. It receives preview frames and the status-poll
     * and timeout messages.
     */
    public CaptureHandler captureHandler;
    /**
     * Read by InitLibTask when it opens the camera, so it must be set before initCamera runs.
     */
    public CameraFacing cameraFacing;
    public Camera.FaceDetectionListener faceListener;
    /**
     * Set to the fragment itself. It scopes the personal-loan and polling observers and is the
     * owner passed to resetObservables in onDetach; the other observers are bound to the host
     * activity.
     */
    public SelfieCameraFragment lifecycleOwner;
    public boolean faceDetected;
    public LinearLayout estoreLayout;
    /**
     * Filled only in the address_doc branch of processImage, and then handed to the document
     * fragment.
     */
    public String addressDocName;
    /**
     * Read from preferences for every flow except estore. Its purchaseId keys the personal-loan
     * selfie upload.
     */
    public PurchaseModel purchaseModel;

    public SelfieCameraFragment() {
        // Required empty public constructor
    }

    /**
     * The flow is stored under "param1", which is the key onCreate reads back.
     */
    public static SelfieCameraFragment newInstance(String flow) {
        SelfieCameraFragment fragment = new SelfieCameraFragment();
        Bundle args = new Bundle();
        args.putString("param1", flow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.verbose(TAG, "onAttach.");

        // Only these three host types set activity. Any other host leaves it null, and
        // onCreateView dereferences it right away through getApplication().
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        } else if (context instanceof PersonalLoanActivity) {
            this.activity = (PersonalLoanActivity) context;
        } else if (context instanceof SelfieVerificationActivity) {
            this.activity = (SelfieVerificationActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, flow stays null and onCreateView then fails on its first comparison.
        if (getArguments() != null) {
            flow = getArguments().getString("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.verbose(TAG, "onCreateView.");

        // estore and mobile_number_update share one layout, and only estore looks up the extra
        // layout. Any unmatched flow, including address_doc, gets the document-capture layout.
        if (flow.equalsIgnoreCase("estore")) {
            rootView = inflater.inflate(R.layout.fragment_camera_native, container, false);
            estoreLayout = rootView.findViewById(R.id.eccn_layout);
        } else if (flow.equalsIgnoreCase("personal_loan")) {
            rootView = inflater.inflate(R.layout.fragment_plcamera, container, false);
        } else if (flow.equalsIgnoreCase("mobile_number_update")) {
            rootView = inflater.inflate(R.layout.fragment_camera_native, container, false);
        } else {
            rootView = inflater.inflate(R.layout.capture_address_doc, container, false);
        }

        if (savedInstanceState != null) {
            hasSurface = savedInstanceState.getBoolean("has_surface", false);
        }
        lifecycleOwner = this;

        // Only the address_doc flow starts on the rear lens; every other flow starts on the front
        // one.
        if (!flow.equalsIgnoreCase("address_doc")) {
            cameraFacing = CameraFacing.FRONT;
        } else {
            cameraFacing = CameraFacing.BACK;
        }
        cameraHelper = new CameraHelper(activity.getApplication());
        // Both view models are scoped to this fragment, so their LiveData lives as long as the
        // fragment does.
        selfieViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(AccountViewModel.class);
        purchaseViewModel = ViewModelProviders.of(this, new ViewModelFactory()).get(PurchaseViewModel.class);
        surfaceView = rootView.findViewById(R.id.preview_view);
        captureImage = rootView.findViewById(R.id.capture_image);
        cameraSwitch = rootView.findViewById(R.id.camera_switch);
        retryButton = rootView.findViewById(R.id.retry_button);
        nextButton = rootView.findViewById(R.id.next_button);
        suggestionText = rootView.findViewById(R.id.selfieSuggestion);
        // loanId comes from the stored registration response and is reused by the selfie URL,
        // update, status and poll requests.
        loanId = SurePreferences.getInstance().getLoanRegInfo().deviceResponse().loanid();
        captureImage.setOnClickListener(this::onCaptureClick);
        retryButton.setOnClickListener(this::onRetryClick);
        nextButton.setOnClickListener(this::onNextClick);
        cameraSwitch.setOnClickListener(this::onSwitchCameraClick);

        // When requestPermission returns true, the surface callback, handler and face listener are
        // wired here. Otherwise the same wiring waits for onRequestPermissionsResult with the
        // matching request code 777.
        if (PermissionHelper.getInstance().requestPermission(activity, 777)) {
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            captureHandler = new CaptureHandler(this);
            faceListener = SelfieCameraFragment.this;
        }

        // Only estore registers the extra layout's click and prefetches loan details at startup.
        // The other flows read the purchase record instead.
        if (flow.equalsIgnoreCase("estore")) {
            estoreLayout.setOnClickListener(this::onEstoreClick);
            fetchLoanDetails();
        } else {
            purchaseModel = SurePreferences.getInstance().getPlRes();
        }
        return rootView;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This repeats the wiring from onCreateView and also calls initCamera at once instead of
        // waiting for surfaceCreated.
        if (requestCode == 777) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
                captureHandler = new CaptureHandler(this);
                faceListener = SelfieCameraFragment.this;
                initCamera(surfaceHolder);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose(TAG, "onResume.");

        // Only a camera that is already open is resumed here: the preview restarts, a fresh frame
        // is requested and the capture UI is reset. The first open happens through surfaceCreated.
        if (cameraHelper.isOpen()) {
            Logger.debug(TAG, "onResume: create captureActivityHandler and startPreview");
            cameraHelper.startPreview();
            cameraHelper.requestPreviewFrame(captureHandler, 1);
            nextButton.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
            captureImage.setVisibility(View.VISIBLE);
            suggestionText.setText(R.string.dob_suggestion);
            suggestionText.setTextColor(ContextCompat.getColor(activity, R.color.sub_text_color));
            if (flow.equalsIgnoreCase("estore")) {
                estoreLayout.setVisibility(View.GONE);
                cameraSwitch.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onPause() {
        Logger.verbose(TAG, "onPause.");

        // cancel(false) does not interrupt a doInBackground that is already running, but a
        // cancelled AsyncTask skips onPostExecute, so the preview is not started from it.
        if (initLibTask != null) {
            Logger.debug(TAG, "onPause: cancel initLibTask");
            initLibTask.cancel(false);
        }

        nextButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        captureImage.setVisibility(View.VISIBLE);
        captureImage.setEnabled(true);
        suggestionText.setVisibility(View.GONE);
        // Only the preview stops here; the camera itself is released when the surface is
        // destroyed.
        cameraHelper.stopPreview();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AnalyticsTracker2.dismissProgress(activity);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Either view model may still be null if the fragment detaches before onCreateView has
        // run.
        if (selfieViewModel != null)
            selfieViewModel.resetObservables(lifecycleOwner);
        if (purchaseViewModel != null)
            purchaseViewModel.resetObservables(lifecycleOwner);
        super.onDetach();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        Logger.debug(TAG, "surfaceCreated");
        // Each new surface triggers a fresh asynchronous camera open.
        initCamera(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        Logger.debug(TAG, "surfaceDestroyed");
        // Closing the camera here matches the open in surfaceCreated, so a rebuilt surface reopens
        // it.
        if (cameraHelper != null)
            cameraHelper.closeCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public final void initCamera(SurfaceHolder surfaceHolder) {
        Logger.trace(TAG, "Inside initLib");
        // A null holder fails fast, before any state is touched.
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        Logger.debug(TAG, "initLib try");
        // Clearing the frame stops a capture from converting a stale image taken by the previous
        // lens or session.
        previewData = null;
        initLibTask = new InitLibTask();
        initLibTask.execute();

    }

    /**
     * Teardown runs in a fixed order: cancel the pending open, stop the preview and face
     * detection, drop queued frame messages, then close the camera. The camera then reopens with
     * the current cameraFacing, and any exception is only logged.
     */
    public final synchronized void restartCamera() {
        try {
            if (initLibTask != null) {
                Logger.debug(TAG, "restart: cancel initLibTask");
                initLibTask.cancel(false);
            }
            cameraHelper.stopPreview();
            cameraHelper.stopFaceDetection();
            captureHandler.removeMessages(1);
            cameraHelper.closeCamera();
            // The reopen is gated on the permission check again. If it returns false, the camera
            // stays closed until the permission callback runs.
            if (PermissionHelper.getInstance().requestPermission(activity, 777)) {
                surfaceHolder = surfaceView.getHolder();
                surfaceHolder.addCallback(this);
                initCamera(surfaceHolder);
            }
        } catch (Exception e) {
            Logger.debug(TAG, e.getMessage());

        }
    }

    /**
     * The preview stops before conversion, so the last frame message already handled decides the
     * captured image.
     */
    private void onCaptureClick(View view) {
        cameraSwitch.setVisibility(View.GONE);
        captureImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.VISIBLE);
        cameraHelper.stopPreview();
        capturedBitmap = convertPreviewToBitmap();

        if (flow.equalsIgnoreCase("estore"))
            estoreLayout.setVisibility(View.VISIBLE);

        // A persisted counter of failed captures that survives across attempts.
        int faceCount = SurePreferences.getInstance().getFaceCount();

        // The && terms bind before ||, so the address_doc flow enables Next even with no face, but
        // still needs a bitmap. Every other flow needs a detected face and a non-null bitmap.
        if (faceDetected && capturedBitmap != null && capturedBitmap.getByteCount() >= 2 || flow.equalsIgnoreCase("address_doc") && capturedBitmap != null) {
            nextButton.setEnabled(true);
        } else {
            suggestionText.setText("Face not focused. Please retry ");
            Logger.info(TAG, " FaceFlag " + faceDetected);
            nextButton.setVisibility(View.GONE);

            if (capturedBitmap == null) {
                Logger.info(TAG, " Image not captured");
                suggestionText.setText("Photo not captured. Please retry ");
            }
            previewData = null;
            faceDetected = false;
            // For example, a stored count of 10 is saved as 11, and because 11 > 10 log collection
            // is requested. Every later failed capture requests it again.
            SurePreferences.getInstance().setFaceCount(faceCount + 1);
            showRetryState();
            if (faceCount + 1 > 10)
                DialogActivity.newInstance().collectLogsIfDue();
        }
    }

    // User can reattempt the image capture
    private void onRetryClick(View view) {
        nextButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        captureImage.setVisibility(View.VISIBLE);
        if (flow.equalsIgnoreCase("estore"))
            estoreLayout.setVisibility(View.GONE);
        cameraSwitch.setVisibility(View.VISIBLE);
        suggestionText.setText(R.string.dob_suggestion);
        suggestionText.setTextColor(ContextCompat.getColor(activity, R.color.sub_text_color));
        faceDetected = false;
        cameraHelper.startPreview();
        cameraHelper.requestPreviewFrame(captureHandler, 1);
    }

    // Processes the captured image
    private void onNextClick(View view) {
        // Next is disabled and hidden before any processing, so a second tap cannot start another
        // upload while this one runs.
        nextButton.setEnabled(false);
        nextButton.setFocusable(false);
        nextButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        int selfieAttempts = SurePreferences.getInstance().getSelfieAttempts();
        // The attempt counter is the one incrementFailCount raises. For example, at 6 the alert
        // with id 7 is shown, its callback dials the helpline, and processImage is skipped.
        if (selfieAttempts > 5) {
            DialogHelper.showAlertDialog(activity, 7, true, this::showRetryDialog);
        } else
            processImage();
    }

    // Swaps camera view. It's either front or rear
    private void onSwitchCameraClick(View view) {
        // The switch stays disabled and hidden until InitLibTask.onPostExecute enables it again.
        cameraSwitch.setEnabled(false);
        cameraSwitch.setVisibility(View.GONE);

        // The lens is toggled from the helper's current facing rather than from the field, so the
        // toggle follows whatever camera is actually open.
        if (cameraHelper.getFacing() == CameraFacing.BACK)
            cameraFacing = CameraFacing.FRONT;
        else cameraFacing = CameraFacing.BACK;

        faceDetected = false;
        restartCamera();
    }

    /**
     * Opens the camera and attaches the surface off the main thread. The returned Integer is
     * always 0, and onPostExecute decides what to do only by whether the camera ended up open.
     */
    public class InitLibTask extends AsyncTask<Void, Void, Integer> {
        public final String tag = InitLibTask.class.getSimpleName();

        @Override
        public Integer doInBackground(Void... voids) {
            try {
                Logger.debug(tag, "doInBackground :");
                // IO and runtime failures are caught and logged so that onPostExecute still runs
                // and re-enables the switch button.
                cameraHelper.openCamera(cameraFacing);
                cameraHelper.setPreviewDisplay(surfaceHolder);
            } catch (IOException ioe) {
                Logger.error(tag, ioe);

            } catch (RuntimeException e) {
                Logger.error(tag, e);

            }

            return 0;
        }

        @Override
        public void onPostExecute(Integer qrReader) {
            // Face listener, preview and the first frame request happen only on success. A failed
            // open leaves the preview blank but the switch usable.
            if (cameraHelper.isOpen()) {
                Logger.debug(tag, "onPostExecute : startPreview");
                cameraHelper.setFaceDetectionListener(faceListener);
                cameraHelper.startPreview();
                cameraHelper.requestPreviewFrame(captureHandler, 1);
            }
            cameraSwitch.setEnabled(true);
            // The switch is never shown in address_doc, which keeps the rear lens.
            if (!flow.equalsIgnoreCase("address_doc"))
                cameraSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Camera.Face scores range from 1 to 100. For example, faces scoring 65 and 82 set the
        // flag because 82 > 70, while an empty array leaves it false.
        int maxScore = 70;
        faceDetected = false;
        for (int i = 0; i < faces.length; i++) {
            if (faces[i].score > maxScore)
                faceDetected = true;
        }
        // When this preference reports false, the flag is forced true, so the face requirement
        // applies only while it is true.
        if (!SurePreferences.getInstance().isRTopState()) {
            faceDetected = true;
        }
    }

    /**
     * Returns null when no frame has arrived. Otherwise the raw frame is read with the camera's
     * current preview format and size; YuvImage accepts only NV21 and YUY2.
     */
    public Bitmap convertPreviewToBitmap() {
        if (previewData != null) {
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);
            Camera.Parameters parameters = cameraHelper.getParameters();
            int width = parameters.getPreviewSize().width;
            int height = parameters.getPreviewSize().height;
            Logger.debug(TAG, "convertToImage " + width + " " + height);
            YuvImage yuv = new YuvImage(previewData, parameters.getPreviewFormat(), width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole frame is encoded at quality 100, and the result is decoded again to get a
            // Bitmap that the Matrix can rotate.
            yuv.compressToJpeg(new Rect(0, 0, width, height), 100, out);
            byte[] bytes = out.toByteArray();
            Bitmap temp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // A -90° rotation swaps the axes, so a 640x480 preview frame becomes a 480x640 bitmap.
            // Filtering is on.
            temp = Bitmap.createBitmap(temp, 0, 0, temp.getWidth(), temp.getHeight(), matrix, true);

            return temp;
        }
        return null;
    }

    /**
     * capturedBitmap must be non-null here. It is reached only after onCaptureClick enabled Next,
     * which requires a bitmap for every flow.
     */
    public final void processImage() {
        Logger.debug(TAG, "Process Image " + capturedBitmap.getByteCount());
        // A null file means the save threw, so the user is sent back to the retry state instead of
        // uploading.
        File imageFile = saveBitmapToFile(capturedBitmap);
        if (imageFile == null) {
            Logger.debug(TAG, "Unable to create file");
            showRetryState();
            return;
        }
        if (flow.equalsIgnoreCase("address_doc")) {
            // The cast requires a PersonalLoanActivity host in this flow.
            addressDocName = imageFile.getName();
            ((PersonalLoanActivity) activity).showFragment(DocumentFragmentFactory.create(1, addressDocName));
        } else if (flow.equalsIgnoreCase("personal_loan")) {
            uploadPersonalLoanSelfie(imageFile);
        } else if (flow.equalsIgnoreCase("mobile_number_update")) {
            // A negative network state stops the upload before any request is made, and the error
            // screen is shown only when the host is SelfieVerificationActivity.
            if (SamsungSureUtils.checkNetworkState() < 0) {
                if (activity instanceof SelfieVerificationActivity)
                    ((SelfieVerificationActivity) activity).showError(new ErrorEvent(), false);
                suggestionText.setText(R.string.CONNECTION_RETRY_TITLE);
                showRetryState();
                return;
            }
            submitSelfieFile(imageFile);
        } else {
            // For example, a stored URL of "" or "ab" fails the length check, so loan details are
            // fetched again instead of uploading.
            String imageUrl = SurePreferences.getInstance().getImageUrl();
            if (imageUrl != null && imageUrl.length() > 2)
                uploadAddressDoc(imageUrl, imageFile, "address_doc.jpg");
            else {
                fetchLoanDetails();
            }
        }
    }

    /**
     * The request runs on the IO scheduler. Errors are only logged under "ImageURL", and nothing
     * on this screen changes as a result.
     */
    public final void fetchLoanDetails() {
        ApiService.getInstance().fetchImage(SurePreferences.getInstance().getLoanRegInfo().deviceResponse().loanid())
                .subscribeOn(IoScheduler.get())
                .subscribe(SelfieCameraFragment::onModelLoaded, SelfieCameraFragment::logImageError);
    }

    public static void onModelLoaded(ImageModel imageModel) {
    }

    public static void logImageError(Throwable e) {
        Logger.debug("ImageURL", e.getMessage());
    }

    public final void showRetryState() {
        // Only capture, switch and retry controls are touched here; Next keeps whatever visibility
        // the caller left it with.
        cameraSwitch.setVisibility(View.GONE);
        captureImage.setVisibility(View.GONE);
        suggestionText.setTextColor(ContextCompat.getColor(activity, R.color.carmine));
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setEnabled(true);
        if (flow.equalsIgnoreCase("estore"))
            estoreLayout.setVisibility(View.VISIBLE);

    }

    private void showRetryDialog() {
        LicenseManager.getInstance(activity).callHelpline();
    }

    private void onEstoreClick(View view) {
        LicenseManager.getInstance(activity).callHelpline();
    }

    public final void incrementFailCount() {
        // This is the same counter that onNextClick compares against 5.
        int value = SurePreferences.getInstance().getSelfieAttempts();
        SurePreferences.getInstance().setSelfieAttempts(value + 1);
    }

    /**
     * The observer is attached on the first call, or after the upload starts whenever none is
     * attached. Later calls skip while an upload is still in progress.
     */
    public final void uploadAddressDoc(String url, File file, String fileName) {
        AnalyticsTracker2.dismissProgress(activity);
        Logger.debug(TAG, "To be used" + url);
        // The current LiveData value tells a first call (null) apart from a repeat call; a repeat
        // call re-sends only when no upload is in progress.
        DeviceLoanState resource = selfieViewModel.getImageUpload().getValue();

        if (resource == null && getActivity() != null) {
            selfieViewModel.getImageUpload().observe(getActivity(), addressDocumentUrlState -> handleAddressUploadState(addressDocumentUrlState));
            selfieViewModel.uploadImage(url, file, fileName);
        } else if (resource != null && resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.uploadImage(url, file, fileName);
        }
        if (getActivity() != null && !selfieViewModel.getImageUpload().hasObservers()) {
            selfieViewModel.getImageUpload().observe(getActivity(), addressDocumentUrlState -> handleAddressUploadState(addressDocumentUrlState));
        }
    }

    /**
     * The request is sent unless an upload is still in progress. The observer is bound to the
     * fragment, and success hands the result to the PersonalLoanActivity host.
     */
    public final void uploadPersonalLoanSelfie(File file) {
        AnalyticsTracker2.dismissProgress(activity);
        PlResource resource = purchaseViewModel.getPurchaseState().getValue();
        if (resource == null || resource.getStatus() != Resource.Status.IN_PROGRESS) {
            purchaseViewModel.uploadPlImage(purchaseModel.purchaseId(), "AADHAAR", "SELFIE", "SELFIE_VERIFY", file);
        }
        if (!purchaseViewModel.getPurchaseState().hasObservers()) {
            purchaseViewModel.getPurchaseState().observe(lifecycleOwner, plResState -> handlePlUploadResult(plResState));
        }
    }


    private void handleAddressUploadState(DeviceLoanState addressDocumentUrlState) {
        // IDLE is treated like IN_PROGRESS, so the progress indicator appears even before a
        // request starts.
        switch (addressDocumentUrlState.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_up);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                // A failed upload also re-fetches loan details before showing the retry state.
                fetchLoanDetails();
                suggestionText.setText(R.string.fail_upload);
                showRetryState();
                break;
            case SUCCESS:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                pollVerifyStatus();
                break;
        }
    }

    private void handlePlUploadResult(PlResource plStateResource) {
        switch (plStateResource.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_up);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                Throwable error = plStateResource.getError();
                Logger.info(TAG, "Upload Pl Image: " + error);
                // Known error types each map to their own message. PlRetryException instead goes
                // to the host's error display and leaves the suggestion text as it was.
                if (error instanceof MultipleImagesException) {
                    suggestionText.setText(R.string.multiple_images_error);
                } else if (error instanceof FaceMismatchException) {
                    suggestionText.setText(R.string.face_missmatch);
                } else if (error instanceof InvalidImageException) {
                    suggestionText.setText(R.string.fail_img);
                } else if (error instanceof PlRetryException) {
                    ((PersonalLoanActivity) activity).showError(plStateResource.getError(), false);
                } else {
                    suggestionText.setText(R.string.fail_upload);
                }
                showRetryState();
                // Every upload error also asks for log collection, whatever its type.
                DialogActivity.newInstance().collectLogsIfDue();
                break;
            case SUCCESS:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                ((PersonalLoanActivity) activity).notifyPurchaseState(plStateResource.getData());
                ((PersonalLoanActivity) activity).showNachFragment();
                break;
        }
    }

    /**
     * Encodes the bitmap to JPEG in memory, then writes it to the app's private files directory.
     * Any exception is logged and null is returned.
     */
    public final File saveBitmapToFile(Bitmap originalBitmap) {
        Bitmap myBitmap = originalBitmap;
        File finalFile = null;
        FileOutputStream out = null;

        String fname = "test.jpeg";
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            byte[] data = bos.toByteArray();
            long fileSize = data.length;

            // Recompress at quality 90 once if the image is larger than 1 MB
            while (fileSize > 0) {
                // The image is re-encoded only when the encoded size is above 1024 KB, so a
                // 1,200,000-byte JPEG (about 1171 KB) is re-encoded at quality 90. A single pass
                // is made, and its result is kept even if it stays above the limit.
                if (fileSize / 1024 > 1024) {
                    bos.reset();
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                    data = bos.toByteArray();
                    fileSize = data.length;
                    break;
                } else {
                    break;
                }
            }
            // The file name is fixed, so each save overwrites the previous capture at the same
            // path.
            File file = new File(SamsungSure.getAppContext().getFilesDir() + "/" + fname);
            file.createNewFile();
            out = new FileOutputStream(file);
            // Writing from bos, not from data, still gets the right bytes, because the buffer
            // holds the quality-90 output whenever a re-encode took place.
            out.write(bos.toByteArray());
            out.close();
            finalFile = file;

        } catch (Exception e) {
            Logger.debug(TAG, e.getMessage());
        } finally {

            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return finalFile;
    }

    /**
     * Follows the same in-progress check and single-observer pattern as uploadAddressDoc. This
     * observer also carries the file name forward for the status update.
     */
    public final void uploadSelfieImage(String url, File file, String fileName) {
        AnalyticsTracker2.dismissProgress(activity);
        Logger.info(TAG, "uploading selfie ");
        DeviceLoanState resource = selfieViewModel.getImageUpload().getValue();
        if (resource == null && getActivity() != null) {
            selfieViewModel.getImageUpload().observe(getActivity(), deviceLoanStateResource -> handleSelfieUploadState(fileName, deviceLoanStateResource));
            selfieViewModel.uploadImage(url, file, fileName);
        } else if (resource != null && resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.uploadImage(url, file, fileName);
        }
        if (getActivity() != null && !selfieViewModel.getImageUpload().hasObservers()) {
            selfieViewModel.getImageUpload().observe(getActivity(), deviceLoanStateResource -> handleSelfieUploadState(fileName, deviceLoanStateResource));
        }
    }

    /**
     * On success the registration step is saved before the update request, so the step is recorded
     * even if the update later fails.
     */
    private void handleSelfieUploadState(String fileName, DeviceLoanState deviceLoanStateResource) {
        switch (deviceLoanStateResource.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_up);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                suggestionText.setText(R.string.fail_upload);
                showRetryState();
                break;
            case SUCCESS:
                SurePreferences.getInstance().setSimRegState(RegistrationStep.SELFIE_UPLOAD.getValue());
                Logger.info(TAG, "SELFIE_UPLOAD");
                updateSelfieStatus(fileName);
                break;
        }
    }

    /**
     * Third step of the mobile-number flow: reports the uploaded file name to the server using the
     * "SLFY" value.
     */
    public final void updateSelfieStatus(String fileName) {
        Logger.info(TAG, "updateSelfie ");
        AnalyticsTracker2.dismissProgress(activity);
        UrlStatusState resource = selfieViewModel.getMobileUpdate().getValue();
        if (resource == null && getActivity() != null) {
            selfieViewModel.getMobileUpdate().observe(getActivity(), urlStatusObserver -> handleSelfieUpdateState(urlStatusObserver));
            selfieViewModel.updateMobileNo(SamsungSureUtils.getUserDidOrGfeId(), loanId, true, "SLFY", fileName);
        } else if (resource != null && resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.updateMobileNo(SamsungSureUtils.getUserDidOrGfeId(), loanId, true, "SLFY", fileName);
        }
        if (getActivity() != null && !selfieViewModel.getMobileUpdate().hasObservers()) {
            selfieViewModel.getMobileUpdate().observe(getActivity(), urlStatusObserver -> handleSelfieUpdateState(urlStatusObserver));
        }
    }

    /**
     * Only the ERROR branch makes the suggestion text visible again, since onPause hides it.
     */
    private void handleSelfieUpdateState(UrlStatusState urlStatusObserver) {
        switch (urlStatusObserver.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_up);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                Throwable error = urlStatusObserver.getError();
                if (error != null)
                    Logger.info(TAG, String.valueOf(error.getMessage()));
                suggestionText.setVisibility(View.VISIBLE);
                suggestionText.setText(R.string.fail_upload);
                showRetryState();
                break;
            case SUCCESS:
                Logger.info(TAG, "Selfie upload completed");
                if (captureHandler != null) {
                    // Message 3 reschedules itself every 10 seconds and message 4 removes it at 60
                    // seconds, which gives status checks at roughly 10, 20, 30, 40 and 50 seconds
                    // before the timeout.
                    captureHandler.sendEmptyMessageDelayed(3, 10000L);
                    captureHandler.sendEmptyMessageDelayed(4, 60000L);
                }
                break;
        }
    }


    /**
     * Called from handler message 3. Each call fetches the user status again unless a fetch is
     * still in progress.
     */
    public final void checkSelfieStatus() {
        Logger.info(TAG, "Checking status");
        UrlStatusState resource = selfieViewModel.getUserStatus().getValue();

        if (resource == null && getActivity() != null) {
            selfieViewModel.getUserStatus().observe(getActivity(), stateResource -> handleSelfieState(stateResource));
            selfieViewModel.fetchUserStatus(SamsungSureUtils.getUserDidOrGfeId(), loanId, true, false);
        } else if (resource != null && resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.fetchUserStatus(SamsungSureUtils.getUserDidOrGfeId(), loanId, true, false);
        }
        if (getActivity() != null && !selfieViewModel.getUserStatus().hasObservers()) {
            selfieViewModel.getUserStatus().observe(getActivity(), stateResource -> handleSelfieState(stateResource));
        }
    }

    private void handleSelfieState(UrlStatusState status) {
        switch (status.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_verify);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_verify);
                Throwable error = status.getError();
                if (error != null)
                    Logger.info(TAG, String.valueOf(error.getMessage()));
                suggestionText.setText(R.string.fail_img);
                showRetryState();
                break;
            case SUCCESS:
                Logger.info(TAG, "user selfie state " + status.getData());
                // Only a completed selfie stops both messages, stores the verification time and
                // the final step, and closes the host activity. Any other state waits for the next
                // scheduled check.
                if (StateUtils.isSelfieDone(status.getData())) {
                    AnalyticsTracker2.setProgress(activity, false, R.string.img_verify);
                    // captureHandler is dereferenced without a null check, which relies on the
                    // polling that reaches this point having come from this handler.
                    captureHandler.removeMessages(3);
                    captureHandler.removeMessages(4);
                    SurePreferences.getInstance().setSelfieVerified(System.currentTimeMillis());
                    SurePreferences.getInstance().setSimRegState(RegistrationStep.SELFIE_DONE.getValue());
                    activity.finish();
                } else {
                    Logger.info(TAG, "still same state");
                }
                break;
        }
    }

    /**
     * First step of the mobile-number flow: asks for an upload URL, and the observer then uploads
     * the file to it.
     */
    public final void submitSelfieFile(File file) {
        UrlStatusState resource = selfieViewModel.getSelfie().getValue();

        if (resource == null && getActivity() != null) {
            // The lambda keeps the File from the call that attached it. Every save writes the same
            // path, so later uploads still read the newest image.
            selfieViewModel.getSelfie().observe(getActivity(), urlStatusState -> handleUploadState(file, urlStatusState));
            selfieViewModel.fetchSelfieUrl(SamsungSureUtils.getUserDidOrGfeId(), loanId, true, true);
        } else if (resource != null && resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.fetchSelfieUrl(SamsungSureUtils.getUserDidOrGfeId(), loanId, true, true);
        }
        if (getActivity() != null && !selfieViewModel.getSelfie().hasObservers()) {
            selfieViewModel.getSelfie().observe(getActivity(), urlStatusState -> handleUploadState(file, urlStatusState));
        }
    }

    private void handleUploadState(File file, UrlStatusState urlStatusState) {
        switch (urlStatusState.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_up);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_up);
                Throwable error = urlStatusState.getError();
                if (error != null)
                    Logger.info(TAG, String.valueOf(error.getMessage()));
                suggestionText.setText(R.string.fail_upload);
                showRetryState();
                break;
            case SUCCESS:
                AnalyticsTracker2.setProgress(activity, false, R.string.creatingloan);
                // The URL from the response becomes the upload target, and the server file name is
                // fixed as "selfie.jpg".
                uploadSelfieImage(urlStatusState.getResponse(), file, "selfie.jpg");
                break;
        }
    }

    /**
     * Starts after a successful address-document upload. The observer is bound to the fragment,
     * and its handler always moves on to the loan-status poll.
     */
    public final void pollVerifyStatus() {
        AnalyticsTracker2.dismissProgress(activity);
        DeviceLoanState resource = selfieViewModel.getUploadUrl().getValue();
        if (resource == null || resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.fetchUploadUrl(loanId, 10L);
        }
        if (!selfieViewModel.getUploadUrl().hasObservers()) {
            selfieViewModel.getUploadUrl().observe(lifecycleOwner, deviceLoanStateResource -> handleVerifyState(deviceLoanStateResource));
        }
    }

    private void handleVerifyState(DeviceLoanState deviceLoanStateResource) {
        switch (deviceLoanStateResource.getStatus()) {
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.img_verify);
                break;
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_verify);
                suggestionText.setText(R.string.fail_img);
                showRetryState();
                // A failed verification raises the attempt counter and still polls the loan
                // status, so the server state can decide what happens next.
                incrementFailCount();
                pollFetchLoanStatus();
                break;
            case SUCCESS:
                AnalyticsTracker2.setProgress(activity, false, R.string.img_verify);
                pollFetchLoanStatus();
                break;
        }
    }

    public final void pollFetchLoanStatus() {
        // The LiveData is looked up by loanId on each call, so the in-progress check and the
        // observer apply to this loan only.
        DeviceLoanState resource = selfieViewModel.getLoanDetails(loanId).getValue();
        if (resource == null || resource.getStatus() != Resource.Status.IN_PROGRESS) {
            selfieViewModel.fetchLoanDetails(loanId, false, false, true, 10L);
        }
        if (!selfieViewModel.getLoanDetails(loanId).hasObservers()) {
            selfieViewModel.getLoanDetails(loanId).observe(lifecycleOwner, deviceLoanStateResource -> handleFetchLoanState(deviceLoanStateResource));
        }
    }

    private void handleFetchLoanState(DeviceLoanState deviceLoanStateResource) {
        switch (deviceLoanStateResource.getStatus()) {
            case ERROR:
                AnalyticsTracker2.setProgress(activity, false, R.string.fetch_loan);
                suggestionText.setText(R.string.fail_img);
                showRetryState();
                break;
            case IDLE:
            case IN_PROGRESS:
                AnalyticsTracker2.setProgress(activity, true, R.string.fetch_loan);
                break;
            case SUCCESS:
                AnalyticsTracker2.setProgress(activity, false, R.string.fetch_loan);
                final LoanModel loanResponseModel = deviceLoanStateResource.getResponse().deviceResponse();
                // A null loan model only hides the progress indicator and leaves the screen as it
                // is.
                if (loanResponseModel != null) {
                    // A "selfie" registration state requires a MainActivity host, which gets the
                    // full response and moves on to the estore screen.
                    if (loanResponseModel.deviceRegState().equalsIgnoreCase("selfie")) {
                        ((MainActivity) activity).setDeviceModel(deviceLoanStateResource.getResponse());
                        ((MainActivity) activity).showEstoreFragment();
                    } else if (loanResponseModel.deviceState().equalsIgnoreCase("selfie_url")) {
                        fetchLoanDetails();
                        suggestionText.setText(R.string.fail_img);
                        showRetryState();
                    } else {
                        suggestionText.setText(R.string.fail_img);
                        showRetryState();
                    }
                }
                break;
        }
    }

    /**
     * Static, and holds the fragment only through a WeakReference, so delayed messages queued for
     * up to 60 seconds do not keep a destroyed fragment reachable.
     */
    public static class CaptureHandler extends Handler {
        public final WeakReference<SelfieCameraFragment> ownerRef;

        public CaptureHandler(SelfieCameraFragment fragment) {
            this.ownerRef = new WeakReference<>(fragment);
        }

        // 1: preview frame, 3: poll selfie status, 4: selfie verification timeout
        @Override
        public void handleMessage(Message msg) {
            Logger.info(TAG, "Handle Message");
            SelfieCameraFragment cameraFragment = ownerRef.get();
            // Messages that arrive after the fragment has been collected are dropped.
            if (cameraFragment == null) {
                return;
            }

            if (msg.what == 1) {
                // The frame is written to the static field, so message 1 never dereferences the
                // fragment itself.
                previewData = (byte[]) msg.obj;
            } else if (msg.what == 3) {
                cameraFragment.checkSelfieStatus();
                // Rescheduling here keeps the status checks repeating until a completed state or
                // the timeout removes message 3.
                sendEmptyMessageDelayed(3, 10000L);
            } else if (msg.what == 4) {
                Logger.info(TAG, "Selfie verification timeout");
                AnalyticsTracker2.dismissProgress(cameraFragment.activity);
                cameraFragment.suggestionText.setText(R.string.fail_img);
                cameraFragment.showRetryState();
                // The timeout cancels further status checks and shows the retry state, but the
                // user remains on the screen.
                cameraFragment.captureHandler.removeMessages(3);
            }
        }
    }
}
