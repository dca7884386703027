// Stand-in for the EasyImage library (com.github.jkwiecien:EasyImage), which is not available
// from Maven Central. Starts the camera / gallery from a support Fragment and turns the result
// into a File in the app's cache dir (cacheDir/EasyImage/).
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class EasyImage {

    public enum ImageSource { CAMERA, GALLERY }

    /** Request codes (16-bit, as support Fragments require) used with startActivityForResult. */
    public static final int REQ_PICK_PICTURE_FROM_GALLERY = 7458;
    public static final int REQ_TAKE_PICTURE = 7459;

    private static final String TAG = "EasyImage";
    private static final String PREFS = "pl.aprilapps.easyphotopicker";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String KEY_TYPE = "type";

    private EasyImage() {
    }

    public static void openGallery(Fragment fragment, int type) {
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        prefs(activity).edit().putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(fragment, intent, REQ_PICK_PICTURE_FROM_GALLERY);
    }

    public static void openCamera(Fragment fragment, int type) {
        Activity activity = fragment.getActivity();
        if (activity == null) return;
        File file;
        try {
            file = newFile(activity, "jpg");
        } catch (IOException e) {
            // The library reports such a failure through its callback's error method; this stub
            // only logs it, so the caller gets no call at all.
            Log.e(TAG, "Cannot create camera file", e);
            return;
        }
        prefs(activity).edit()
                .putString(KEY_CAMERA_FILE, file.getAbsolutePath())
                .putInt(KEY_TYPE, type)
                .commit();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        start(fragment, intent, REQ_TAKE_PICTURE);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, DefaultCallback callback) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY && requestCode != REQ_TAKE_PICTURE) return;
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);

        if (requestCode == REQ_TAKE_PICTURE) {
            String path = prefs.getString(KEY_CAMERA_FILE, null);
            prefs.edit().remove(KEY_CAMERA_FILE).commit();
            if (path == null) return;
            File file = new File(path);
            if (resultCode != Activity.RESULT_OK) {
                // Cancelled: drop the empty placeholder file.
                if (file.length() == 0) file.delete();
                return;
            }
            callback.onImagePicked(file, ImageSource.CAMERA, type);
            return;
        }

        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri uri = data.getData();
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        try {
            file = newFile(activity, extension(activity, uri));
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("No stream for " + uri);
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            out.close();
            out = null;
        } catch (IOException e) {
            // As with the camera file, a failed copy is only logged here, where the library would
            // hand the error to the callback.
            Log.e(TAG, "Cannot copy picked image " + uri, e);
            if (file != null) file.delete();
            return;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
        callback.onImagePicked(file, ImageSource.GALLERY, type);
    }

    private static void start(Fragment fragment, Intent intent, int requestCode) {
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "No activity for " + intent.getAction(), e);
        }
    }

    /** File extension for the picked content's MIME type, "jpg" if unknown. */
    private static String extension(Context context, Uri uri) {
        try {
            String mime = context.getContentResolver().getType(uri);
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (ext != null && ext.length() > 0) return ext;
        } catch (RuntimeException ignored) {
            // some providers throw for unknown URIs; the type is only used for the file name
        }
        return "jpg";
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Creates a new empty file cacheDir/EasyImage/<time>.<ext>, never reusing an existing one. */
    private static File newFile(Context context, String ext) throws IOException {
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        long stamp = System.currentTimeMillis();
        File file;
        while (!(file = new File(dir, stamp + "." + ext)).createNewFile()) stamp++;
        return file;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
