package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.Room;

import com.google.gson.GsonBuilder;
import com.samsung.android.samsungsure.data.repository.local.roomdb.SSureDatabase;
import com.samsung.android.samsungsure.data.repository.remote.Request.APIRequest;
import com.samsung.android.samsungsure.domain.model.DeviceHeaderModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The data layer as the repositories join it: Retrofit with the app's Gson (ModelAdapterFactory)
 * and call adapter, the mappers, the reactive chain on the app's schedulers, and the database.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private static final String DEVICE = "{\"loanId\":\" L1 \",\"deviceState\":\"LOCKED\",\"nachStatus\":\"ACTIVE\","
            + "\"paymentModes\":[\"UPI\"],\"otpRequired\":true,\"emiAmount\":\"2500\","
            + "\"emiSchedule\":[{\"emiId\":\"E1\",\"emiDay\":\"2024-05-05\",\"amount\":2500,\"pending\":true}],"
            + "\"chargeSchedule\":[{\"type\":\"LATE\",\"dueDate\":\"2024-04-05\",\"amount\":150,\"pending\":true},"
            + "{\"type\":\"LATE\",\"dueDate\":\"2024-03-05\",\"amount\":150,\"pending\":false}],"
            + "\"addonDetails\":[{\"Name\":\"Care\",\"price\":999}]}";

    private final Map<String, String[]> answers = new HashMap<>();
    private HttpServer server;
    private APIRequest api;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String[] answer = answers.get(exchange.getRequestURI().getPath());
            byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls()
                        .registerTypeAdapterFactory(BaseTypeAdapterFactory.create()).create()))
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build()
                .create(APIRequest.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Subscribes on io, observes on the main thread, and runs the main looper until the chain ends;
     * returns the value or the error, checking it arrived on the main thread.
     */
    private static Object deliver(Single<?> chain) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        chain.subscribeOn(IoScheduler.io()).observeOn(MainThreadScheduler.mainThread()).subscribe(value -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            result.set(value);
        }, error -> {
            assertEquals(Looper.getMainLooper(), Looper.myLooper());
            result.set(error);
        });
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void deviceAnswerIsMappedIntoHeaderModelOnTheMainThread() throws Exception {
        answers.put("/v2/devices/L1", new String[]{"200", DEVICE});
        DeviceHeaderModel model = (DeviceHeaderModel) deliver(api.getInitialResponse("L1", true).map(new DeviceResponseMapper()));
        // headertime is the answer's HTTP Date header
        DateTimeFormatter.RFC_1123_DATE_TIME.parse(model.headertime());
        assertEquals("L1", model.deviceResponse().loanid());
        assertEquals("LOCKED", model.deviceResponse().deviceState());
        assertEquals("E1", model.deviceResponse().emiSchedule().get(0).emiId());
        assertEquals(1, model.deviceResponse().chargeSchedule().size());
        assertEquals("2024-04-05", model.deviceResponse().chargeSchedule().get(0).dueDate());
        assertEquals(999, model.deviceResponse().addonDetails().get(0).price());

        // the requested loan fills a loan id the answer leaves out
        answers.put("/v2/devices/L9", new String[]{"200", DEVICE.replace("\" L1 \"", "\"\"")});
        model = (DeviceHeaderModel) deliver(api.getInitialResponse("L9", true).map(new DeviceHeaderMapper("L9")));
        assertEquals("L9", model.deviceResponse().loanid());
    }

    @Test
    public void failuresArriveAsErrorsAndOnlyRetryableOnesAreRetried() throws Exception {
        // an answer without a required field fails the chain
        answers.put("/v2/devices/L2", new String[]{"200", DEVICE.replace("\"deviceState\":\"LOCKED\",", "")});
        Object error = deliver(api.getInitialResponse("L2", true).map(new DeviceResponseMapper()));
        assertEquals("Null deviceState", ((NullPointerException) error).getMessage());

        // a body call outside 2xx raises an HttpStatusException holding the error body
        answers.put("/actualtime.cgi", new String[]{"503", "{\"code\":503001}"});
        error = deliver(api.getServerTime());
        assertEquals("{\"code\":503001}", ((HttpStatusException) error).response().errorBody().string());

        // transient errors are retried while the predicate allows, others are delivered at once
        AtomicInteger attempts = new AtomicInteger();
        ApiObservable<String> call = ApiObservable.create(callback -> {
            if (attempts.incrementAndGet() < 3) {
                callback.onError(new ConnectionTimeoutException("timeout"));
            } else {
                callback.onError(new InvalidScheduleException("bad"));
            }
        });
        error = deliver(call.retry((attempt, e) -> attempt <= 2 && e instanceof RetryableException));
        assertEquals(3, attempts.get());
        assertEquals("bad", ((InvalidScheduleException) error).getMessage());
    }

    @Test
    public void databaseCreatesItsTableAndRejectsAnotherSchema() {
        SSureDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SSureDatabase.class, "ssure.db")
                .allowMainThreadQueries().build();
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO deviceregistered VALUES (?,?,?,?,?,?,?,?,?,?)",
                new Object[]{"L1", "9000000000", 1, "3", "5", "2024-01-05", "2024-12-05", 12, 8, 30000});
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT remainingEMI FROM deviceregistered")) {
            assertTrue(c.moveToFirst());
            assertEquals(8, c.getInt(0));
        }
        db.close();

        // a database file whose table lacks a column fails validation when Room opens it
        File file = RuntimeEnvironment.getApplication().getDatabasePath("old.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE deviceregistered (id TEXT NOT NULL PRIMARY KEY, mobno TEXT NOT NULL)");
        old.close();
        SSureDatabase stale = Room.databaseBuilder(RuntimeEnvironment.getApplication(), SSureDatabase.class, "old.db")
                .allowMainThreadQueries().build();
        try {
            stale.getOpenHelper().getWritableDatabase();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("Migration didn't properly handle deviceregistered"));
        }
    }
}
