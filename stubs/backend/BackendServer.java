package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's servers (device, loan, OTP, payment, v4 loan, chat, new-user and
 * cross-sell purchase APIs), which can't be had: one small HTTP server on loopback that keeps
 * their state (devices, users, loans, OTPs, transactions, config, promotions, uploads, user status,
 * purchases) and computes each answer from it, in the JSON names of the app's AutoValue adapters.
 * Loans carry an EMI schedule computed from finance amount, tenure and start date (EMI i falls due
 * i months after the start); an unpaid EMI past its day is overdue and adds a late charge; the
 * device locks GRACE_DAYS after the first unpaid EMI (lockSchedule), and a fully paid loan has no
 * lockSchedule. A payment's transactUrl is an HTML page (the screens load it as content) whose form
 * opens /pay/{id}; that page redirects to /static/success.html, the success URL the web screens
 * watch for, ending in the transaction's status: Pending (unpaid) until a test settles it with
 * settleTransaction, then Success. Pictures under /static/ (*.png) are plain one-colour placeholders.
 * The config of device 0 asked under an x-secure x-id that no loan carries (the app's lookup by a
 * KG enrolment id it holds no API key for; not an Android id) comes without AuthCreds. The SMS
 * network's part is the sms call: the texts the app sends to the config's registration numbers
 * and the server's replies.
 * Errors are HTTPError bodies with the six-digit codes the app's repositories map.
 * Every API request must be signed as the app's ApiSignInterceptor does: x-id with x-api-sig
 * (HMAC-SHA256 of keyId, ids and 15-second step under the AuthCreds secret, 2 steps either side)
 * or x-secure (8-digit RFC 6238 TOTP of x-id as a Base32 key, 30-second steps, 10 either side;
 * characters outside the Base32 alphabet are skipped); else 401 with code 401401. Web pages (/pay, /static, /docs, /chat-bot) and presigned uploads are not signed;
 * the chat page answers 401 to a token it did not issue.
 * Tests start it in-process (start(0), then point the app at url() through the backend.url
 * property); main starts it on a given port. Seeding calls and lastOtp are for tests.
 */
public final class BackendServer {
    public static final int GRACE_DAYS = 3;
    public static final int OTP_MINUTES = 5;
    public static final int LATE_FEE_PERCENT = 2;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    static HttpServer server;
    static ExecutorService executor;
    static final List<Route> routes = new ArrayList<>();

    static final Map<String, Loan> loans = new LinkedHashMap<>();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Otp> otps = new HashMap<>();
    static final Map<String, Transaction> transactions = new LinkedHashMap<>();
    static final Map<String, String> config = new LinkedHashMap<>();
    static final List<JsonObject> promotions = new ArrayList<>();
    static final Map<String, byte[]> uploads = new HashMap<>();
    static final Map<String, Purchase> purchases = new LinkedHashMap<>();
    static final Map<String, JsonObject> captured = new LinkedHashMap<>();
    static final List<String> chatTokens = new ArrayList<>();
    static String keyId;
    static String secret;
    static String lastSignature;
    static int counter;

    private BackendServer() {
    }

    // ---------------------------------------------------------------- start, stop, test calls

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) with fresh state, and returns url().
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendServer::serve);
        server.start();
        return url();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static synchronized String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    /**
     * Forgets all state; new AuthCreds are made and the config holds its defaults.
     */
    public static synchronized void reset() {
        loans.clear();
        users.clear();
        otps.clear();
        transactions.clear();
        config.clear();
        promotions.clear();
        uploads.clear();
        purchases.clear();
        captured.clear();
        chatTokens.clear();
        counter = 0;
        lastSignature = null;
        keyId = "key-" + randomDigits(6);
        secret = randomDigits(16);
        config.put("AuthCreds", authCreds());
        config.put("DeviceRegister", "5676701");
        config.put("DeviceRegister2", "5676702");
        config.put("cash", "5676703");
        config.put("customerCareNumber", "18002000");
        config.put("customerCareEmail", "care@backend.test");
    }

    /**
     * The AuthCreds config value: Base64 key id and secret joined by "$", then a licence key.
     */
    public static synchronized String authCreds() {
        Base64.Encoder encoder = Base64.getEncoder();
        return encoder.encodeToString(keyId.getBytes(StandardCharsets.UTF_8)) + "$"
                + encoder.encodeToString(secret.getBytes(StandardCharsets.UTF_8)) + " LK" + keyId;
    }

    public static synchronized Loan addLoan(String loanId, String deviceKey, int financeAmount, int tenureMonths, LocalDate startDate) {
        Loan loan = new Loan(loanId, deviceKey, financeAmount, tenureMonths, startDate);
        loans.put(loanId, loan);
        return loan;
    }

    /**
     * A user owning the given loans (the first one primary).
     */
    public static synchronized User addUser(String uid, int did, String mobileNo, String... loanIds) {
        User user = new User(uid, did, mobileNo);
        for (String loanId : loanIds) {
            Loan loan = loans.get(loanId);
            loan.user = user;
            loan.mobileNo = mobileNo;
            loan.primary = user.loans.isEmpty();
            user.loans.add(loan);
        }
        users.put(uid, user);
        return user;
    }

    public static synchronized void setConfig(String key, String value) {
        config.put(key, value);
    }

    /**
     * A banner shown from start to end (inclusive).
     */
    public static synchronized void addPromotion(long id, String name, LocalDate start, LocalDate end) {
        JsonObject image = obj("imgPath", url() + "/static/banner" + id + ".png", "imgType", "banner");
        JsonArray images = new JsonArray();
        images.add(image);
        promotions.add(obj("Id", id, "name", name, "text", new JsonArray(), "image", images,
                "startDate", isoTime(start), "endDate", isoTime(end), "ctype", "banner", "extra", null));
    }

    /**
     * A personal-loan cross-sell offer (ctype XSellPersonalLoan) of a campaign, shown as a banner.
     */
    public static synchronized void addOffer(long id, String campaignId, String xid, int amount, LocalDate start, LocalDate end) {
        addPromotion(id, "Personal loan", start, end);
        JsonObject offer = promotions.get(promotions.size() - 1);
        offer.addProperty("ctype", "XSellPersonalLoan");
        offer.add("extra", obj("campaignID", campaignId, "xid", xid, "username", "user" + xid, "password", randomDigits(8),
                "offeredloanamount", String.valueOf(amount)));
    }

    /**
     * The OTP last issued for a loan id (device OTP), "agreement:" + loan id, or a purchase id.
     */
    public static synchronized String lastOtp(String key) {
        Otp otp = otps.get(key);
        return otp == null ? null : otp.code;
    }

    /**
     * The signing header of the last signed request: "x-api-sig" or "x-secure".
     */
    public static synchronized String lastSignature() {
        return lastSignature;
    }

    /**
     * The gateway takes a transaction's payment (a test's call): its EMIs, charges or e-mandate are
     * settled, and the payment page's redirect then carries status=Success.
     */
    public static synchronized void settleTransaction(String transactId) {
        Transaction transaction = transactions.get(transactId);
        if ("Pending".equals(transaction.status)) {
            Loan loan = transaction.loan;
            switch (transaction.type) {
                case "EMI":
                    loan.payEmis(Math.max(1, loan.overdueEmis()));
                    break;
                case "CHARGE":
                    loan.paidCharges = loan.chargedEmis().size();
                    break;
                case "DUE":
                    loan.payEmis(loan.overdueEmis());
                    loan.paidCharges = loan.chargedEmis().size();
                    break;
                case "FULL":
                    loan.payEmis(loan.tenure);
                    loan.paidCharges = loan.chargedEmis().size();
                    break;
                default:
                    loan.nachStatus = "Success";
            }
            transaction.status = "Success";
        }
    }

    /**
     * The SMS network's part (a test's call): a text sent from a phone number to a registration
     * number of the config, answered as the server answers it (null: no answer).
     * "<app> REG <code>" from a number that a loan carries records the code on the loan and answers
     * its device key as the reply's twelfth word, where the app reads it (the app then signs in
     * with the code followed by the key); from a number no loan carries, a new-user id ("OO" and 20
     * characters) in that word. "<app> MOD <uuid>" from the number that a SIM update under that
     * uuid named verifies the loan's new SIM.
     */
    public static synchronized String sms(String from, String to, String text) {
        String[] words = text.trim().split(" ");
        if (!(to.equals(config.get("DeviceRegister")) || to.equals(config.get("DeviceRegister2"))) || words.length < 3) {
            return null;
        }
        String command = words[words.length - 2];
        String value = words[words.length - 1];
        for (Loan loan : loans.values()) {
            boolean sender = sameNumber(from, loan.mobileNo);
            if ("REG".equals(command) && sender) {
                loan.regCode = value;
                if (loan.deviceKey == null) {
                    loan.deviceKey = "DK" + randomDigits(14);
                }
                return "Device registration " + value + " accepted. Your device key for this phone is " + loan.deviceKey;
            }
            if ("MOD".equals(command) && sender && loan.device != null && value.equals(str(loan.device, "deviceId"))) {
                loan.otpRequired = false;
                loan.simChange = false;
                return "SIM registered for loan " + loan.id;
            }
        }
        return "REG".equals(command) ? "No loan is linked to this number. Your new user ID: OO" + randomDigits(20) : null;
    }

    public static synchronized String transactionStatus(String transactId) {
        Transaction transaction = transactions.get(transactId);
        return transaction == null ? null : transaction.status;
    }

    public static synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    // ---------------------------------------------------------------- state

    public static final class Loan {
        public final String id;
        public String deviceKey;
        public final int financeAmount;
        public final int tenure;
        public final LocalDate startDate;
        public int paidEmis;
        /** EMIs paid after their day: each still carries its late charge. */
        public final List<Integer> paidLate = new ArrayList<>();
        public int paidCharges;
        public boolean otpRequired = true;
        public boolean primary = true;
        public boolean attached;
        public boolean contractAccepted;
        public boolean firmwareUpdateRequired;
        public String ltype = "Device";
        public String mobileNo = "";
        public String userName = "Customer";
        public String userAddress = "";
        public String deviceName = "Phone";
        public String nbfcId = "1";
        public String nbfcName = "Lender";
        public String nachStatus = "Failed";
        public String serial;
        /** The code of the registration SMS that got the device key. */
        public String regCode;
        /** A promoter code still to be confirmed on the device; null when there is none. */
        public String promoterCode;
        /** The delivered device's serial number is still to be checked on the device (flag ce_dev_scan). */
        public boolean serialScan;
        /** A new SIM was seen on the device: it is to be registered again, with an OTP. */
        public boolean simChange;
        public int userStatus;
        public User user;
        public JsonObject device;

        Loan(String id, String deviceKey, int financeAmount, int tenure, LocalDate startDate) {
            this.id = id;
            this.deviceKey = deviceKey;
            this.financeAmount = financeAmount;
            this.tenure = tenure;
            this.startDate = startDate;
        }

        JsonArray flags() {
            JsonArray flags = new JsonArray();
            if (serialScan) {
                flags.add("ce_dev_scan");
            }
            return flags;
        }

        int emi() {
            return (financeAmount + tenure - 1) / tenure;
        }

        /**
         * EMI i (from 1): the rest of the finance amount for the last one.
         */
        int emiAmount(int i) {
            return i < tenure ? emi() : financeAmount - emi() * (tenure - 1);
        }

        LocalDate emiDay(int i) {
            return startDate.plusMonths(i);
        }

        boolean closed() {
            return paidEmis >= tenure;
        }

        /**
         * Unpaid EMIs whose day has passed.
         */
        int overdueEmis() {
            int overdue = 0;
            for (int i = paidEmis + 1; i <= tenure && emiDay(i).isBefore(today()); i++) {
                overdue++;
            }
            return overdue;
        }

        /**
         * The EMIs that carry a late charge: those paid late, then those overdue now. The first
         * paidCharges of them are paid.
         */
        List<Integer> chargedEmis() {
            List<Integer> charged = new ArrayList<>(paidLate);
            for (int i = paidEmis + 1; i <= paidEmis + overdueEmis(); i++) {
                charged.add(i);
            }
            return charged;
        }

        void payEmis(int count) {
            for (int k = 0; k < count && paidEmis < tenure; k++) {
                if (emiDay(paidEmis + 1).isBefore(today())) {
                    paidLate.add(paidEmis + 1);
                }
                paidEmis++;
            }
        }

        int lateFee() {
            return Math.max(1, emi() * LATE_FEE_PERCENT / 100);
        }

        int pendingCharges() {
            return (chargedEmis().size() - paidCharges) * lateFee();
        }

        int dueAmount() {
            int due = 0;
            for (int i = paidEmis + 1; i <= paidEmis + overdueEmis(); i++) {
                due += emiAmount(i);
            }
            return due + pendingCharges();
        }

        int remainingAmount() {
            int rest = 0;
            for (int i = paidEmis + 1; i <= tenure; i++) {
                rest += emiAmount(i);
            }
            return rest + pendingCharges();
        }

        String lockSchedule() {
            return closed() ? null : isoTime(emiDay(paidEmis + 1).plusDays(GRACE_DAYS));
        }

        String deviceState() {
            if (simChange && !closed()) {
                return "simChange";
            }
            if (closed()) {
                return "Closed";
            }
            if (!today().isBefore(emiDay(paidEmis + 1).plusDays(GRACE_DAYS))) {
                return "Locked";
            }
            // An unpaid EMI past its day: the lock is still ahead (the app arms its timer).
            return overdueEmis() > 0 ? "preLocked" : "InService";
        }

        JsonObject toJson() {
            JsonArray schedule = new JsonArray();
            // Every EMI belongs to the active schedule; it stays pending until paid.
            for (int i = 1; i <= tenure; i++) {
                schedule.add(obj("emiDay", isoTime(emiDay(i)), "emiId", id + "-E" + i,
                        "pending", i > paidEmis, "active", true, "amount", emiAmount(i)));
            }
            JsonArray chargeSchedule = new JsonArray();
            List<Integer> charged = chargedEmis();
            for (int j = 0; j < charged.size(); j++) {
                int emi = charged.get(j);
                chargeSchedule.add(obj("dueDate", isoTime(emiDay(emi).plusDays(1)), "chargeId", id + "-C" + emi,
                        "pending", j >= paidCharges, "amount", lateFee(), "type", "LateFee",
                        "details", "Late payment of EMI " + emi));
            }
            JsonArray modes = new JsonArray();
            modes.add("Online");
            modes.add("Cash");
            JsonObject docs = obj("agreement", obj("url", url() + "/docs/" + id + ".pdf"));
            JsonObject bank = "Success".equals(nachStatus) ? obj("accountId", "XX" + id, "name", nbfcName + " Bank")
                    : obj("accountId", null, "name", null);
            return obj("loanId", id, "nbfcName", nbfcName, "nbfcId", nbfcId,
                    "emiReminder", closed() ? null : isoTime(emiDay(paidEmis + 1)),
                    "startDate", isoTime(startDate), "endDate", isoTime(emiDay(tenure)),
                    "totalEMI", String.valueOf(tenure), "remainingEMI", String.valueOf(tenure - paidEmis),
                    "financeAmount", String.valueOf(financeAmount), "emiAmount", String.valueOf(emi()),
                    "otpRequired", otpRequired, "mobileNo", mobileNo, "emiSchedule", schedule, "flags", flags(),
                    "chargeSchedule", chargeSchedule, "userName", userName, "userAddress", userAddress,
                    "deviceName", deviceName, "deviceImage", url() + "/static/device.png",
                    "deviceState", deviceState(), "deviceRegState", device == null ? "init" : "Registered",
                    "lockSchedule", lockSchedule(), "nachStatus", nachStatus, "bankDetails", bank,
                    "promoterCode", promoterCode, "paymentModes", modes, "docs", docs, "promoterDmsCode", null,
                    "offerIdType", null, "addonDetails", new JsonArray());
        }

        JsonObject toLoansJson() {
            return obj("id", Integer.parseInt(id), "ltype", ltype, "closed", closed(), "verified", !otpRequired,
                    "primary", primary, "nbfcId", nbfcId, "nbfcName", nbfcName);
        }
    }

    public static final class User {
        public final String uid;
        public final int did;
        public final String mobileNo;
        public final List<Loan> loans = new ArrayList<>();

        User(String uid, int did, String mobileNo) {
            this.uid = uid;
            this.did = did;
            this.mobileNo = mobileNo;
        }

        JsonObject toJson(boolean all) {
            JsonArray list = new JsonArray();
            for (Loan loan : loans) {
                if (all || loan.attached) {
                    list.add(loan.toLoansJson());
                }
            }
            return obj("uid", uid, "did", did, "loans", list);
        }
    }

    static final class Otp {
        final String code = randomDigits(6);
        final long expires = System.currentTimeMillis() + OTP_MINUTES * 60_000L;
    }

    static final class Transaction {
        final String id;
        final String pgId;
        final Loan loan;
        final String type;
        final int amount;
        final String date = isoTime(OffsetDateTime.now(ZoneOffset.UTC));
        String status = "Pending";

        Transaction(Loan loan, String type, int amount) {
            this.id = "T" + (++counter);
            this.pgId = "PG" + counter;
            this.loan = loan;
            this.type = type;
            this.amount = amount;
        }

        JsonObject toJson() {
            return obj("transactDate", date, "transactId", id, "transactionStatus", status,
                    "transactMode", "Online", "transactAmount", amount, "transactionType", type, "pgId", pgId);
        }
    }

    static final class Purchase {
        final String id = "P" + (++counter);
        final JsonObject request;
        String state = "PURCHASE_INIT";

        Purchase(JsonObject request) {
            this.request = request;
        }

        JsonObject toJson(boolean full) {
            JsonObject data = obj("campaignId", str(request, "campaignId"), "nbfcLoanId", str(request, "nbfcLoanId"),
                    "purchaseType", str(request, "purchaseType"));
            JsonObject json = obj("purchaseId", id, "purchaseState", state, "state", state, "data", data);
            if (full) {
                json.add("bank", obj("accountNumber", "XX" + id, "bankName", "Lender Bank"));
            }
            return json;
        }
    }

    // ---------------------------------------------------------------- routes

    interface Handler {
        Reply handle(Call call) throws IOException;
    }

    static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    static void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    static {
        String id = "([^/]+)";
        // Device server (RetrofitRepository, APIRequest)
        route("POST", "/v1/devices", BackendServer::registerDevice);
        route("PUT", "/v1/devices/?", BackendServer::updateDevice);
        route("GET", "/v1/payments/" + id, c -> ok(transactionsOf(c.loan(1))));
        route("GET", "/v1/payments/" + id + "/" + id, BackendServer::transaction);
        route("POST", "/v2/payments/" + id, BackendServer::createPayment);
        route("GET", "/v2/devices/" + id, c -> ok(c.loan(1).toJson()));
        route("GET", "/v2/devices/" + id + "/config", BackendServer::config);
        route("POST", "/v1/devices/" + id + "/validation", c -> issueOtp(c.loan(1).id, c.loan(1)));
        route("PUT", "/v1/devices/" + id + "/validation", c -> verifyOtp(c.loan(1).id, str(c.json(), "otpValue"), c.loan(1)));
        route("GET", "/v3/devices/" + id + "/verifications/agreement", c -> issueOtp("agreement:" + c.loan(1).id, c.loan(1)));
        route("PUT", "/v3/devices/" + id + "/verifications/agreement", c -> verifyOtp("agreement:" + c.loan(1).id, str(c.json(), "otp"), c.loan(1)));
        route("GET", "/v3/devices/" + id + "/verifications/selfie", c -> ok(obj("status", "SUCCESS",
                "faceUrlSource", url() + "/uploads/selfie/" + c.loan(1).id, "code", 200, "message", "")));
        route("GET", "/v3/devices/" + id + "/nextlogsink", c -> ok(obj("status", "SUCCESS",
                "url", url() + "/uploads/logs/" + c.loan(1).id + "-" + (++counter), "errCode", 200, "errMessage", "")));
        route("PUT", "/v3/devices/" + id + "/captureData", BackendServer::captureData);
        route("GET", "/v3/devices/" + id + "/banner", BackendServer::banners);
        route("GET", "/v4/devices/" + id + "/validate", c -> ok(obj("firmwareUpdateRequired", c.loan(1).firmwareUpdateRequired,
                "remarks", c.loan(1).firmwareUpdateRequired ? "Update the firmware" : "Firmware supported")));
        route("GET", "/v2/users/" + id, c -> ok(c.user(1).toJson(true)));
        route("POST", "/v2/users", BackendServer::findUser);
        route("PUT", "/uploads/.+", c -> {
            uploads.put(c.path, c.body);
            return new Reply(200, new byte[0], "text/plain");
        });
        // v4 loan server (MoRegisterApi, OtpRemoteRepository, INewUserApiRequest, ChatApiRequests)
        route("GET", "/v4/devices/@purchase/" + id + "/loans", BackendServer::loansOfMobile);
        route("POST", "/v4/devices/" + id + "/delivery", BackendServer::delivery);
        route("GET", "/v4/devices/" + id + "/loans/" + id + "/userstatus", BackendServer::userStatus);
        route("PUT", "/v4/devices/" + id + "/loans/" + id + "/userstatus", BackendServer::updateUserStatus);
        route("GET", "/v4/devices/" + id, c -> ok(c.userByDid(1).toJson(c.flag("all"))));
        route("GET", "/v4/devices/" + id + "/" + id, c -> ok(c.loanOf(c.userByDid(1), c.group(2)).toJson()));
        route("POST", "/v4/devices/" + id + "/" + id, BackendServer::attachLoan);
        route("POST", "/v4/token/" + id, c -> {
            chatTokens.add(randomDigits(24));
            return ok(obj("accessToken", chatTokens.get(chatTokens.size() - 1), "userId", c.group(1)));
        });
        route("POST", "/proxy/oauth2/token", c -> ok(obj("access_token", randomDigits(24), "token_type", "bearer",
                "expires_in", 3600, "scope", "loans")));
        // Cross-sell purchase server (CrossSellApi, XSellRequest)
        route("POST", "/xsell/v1/token", c -> ok(obj("token", randomDigits(24))));
        route("POST", "/xsell/v1/purchases", BackendServer::createPurchase);
        route("GET", "/xsell/v1/purchases/" + id, c -> ok(c.purchase(1).toJson(c.query.get("view") == null)));
        route("PUT", "/xsell/v1/purchases/" + id + "/(commit|cancel|signoff)", BackendServer::purchaseStep);
        route("GET", "/xsell/v1/purchases/" + id + "/agreement", BackendServer::purchaseAgreement);
        route("GET", "/xsell/v1/purchases/" + id + "/do", BackendServer::deliveryOrder);
        route("POST", "/xsell/v1/purchases/" + id + "/documents", c -> {
            Purchase purchase = c.purchase(1);
            uploads.put(c.path + "/" + (++counter), c.body);
            return ok(obj("docId", "D" + counter, "purchaseId", purchase.id, "purchaseState", purchase.state));
        });
        // Web pages
        route("GET", "/pay/" + id, BackendServer::payPage);
        route("GET", "/static/.+\\.png", c -> new Reply(200, placeholder(c.path.contains("banner") ? 0x1565C0 : 0x9E9E9E), "image/png"));
        route("GET", "/static/.+", c -> new Reply(200, ("<html><body>" + c.query.getOrDefault("status", "")
                + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html"));
        route("GET", "/chat-bot/index.html", c -> chatTokens.contains(c.query.get("token"))
                ? new Reply(200, "<html><body>Chat</body></html>".getBytes(StandardCharsets.UTF_8), "text/html")
                : error(401, 401401, "Chat token refused"));
        route("GET", "/docs/" + id + "\\.pdf", c -> new Reply(200, pdf("Loan agreement " + c.loan(1).id), "application/pdf"));
    }

    static Reply registerDevice(Call c) {
        JsonObject request = c.json();
        Loan loan = null;
        for (Loan candidate : loans.values()) {
            if (candidate.deviceKey != null && candidate.deviceKey.equals(str(request, "imei"))) {
                loan = candidate;
            }
        }
        if (loan == null) {
            return error(400, 400412, "No loan for this device");
        }
        loan.device = request;
        return ok(loan.toJson());
    }

    static Reply updateDevice(Call c) {
        JsonObject request = c.json();
        Loan loan = c.loanById(str(request, "loanId"));
        String mobile = str(request, "mobileNumber");
        if (mobile != null && !mobile.isEmpty() && !mobile.equals(loan.mobileNo)) {
            // A new number has to be confirmed by OTP again.
            loan.mobileNo = mobile;
            loan.otpRequired = true;
        }
        loan.device = request;
        return ok(loan.toJson());
    }

    static Reply config(Call c) {
        // The app's lookup by the KG enrolment id it signs with (device 0, no API key yet): an id
        // that no loan carries gets no AuthCreds, which the app reports as an invalid id. A phone
        // without an enrolment id signs with its Android id (16 hex digits) and gets them.
        String id = c.headers.getFirst("x-id");
        boolean unknownId = "0".equals(c.group(1)) && c.headers.containsKey("x-secure") && !id.matches("[0-9a-f]{16}")
                && loans.values().stream().noneMatch(loan -> id.equals(loan.deviceKey));
        JsonArray values = new JsonArray();
        for (Map.Entry<String, String> entry : config.entrySet()) {
            if (unknownId && "AuthCreds".equals(entry.getKey())) {
                continue;
            }
            values.add(obj("key", entry.getKey(), "value", entry.getValue()));
        }
        return ok(obj("configValues", values));
    }

    static Reply issueOtp(String key, Loan loan) {
        otps.put(key, new Otp());
        String mobile = loan.mobileNo;
        return ok(obj("errCode", 200, "errMessage", "OTP sent to ******"
                + mobile.substring(Math.max(0, mobile.length() - 4))));
    }

    static Reply verifyOtp(String key, String code, Loan loan) {
        Otp otp = otps.get(key);
        if (otp == null || otp.expires < System.currentTimeMillis()) {
            return error(400, 400402, "OTP expired, request a new one");
        }
        if (!otp.code.equals(code)) {
            return error(400, 400705, "Invalid OTP");
        }
        otps.remove(key);
        if (key.startsWith("agreement:")) {
            loan.contractAccepted = true;
        } else {
            loan.otpRequired = false;
            loan.simChange = false;
        }
        return ok(obj("errCode", 200, "errMessage", "Success"));
    }

    static JsonArray transactionsOf(Loan loan) {
        JsonArray list = new JsonArray();
        for (Transaction transaction : transactions.values()) {
            if (transaction.loan == loan) {
                list.add(transaction.toJson());
            }
        }
        return list;
    }

    static Reply transaction(Call c) {
        Transaction transaction = transactions.get(c.group(2));
        if (transaction == null || transaction.loan != c.loan(1)) {
            return error(404, 404, "No such transaction");
        }
        return ok(transaction.toJson());
    }

    /**
     * EMI: the overdue EMIs, or the next one when none is overdue; CHARGE: the pending charges; DUE: overdue EMIs and charges; FULL: all that
     * is left; EMENDATE: 1 to register the auto-debit mandate.
     */
    static Reply createPayment(Call c) {
        Loan loan = c.loan(1);
        String type = c.query.getOrDefault("type", "EMI").toUpperCase(Locale.ROOT);
        int amount;
        switch (type) {
            case "EMI":
                amount = 0;
                for (int i = loan.paidEmis + 1; i <= Math.min(loan.tenure, loan.paidEmis + Math.max(1, loan.overdueEmis())); i++) {
                    amount += loan.emiAmount(i);
                }
                break;
            case "CHARGE":
                amount = loan.pendingCharges();
                break;
            case "DUE":
                amount = loan.dueAmount();
                break;
            case "FULL":
                amount = loan.remainingAmount();
                break;
            case "EMENDATE":
                amount = loan.closed() ? 0 : 1;
                break;
            default:
                return error(400, 400, "Unknown payment type " + type);
        }
        if (amount <= 0) {
            return error(400, 400470, "Nothing to pay");
        }
        Transaction transaction = new Transaction(loan, type, amount);
        transactions.put(transaction.id, transaction);
        // The screens load transactUrl as HTML content: a form that takes the browser to the payment page.
        String page = "<html><body onload=\"document.forms[0].submit()\"><form method=\"get\" action=\""
                + url() + "/pay/" + transaction.id + "\"></form></body></html>";
        return ok(obj("transactId", transaction.id, "transactUrl", page,
                "transactAmount", amount, "pgId", transaction.pgId));
    }

    /**
     * The payment page: it pays nothing itself (settleTransaction does), and sends the browser to
     * the success page with the transaction's status.
     */
    static Reply payPage(Call c) {
        Transaction transaction = transactions.get(c.group(1));
        if (transaction == null) {
            return error(404, 404, "No such transaction");
        }
        Reply reply = new Reply(302, new byte[0], "text/html");
        // The screens read the outcome from the end of the success URL.
        reply.location = url() + "/static/success.html?transactId=" + transaction.id + "&status=" + transaction.status;
        return reply;
    }

    static Reply captureData(Call c) {
        captured.put(c.loan(1).id + "-" + (++counter), c.json());
        return ok(obj("status", "SUCCESS", "url", "", "errCode", 200, "errMessage", ""));
    }

    static Reply banners(Call c) {
        c.loan(1);
        JsonArray list = new JsonArray();
        for (JsonObject promotion : promotions) {
            if (!OffsetDateTime.parse(promotion.get("startDate").getAsString()).toLocalDate().isAfter(today())
                    && !OffsetDateTime.parse(promotion.get("endDate").getAsString()).toLocalDate().isBefore(today())) {
                list.add(promotion);
            }
        }
        return ok(list);
    }

    /**
     * A user found by the id the app sends: user id, mobile number, a loan's device key, or the
     * registration SMS's code followed by that key.
     */
    static Reply findUser(Call c) {
        String id = str(c.json(), "id");
        for (User user : users.values()) {
            if (user.uid.equals(id) || user.mobileNo.equals(id)) {
                return ok(user.toJson(true));
            }
            for (Loan loan : user.loans) {
                if (id != null && (id.equals(loan.deviceKey) || id.equals(loan.regCode + loan.deviceKey))) {
                    return ok(user.toJson(true));
                }
            }
        }
        return error(400, 400412, "No user for " + id);
    }

    static Reply loansOfMobile(Call c) {
        JsonArray list = new JsonArray();
        for (Loan loan : loans.values()) {
            if (loan.mobileNo.equals(c.group(1))) {
                list.add(obj("xId", "X" + loan.id, "deviceId", loan.user == null ? 0 : loan.user.did,
                        "loanId", Long.parseLong(loan.id)));
            }
        }
        return ok(list);
    }

    /**
     * The serial number must be the one on record, when there is one.
     */
    static Reply delivery(Call c) {
        Loan loan = c.loan(1);
        String serial = str(c.json(), "serial");
        if (loan.serial != null && !loan.serial.equals(serial)) {
            return error(400, 400412, "Serial number does not match");
        }
        loan.serial = serial;
        loan.serialScan = false;
        return new Reply(200, new byte[0], "application/json");
    }

    static Reply userStatus(Call c) {
        User user = c.userByDid(1);
        Loan loan = c.loanOf(user, c.group(2));
        if (c.flag("reset")) {
            loan.userStatus = 0;
        }
        // url: where the app uploads the selfie that re-registers the loan's SIM.
        return ok(obj("did", user.did, "url", url() + "/uploads/selfie/" + loan.id, "status", loan.userStatus));
    }

    static Reply updateUserStatus(Call c) {
        Loan loan = c.loanOf(c.userByDid(1), c.group(2));
        JsonObject request = c.json();
        // The app sends update MOBILE with the new number, or SLFY with the selfie's file name.
        if ("MOBILE".equalsIgnoreCase(str(request, "update"))) {
            loan.mobileNo = str(request, "value");
        }
        loan.userStatus++;
        // A selfie recorded after its image was uploaded is checked at once: SELFIE_DONE (3).
        if ("SLFY".equalsIgnoreCase(str(request, "update")) && uploads.containsKey("/uploads/selfie/" + loan.id)) {
            loan.userStatus = 3;
        }
        return new Reply(200, new byte[0], "application/json");
    }

    static Reply attachLoan(Call c) {
        Loan loan = c.loanOf(c.userByDid(1), c.group(2));
        loan.attached = true;
        return ok(obj("status", "SUCCESS", "url", "", "errCode", 200, "errMessage", ""));
    }

    /**
     * One purchase for a lender loan: a second one is refused.
     */
    static Reply createPurchase(Call c) {
        JsonObject request = c.json();
        for (Purchase purchase : purchases.values()) {
            if (!"PURCHASE_CANCEL".equals(purchase.state)
                    && String.valueOf(str(purchase.request, "nbfcLoanId")).equals(str(request, "nbfcLoanId"))) {
                return error(400, 400705, "A purchase for this loan exists");
            }
        }
        Purchase purchase = new Purchase(request);
        purchases.put(purchase.id, purchase);
        return ok(purchase.toJson(false));
    }

    /**
     * Agreement shown (and its signing OTP issued), signed off with that OTP, committed, cancelled.
     */
    static Reply purchaseStep(Call c) {
        Purchase purchase = c.purchase(1);
        String step = c.group(2);
        if ("cancel".equals(step)) {
            purchase.state = "PURCHASE_CANCEL";
        } else if ("signoff".equals(step)) {
            Otp otp = otps.get(purchase.id);
            if (otp == null || !otp.code.equals(str(c.json(), "otp"))) {
                return error(400, 400467, "Invalid signature code");
            }
            otps.remove(purchase.id);
            purchase.state = "PURCHASE_SIGN";
        } else if ("PURCHASE_SIGN".equals(purchase.state)) {
            purchase.state = "PURCHASE_COMMIT";
        } else {
            return error(400, 400470, "Purchase is " + purchase.state);
        }
        return ok(purchase.toJson(false));
    }

    static Reply purchaseAgreement(Call c) {
        Purchase purchase = c.purchase(1);
        if (c.flag("fetch")) {
            otps.put(purchase.id, new Otp());
        }
        return ok(obj("purchaseId", purchase.id, "purchaseState", purchase.state, "dataType", "HTML",
                "data", "<html><body>Loan agreement for purchase " + purchase.id + " under campaign "
                        + str(purchase.request, "campaignId") + "</body></html>", "results", new JsonArray()));
    }

    static Reply deliveryOrder(Call c) {
        Purchase purchase = c.purchase(1);
        if (!"PURCHASE_COMMIT".equals(purchase.state)) {
            return error(400, 400470, "Purchase is " + purchase.state);
        }
        return ok(obj("orderId", "O" + purchase.id, "preDOUrl", url() + "/docs/" + purchase.id + "-pre.pdf",
                "DOUrl", url() + "/docs/" + purchase.id + "-do.pdf", "loanId", str(purchase.request, "nbfcLoanId"),
                "purchaseId", purchase.id, "purchaseState", purchase.state));
    }

    // ---------------------------------------------------------------- HTTP

    static final class Call {
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        Headers headers;
        Matcher matcher;

        Call(String path, String rawQuery, byte[] body) {
            this.path = path;
            this.body = body;
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
        }

        String group(int i) {
            return decode(matcher.group(i));
        }

        boolean flag(String name) {
            return Boolean.parseBoolean(query.get(name));
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        Loan loan(int group) {
            return loanById(group(group));
        }

        Loan loanById(String id) {
            Loan loan = id == null ? null : loans.get(id);
            if (loan == null) {
                throw new Refusal(error(404, 404468, "No loan " + id));
            }
            return loan;
        }

        User user(int group) {
            User user = users.get(group(group));
            if (user == null) {
                throw new Refusal(error(404, 400412, "No user " + group(group)));
            }
            return user;
        }

        User userByDid(int group) {
            for (User user : users.values()) {
                if (String.valueOf(user.did).equals(group(group))) {
                    return user;
                }
            }
            throw new Refusal(error(404, 400412, "No device " + group(group)));
        }

        /**
         * A loan of the user, by loan id or by the loan's mobile number.
         */
        Loan loanOf(User user, String key) {
            for (Loan loan : user.loans) {
                if (loan.id.equals(key) || loan.mobileNo.equals(key)) {
                    return loan;
                }
            }
            throw new Refusal(error(404, 404468, "No loan " + key + " for this device"));
        }

        Purchase purchase(int group) {
            Purchase purchase = purchases.get(group(group));
            if (purchase == null) {
                throw new Refusal(error(404, 404, "No purchase " + group(group)));
            }
            return purchase;
        }
    }

    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        String location;

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            this.reply = reply;
        }
    }

    static Reply ok(JsonElement json) {
        return new Reply(200, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Reply error(int status, int code, String message) {
        JsonObject body = obj("timestamp", isoTime(OffsetDateTime.now(ZoneOffset.UTC)), "status", status,
                "error", message, "message", message, "path", null, "code", code);
        Reply reply = ok(body);
        return new Reply(status, reply.body, reply.contentType);
    }

    static void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(path, exchange.getRequestURI().getRawQuery(), exchange.getRequestBody().readAllBytes());
            call.headers = exchange.getRequestHeaders();
            synchronized (BackendServer.class) {
                reply = dispatch(exchange, call);
            }
        } catch (RuntimeException e) {
            reply = error(500, 500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Reply dispatch(HttpExchange exchange, Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(call.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) {
                continue;
            }
            call.matcher = matcher;
            try {
                if (!unsigned(call.path) && !signed(exchange)) {
                    return error(401, 401401, "Request signature refused");
                }
                return route.handler.handle(call);
            } catch (Refusal refusal) {
                return refusal.reply;
            } catch (IOException | IllegalStateException | com.google.gson.JsonParseException e) {
                return error(400, 400, "Bad request: " + e.getMessage());
            }
        }
        return pathKnown ? error(405, 405, "Method not allowed") : error(404, 404, "Not found");
    }

    // ---------------------------------------------------------------- signing

    static boolean unsigned(String path) {
        return path.startsWith("/pay/") || path.startsWith("/static/") || path.startsWith("/docs/")
                || path.startsWith("/uploads/") || path.startsWith("/chat-bot/");
    }

    static boolean signed(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("x-id");
        String signature = exchange.getRequestHeaders().getFirst("x-api-sig");
        String secure = exchange.getRequestHeaders().getFirst("x-secure");
        if (id == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (signature != null) {
            lastSignature = "x-api-sig";
            long step = now / 1000 / 15;
            for (long s = step - 2; s <= step + 2; s++) {
                byte[] hash = hmac("HmacSHA256", secret.getBytes(StandardCharsets.UTF_8),
                        (keyId + "\n" + id + "\n" + s).getBytes(StandardCharsets.UTF_8));
                if (MessageDigest.isEqual(hex(hash).getBytes(StandardCharsets.UTF_8), signature.trim().getBytes(StandardCharsets.UTF_8))) {
                    return true;
                }
            }
            return false;
        }
        if (secure != null) {
            lastSignature = "x-secure";
            byte[] key = base32(id);
            long step = now / 30_000;
            for (long s = step - 10; s <= step + 10; s++) {
                if (String.valueOf(totp(key, s)).equals(secure.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * RFC 6238 with HMAC-SHA1 and 8 digits.
     */
    static int totp(byte[] key, long step) {
        byte[] counter = new byte[8];
        for (int i = 7; i >= 0; i--) {
            counter[i] = (byte) step;
            step >>>= 8;
        }
        byte[] hash = hmac("HmacSHA1", key, counter);
        int offset = hash[hash.length - 1] & 0xf;
        int value = (hash[offset] & 0x7f) << 24 | (hash[offset + 1] & 0xff) << 16
                | (hash[offset + 2] & 0xff) << 8 | (hash[offset + 3] & 0xff);
        return value % 100_000_000;
    }

    /**
     * RFC 4648 Base32 of the upper-cased text; characters outside its alphabet are skipped.
     */
    static byte[] base32(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (char ch : text.toUpperCase(Locale.ROOT).toCharArray()) {
            int value = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(ch);
            if (value < 0) {
                continue;
            }
            buffer = buffer << 5 | value;
            bits += 5;
            if (bits >= 8) {
                out.write(buffer >> (bits - 8) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    static byte[] hmac(String algorithm, byte[] key, byte[] message) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(message);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject obj(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return json;
    }

    static String str(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    static String isoTime(LocalDate date) {
        return isoTime(date.atStartOfDay().atOffset(ZoneOffset.UTC));
    }

    static String isoTime(OffsetDateTime time) {
        return time.withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }

    /**
     * Two phone numbers are one when their last ten digits are (with or without the country code).
     */
    static boolean sameNumber(String a, String b) {
        String x = a.replaceAll("\\D", "");
        String y = b.replaceAll("\\D", "");
        return x.length() >= 10 && y.length() >= 10 && x.substring(x.length() - 10).equals(y.substring(y.length() - 10));
    }

    static String randomDigits(int count) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < count; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /**
     * A placeholder picture: 320 x 120 of one colour (RGB), as PNG.
     */
    static byte[] placeholder(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(320, 120, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[320 * 120];
        Arrays.fill(pixels, rgb);
        image.setRGB(0, 0, 320, 120, pixels, 0, 320);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A one-page PDF showing the text.
     */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
