/*
 * Tests posting an ad and the image upload service, with the host standing in for the camera, the
 * gallery and service binding. The first test fills the form, chooses a leaf category through the
 * dialog and adds three photos, then removes one. It submits against a series of answers, checking
 * that each error reaches the dialog, until the post returns the id 42. The photos then go to the
 * service, which uploads one per request. The second test drives the service directly with three
 * jobs and records, in order, each status that ends a job.
 */
package com.norvatia.android.zar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvatia.android.zar.activity.App;
import com.norvatia.android.zar.activity.MainActivity;
import com.norvatia.android.zar.fragment.SelectCategoryDialogFragment;
import com.norvatia.android.zar.fragment.UploadAdFragment;
import com.norvatia.android.zar.service.ImageUploadService;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** J12 posting an ad with photos, J13 the image upload service. */
public class UploadTest extends AppTest {

    /**
     * UPLOAD embeds 42 because the successful post answers with text "42", and the app builds the
     * upload path from that id.
     */
    private static final String POST = "/app/ad/post.json";
    private static final String UPLOAD = "/app/ad/upload/42.json";

    private static App app() {
        return (App) RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a real 40 by 30 JPEG with the JVM's ImageIO, so the app has a decodable picture in
     * its cache dir.
     */
    private static File image(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Reads the message text of the most recent dialog; callers rely on a dialog having been
     * shown.
     */
    private static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The host's part of the camera or gallery: answers the started activity with a picture. */
    private static void pick(MainActivity activity, int item, String name) throws Exception {
        // Item 0 of the chooser is the camera and item 1 the gallery. The camera request names its
        // output file in EXTRA_OUTPUT, so the picture is moved there and the result carries no
        // data. The gallery result instead points at the file through its data Uri.
        activity.findViewById(R.id.imgUploadBtn).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent result = new Intent();
        if (item == 0) {
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            image(name).renameTo(new File(output.getPath()));
        } else {
            result.setData(Uri.fromFile(image(name)));
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
    }

    /** The host's part of binding: the service's own binder answers the fragment's bindService. */
    private static ImageUploadService bindableService() {
        // Robolectric hands this binder to any bindService for the component, so the fragment gets
        // the real service's binder.
        ImageUploadService service = Robolectric.buildService(ImageUploadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), ImageUploadService.class), service.onBind(null));
        return service;
    }

    @Test
    public void postsTheAdThenUploadsEveryPhotoAndSaysDone() throws Exception {
        // The form reads the sign-in flag, phone and cookie from saved data, so they must be
        // stored before MainActivity starts.
        app().saveBoolean("isSignIn", true);
        app().saveData("userPhoneNumber", "99112233");
        app().saveData("cookie", "SESSION=abc; Path=/");
        MainActivity activity = startMain();
        activity.findViewById(R.id.addBtn).performClick();
        idle();
        UploadAdFragment form = (UploadAdFragment) shown(activity);
        assertEquals("99112233", ((EditText) activity.findViewById(R.id.userPhoneNumber)).getText().toString());

        activity.findViewById(R.id.btnSelectCategory).performClick();
        idle();
        SelectCategoryDialogFragment dialog =
                (SelectCategoryDialogFragment) form.getChildFragmentManager().findFragmentByTag("CategoryDialog");
        RecyclerView categories = dialog.getView().findViewById(R.id.ads_categories);
        assertEquals(3, categories.getAdapter().getItemCount());
        // Three taps descend from Авто to Машин to Суудлын. Choosing the leaf closes the dialog
        // and writes its name on the button.
        tap(categories, 0);
        tap(categories, 0);
        tap(categories, 0);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        assertEquals("Суудлын", ((Button) activity.findViewById(R.id.btnSelectCategory)).getText().toString());

        pick(activity, 0, "camera.jpg");
        pick(activity, 1, "first.jpg");
        pick(activity, 1, "second.jpg");
        RecyclerView photos = activity.findViewById(R.id.adImagesViewPager);
        assertEquals(3, photos.getAdapter().getItemCount());
        // Tapping a photo asks what to do with it; the negative button removes it, leaving 2.
        tap(photos, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, photos.getAdapter().getItemCount());

        // With the text and price empty, both fields show errors and nothing is posted; the single
        // post counted below is the 400 one.
        activity.findViewById(R.id.btnUploadProduct).performClick();
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.adFieldWrapper)).getError());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.adPriceWrapper)).getError());
        ((EditText) activity.findViewById(R.id.adField)).setText("Зарна");
        ((EditText) activity.findViewById(R.id.adPriceField)).setText("1500");
        idle();
        // A 400 response's JSON "text" is shown as the dialog message.
        answers.put(POST, json(400, "{\"text\":\"Үнэ буруу\"}"));
        activity.findViewById(R.id.btnUploadProduct).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && "Үнэ буруу".equals(message()));
        assertEquals(1, asked.stream().filter(POST::equals).count());

        // For an HTML body, the dialog shows the page's text ("Oops"). For a 502 with no body, the
        // message is empty.
        answers.put(POST, json(500, "<html><body><h1>Oops</h1></body></html>"));
        activity.findViewById(R.id.btnUploadProduct).performClick();
        waitFor(() -> "Oops".equals(message().trim()));
        answers.put(POST, new MockResponse().setResponseCode(502));
        activity.findViewById(R.id.btnUploadProduct).performClick();
        waitFor(() -> message().isEmpty());

        answers.put(POST, json(200, "{\"text\":\"42\"}"));
        answers.put(UPLOAD, json(200, "{\"text\":\"OK\"}"));
        // The service must be bindable before the post succeeds, since the fragment binds to it
        // for the uploads.
        ImageUploadService service = bindableService();
        idle();
        activity.findViewById(R.id.btnUploadProduct).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedService() != null);
        // Robolectric only records the start, so the test passes the recorded intent to the
        // service itself.
        service.onStartCommand(shadowOf(app()).getNextStartedService(), 0, 1);
        waitFor(() -> "Амжилттай".equals(message()));
        activity.onBackPressed();
        idle();
        // Leaving the form unbinds its one connection to the service.
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());

        List<RecordedRequest> posts = requests(POST);
        // posts.get(3) is the fourth post: after 400, 500 and 502 comes the successful one. It
        // carries the saved cookie and the category id 111, with the price sent as the number
        // 1500.0.
        assertEquals("SESSION=abc; Path=/", posts.get(3).getHeader("Cookie"));
        assertEquals("{\"categoryId\":111,\"text\":\"Зарна\",\"phoneOne\":\"99112233\",\"price\":1500.0}",
                posts.get(3).getBody().readUtf8());
        // One upload per remaining photo: 3 added minus 1 removed is 2.
        assertEquals(2, asked.stream().filter(UPLOAD::equals).count());
    }

    @Test
    public void serviceUploadsEachPhotoAsMultipartAndReportsHowEachJobEnds() throws Exception {
        answers.put("/ok.json", json(200, "{}"));
        answers.put("/fail.json", json(500, "{}"));
        ImageUploadService service = Robolectric.buildService(ImageUploadService.class).create().get();
        List<ImageUploadService.JobStatus> ends = new ArrayList<>();
        List<Integer> progress = new ArrayList<>();
        ((ImageUploadService.ImageUploadBinder) service.onBind(null)).addListener(job -> {
            progress.add(job.getProgress());
            if (job.getStatus() != ImageUploadService.JobStatus.UPLOADING && !ends.contains(job.getStatus())) {
                ends.add(job.getStatus());
            }
        });
        String base = "http://localhost:8080/";
        // Three jobs: a real file to an endpoint that succeeds, a missing file, and a real file to
        // an endpoint that fails with 500.
        ArrayList<ImageUploadService.Job> jobs = new ArrayList<>(Arrays.asList(
                new ImageUploadService.Job(7, base + "ok.json", Uri.parse(image("a.jpg").getPath())),
                new ImageUploadService.Job(7, base + "ok.json", Uri.parse("/missing.jpg")),
                new ImageUploadService.Job(7, base + "fail.json", Uri.parse(image("b.jpg").getPath()))));
        service.onStartCommand(new Intent().putExtra("command", ImageUploadService.COMMAND_UPLOAD_IMAGE).putExtra("jobs", jobs), 0, 1);
        waitFor(() -> ends.size() == 3);

        // The missing file ends in RESIZE_ERROR and makes no request, so the server sees only two
        // requests.
        assertEquals(Arrays.asList(ImageUploadService.JobStatus.DONE, ImageUploadService.JobStatus.RESIZE_ERROR,
                ImageUploadService.JobStatus.UPLOAD_ERROR), ends);
        assertTrue(progress.contains(100));
        RecordedRequest upload = server.takeRequest();
        // The first request is the upload of a.jpg, and the second, numbered 1, is the failing
        // upload of b.jpg.
        assertEquals(1, server.takeRequest().getSequenceNumber());
        String body = upload.getBody().readUtf8();
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        // Each upload is multipart form data with a "main" part and a "file" part named after the
        // picture.
        assertTrue(body.contains("name=\"main\"") && body.contains("name=\"file\"; filename=\"a.jpg\""));
    }
}
