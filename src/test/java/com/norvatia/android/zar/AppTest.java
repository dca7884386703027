package com.norvatia.android.zar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.norvatia.android.zar.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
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
    protected final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        answers.put("/app/cats.json", json(200, CATS));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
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

    /** An ad as the server sends it, with the given number of photos. */
    public static String ad(long id, String name, int photos) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < photos; i++) {
            list.append(i > 0 ? "," : "").append("{\"path\":\"http://localhost:8080/images/").append(id)
                    .append('-').append(i).append(".png\",\"width\":\"30\",\"height\":\"20\"}");
        }
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"price\":\"" + id + "000\",\"phone\":\"99001122\","
                + "\"text\":\"<b>Text " + id + "</b>\",\"dateSince\":\"2026-12-0" + id % 10 + "\",\"photos\":[" + list + "]}";
    }

    public static MockResponse page(String... ads) {
        return json(200, "{\"result\":[" + String.join(",", ads) + "]}");
    }

    /** Takes every request the server has had and keeps those for the path. */
    protected List<RecordedRequest> requests(String path) throws Exception {
        List<RecordedRequest> found = new ArrayList<>();
        for (int i = server.getRequestCount(); i > 0; i--) {
            RecordedRequest request = server.takeRequest();
            if (request.getPath().equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    /** A page of ads 1 to count without photos, more than the screen holds. */
    public static MockResponse many(int count, String name) {
        String[] ads = new String[count];
        for (int i = 0; i < count; i++) {
            ads[i] = ad(i + 1, name + " " + (i + 1), 0);
        }
        return page(ads);
    }

    /** Scrolls the list from end to end, so that its paging looks again, until the condition holds. */
    public static void scrollUntil(RecyclerView list, BooleanSupplier condition) {
        waitFor(() -> {
            int last = list.getAdapter().getItemCount() - 1;
            list.scrollToPosition(list.findViewHolderForAdapterPosition(0) != null ? last : 0);
            return condition.getAsBoolean();
        });
    }

    /** Starts the launcher activity and waits until the home categories are shown. */
    protected MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> list(activity, R.id.category_recycler).getChildCount() > 0);
        return activity;
    }

    public static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** Taps the row at the position once the list has laid it out. */
    public static void tap(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
