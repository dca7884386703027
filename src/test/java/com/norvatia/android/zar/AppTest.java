package com.norvatia.android.zar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvatia.android.zar.activity.MainActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric against a server on baseUrl's port that answers each path (with
 * its query) from {@link #answers}; the categories are answered unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public static final String CATS = "["
            + "{\"id\":2,\"name\":\"Электроник\",\"parentId\":0,\"level\":1,\"ordering\":2},"
            + "{\"id\":1,\"name\":\"Авто\",\"parentId\":0,\"level\":1,\"ordering\":1},"
            + "{\"id\":11,\"name\":\"Машин\",\"parentId\":1,\"level\":2,\"ordering\":1},"
            + "{\"id\":111,\"name\":\"Суудлын\",\"parentId\":11,\"level\":3,\"ordering\":1},"
            + "{\"id\":3,\"name\":\"Ажил\",\"parentId\":0,\"level\":1,\"ordering\":3}]";

    protected final MockWebServer server = new MockWebServer();
    protected final Map<String, MockResponse> answers = new ConcurrentHashMap<>();

    @Before
    public void startServer() throws Exception {
        answers.put("/app/cats.json", json(200, CATS));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start(8080);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    public static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Starts the launcher activity and waits until the home categories are shown. */
    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.category_recycler) == null
                || ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.category_recycler))
                        .getChildCount() > 0);
        return activity;
    }

    /** Runs the main looper until the condition holds, for five seconds at the most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
