/*
 * Robolectric tests of MainActivity's drawer and sign-in form, run against canned HTTP replies set
 * up through the AppTest base. Each test seeds App preferences or replies, starts the activity,
 * clicks drawer rows by child index, and idles the main looper so posted work runs. It then checks
 * the fragment shown, the intents started, the stored preferences and the recorded requests.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatia.android.zar.activity.App;
import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.fragment.ContactFragment;
import com.norvatia.android.zar.fragment.HomeFragment;
import com.norvatia.android.zar.fragment.SignInFragment;
import com.norvatia.android.zar.fragment.UploadAdFragment;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J7 sign in, J8 the drawer, J9 the sign-up link, J10 contact, J11 sign out. */
public class AccountTest extends AppTest {

    /**
     * Path of the sign-in call, used both to set its reply and to filter the recorded requests.
     */
    private static final String SIGN_IN = "/app/signin.json";

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    private static ViewGroup drawer(MainActivity activity) {
        return activity.findViewById(R.id.drawerView);
    }

    /**
     * Reads a row's title by its position in the drawer, so the tests depend on the row order.
     */
    private static String title(MainActivity activity, int child) {
        return ((TextView) drawer(activity).getChildAt(child).findViewById(R.id.itemTitle)).getText().toString();
    }

    /**
     * Idling runs the click's queued fragment change before the caller asserts.
     */
    private static void clickItem(MainActivity activity, int child) {
        drawer(activity).getChildAt(child).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void signIn(MainActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.user_phoneNumber)).setText(phone);
        ((EditText) activity.findViewById(R.id.userPassword)).setText(password);
        activity.findViewById(R.id.loginBtn).performClick();
    }

    @Test
    public void signInChecksFieldsRejectsWrongPairAndSignsIn() throws Exception {
        // The first attempt that reaches the server gets a 401 reply.
        answers.put(SIGN_IN, json(401, "{}"));
        MainActivity activity = startMain();
        clickItem(activity, 0);
        assertTrue(shown(activity) instanceof SignInFragment);

        // Empty fields set errors on both wrappers and are expected to send nothing, which the
        // request count below confirms.
        signIn(activity, "", "");
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.phoneWrapper)).getError());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.passwordWrapper)).getError());
        signIn(activity, "99112233", "bad");
        waitFor(() -> "Таны нэр эсвэл нууц үг буруу байна.".equals(ShadowToast.getTextOfLatestToast()));
        // Only the one bad-password attempt reached the server.
        assertEquals(1, asked.stream().filter(path -> path.startsWith(SIGN_IN)).count());
        assertFalse(app().getBoolean("isSignIn"));
        // A failed attempt stores neither the sign-in flag nor the password.
        assertFalse(app().getSharedPreferences("userInfo", 0).getAll().containsValue("bad"));

        // The reply is swapped before the second attempt; its Set-Cookie header is expected to be
        // saved verbatim.
        answers.put(SIGN_IN, json(200, "{\"text\":\"OK\"}").setHeader("Set-Cookie", "SESSION=abc; Path=/"));
        signIn(activity, "99112233", "nuuts123");
        waitFor(() -> shown(activity) instanceof UploadAdFragment);
        assertTrue(app().getBoolean("isSignIn"));
        assertEquals("99112233", app().getData("userPhoneNumber"));
        assertEquals("SESSION=abc; Path=/", app().getData("cookie"));
        // Once signed in the drawer still has three rows, but the header shows the number and the
        // last row's title has changed.
        assertEquals(3, drawer(activity).getChildCount());
        assertEquals("99112233", ((TextView) activity.findViewById(R.id.phoneNumber)).getText().toString());
        assertEquals("Гарах", title(activity, 2));
        assertFalse(app().getSharedPreferences("userInfo", 0).getAll().toString().contains("nuuts123"));
        // Index 1 is the successful request; index 0 was the rejected one.
        RecordedRequest login = requests(SIGN_IN).get(1);
        assertEquals(SIGN_IN, login.getPath());
        // The credentials are sent as a form-encoded body.
        assertEquals("username=99112233&password=nuuts123", login.getBody().readUtf8());
    }

    @Test
    public void signedOutDrawerLinksSignUpAndContactAndBackClosesItFirst() {
        MainActivity activity = startMain();
        // With no stored sign-in flag the drawer shows three rows; the first two are also checked
        // by their background colours.
        assertEquals(3, drawer(activity).getChildCount());
        assertEquals("Нэвтрэх", title(activity, 0));
        assertEquals(0xffffe00d, ((ColorDrawable) drawer(activity).getChildAt(0).getBackground()).getColor());
        assertEquals("Бүртгүүлэх", title(activity, 1));
        assertEquals(0xffff4b4c, ((ColorDrawable) drawer(activity).getChildAt(1).getBackground()).getColor());
        assertEquals("Холбоо барих", title(activity, 2));

        // The second row opens the sign-up page through an ACTION_VIEW intent rather than a
        // fragment.
        clickItem(activity, 1);
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, signUp.getAction());
        assertEquals("https://www.market.example/signup", signUp.getDataString());
        clickItem(activity, 2);
        assertTrue(shown(activity) instanceof ContactFragment);

        DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
        // Opened without animation, so the drawer is fully open before the back press.
        layout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes it and leaves the fragment in place.
        activity.onBackPressed();
        // Robolectric draws nothing, so the host settles the closing slide itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Finishes the drawer's scroller so that isDrawerOpen reports the closed state.
        layout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        assertTrue(shown(activity) instanceof ContactFragment);
        // A second back, now with the drawer closed, pops Contact back to Home.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void signedInDrawerShowsHeaderContactAndSignsOut() {
        // Seeded before startMain so the activity builds the signed-in drawer from the start.
        app().saveBoolean("isSignIn", true);
        app().saveData("userPhoneNumber", "88001122");
        MainActivity activity = startMain();
        assertEquals(3, drawer(activity).getChildCount());
        assertEquals("8", ((TextView) activity.findViewById(R.id.userPro)).getText().toString());
        assertEquals("Холбоо барих", title(activity, 1));
        clickItem(activity, 1);
        assertTrue(shown(activity) instanceof ContactFragment);

        // The third row signs out: it clears the flag, finishes this activity and starts a new
        // one.
        clickItem(activity, 2);
        assertFalse(app().getBoolean("isSignIn"));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // An activity built from that restart intent shows the signed-out drawer, with no userPro
        // view.
        MainActivity signedOut = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals(3, drawer(signedOut).getChildCount());
        assertNull(signedOut.findViewById(R.id.userPro));
        assertEquals("Нэвтрэх", title(signedOut, 0));
    }
}
