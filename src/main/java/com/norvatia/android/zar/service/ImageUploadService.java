/*
 * Runs image uploads inside an Android service. Each start command carries a list of jobs, and
 * each job is first compressed to a new file and then posted as a multipart form to its target
 * URL. Jobs run one at a time on a single worker thread, in the order they arrive. Status and
 * progress changes are posted to the main thread, where the binder hands the job to every
 * registered listener. Bound clients are counted so the service can stop itself once none remain
 * and no jobs wait.
 */
package com.norvatia.android.zar.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.norvatia.android.core.ProgressRequestBody;
import com.norvatia.android.zar.activity.App;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ImageUploadService extends Service {
	public static final int COMMAND_UPLOAD_IMAGE = 100;
	private static final int RESULT_UPLOAD_STATUS = 200;
	private OkHttpClient okHttpClient;

	private final BlockingQueue<Runnable> pendingQueue = new LinkedBlockingQueue<>();
	/**
	 * One core thread and one max thread with an unbounded queue, so tasks run strictly one after
	 * another in submission order and extra tasks wait in pendingQueue instead of being rejected.
	 */
	private final ThreadPoolExecutor executorService = new ThreadPoolExecutor(1,
			1, 0, TimeUnit.MILLISECONDS, pendingQueue);
	private final ImageUploadBinder binder = new ImageUploadBinder();

	/**
	 * Worker threads send their messages here, so listeners are always called on the main thread.
	 */
	private final Handler mainThreadHandler = new Handler(
			Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == RESULT_UPLOAD_STATUS) {
				binder.notifyToAll((Job) msg.obj);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
        okHttpClient = ((App) getApplication()).okHttpClient();
    }

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		binder.boundCount.incrementAndGet();
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
        // Stops only when this was the last bound client and no task waits in the queue; returning
        // false means later binds go through onBind, not onRebind.
        int remains = binder.boundCount.decrementAndGet();
		if (pendingQueue.isEmpty() && remains == 0) {
			stopSelf();
		}
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system passes a null intent when it restarts a sticky service, so there is nothing
		// to enqueue.
		if (intent == null) {
			return START_STICKY;
		}
		int command = intent.getIntExtra("command", -1);
		if (command == COMMAND_UPLOAD_IMAGE) {
			// Expects a "jobs" list of parcelled Job objects; each one becomes its own UploadTask
			// on the single worker.
			ArrayList<Job> jobs = intent.getParcelableArrayListExtra("jobs");
			for (Job job : jobs) {
				executorService.execute(new UploadTask(job));
			}
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		executorService.shutdown();
		super.onDestroy();
	}

	public interface Listener {
		void onUploadStatusChanged(Job job);
	}

	public class ImageUploadBinder extends Binder {
		private final AtomicInteger boundCount = new AtomicInteger(0);
		private final Collection<Listener> listeners = new HashSet<>();

		public void addListener(Listener listener) {
			this.listeners.add(listener);
		}

		public void removeListener(Listener listener) {
			listeners.remove(listener);
		}

		/**
		 * Each listener gets the same Job object; an exception from one listener is swallowed so
		 * the others are still notified.
		 */
		private void notifyToAll(Job job) {
			for (Listener l : listeners) {
				try {
					l.onUploadStatusChanged(job);
				} catch (Exception e) {
					// don't care about errors here
				}
			}
		}
	}

	public enum JobStatus implements Parcelable {
		QUEUED, RESIZING, UPLOADING, DONE, RESIZE_ERROR, UPLOAD_ERROR;

		public static final Parcelable.Creator<JobStatus> CREATOR = new Parcelable.Creator<JobStatus>() {
			@Override
			public JobStatus createFromParcel(Parcel source) {
				// Restores a status by its ordinal, so the order of the constants must match on
				// both sides.
				return JobStatus.values()[source.readInt()];
			}

			@Override
			public JobStatus[] newArray(int size) {
				return new JobStatus[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {

		}
	}

	public static class Job implements Parcelable {
		private final String targetUrl;
		private final Uri sourcePath;
		private final int id;
		private JobStatus status;

		/**
		 * Filled in by the worker during upload; these fields are not written to the parcel, so a
		 * parcelled copy starts with zeros.
		 */
		private int progress;
		private long totalSize;
		private long uploadedSize;

		public Job(int id, String targetUrl, Uri sourcePath) {
			this.id = id;
			this.targetUrl = targetUrl;
			this.sourcePath = sourcePath;
			this.status = JobStatus.QUEUED;
		}

		/**
		 * Reads the fields in the same order writeToParcel writes them: id, URL, URI, then the
		 * status ordinal.
		 */
		public Job(Parcel in) {
			this.id = in.readInt();
			this.targetUrl = in.readString();
			this.sourcePath = in.readParcelable(Uri.class.getClassLoader());
			this.status = JobStatus.values()[in.readInt()];
		}

		public int getId() {
			return id;
		}

		public String getTargetUrl() {
			return targetUrl;
		}

		public Uri getSourcePath() {
			return sourcePath;
		}

		public JobStatus getStatus() {
			return status;
		}

		public void setStatus(JobStatus s) {
			this.status = s;
		}

		public int getProgress() {
			return progress;
		}

		public void setProgress(int progress) {
			this.progress = progress;
		}

		public long getTotalSize() {
			return totalSize;
		}

		public void setTotalSize(long totalSize) {
			this.totalSize = totalSize;
		}

		public long getUploadedSize() {
			return uploadedSize;
		}

		public void setUploadedSize(long uploadedSize) {
			this.uploadedSize = uploadedSize;
		}

		public static final Parcelable.Creator<ImageUploadService.Job> CREATOR = new Parcelable.Creator<ImageUploadService.Job>() {
			@Override
			public ImageUploadService.Job createFromParcel(Parcel source) {
				return new ImageUploadService.Job(source);
			}

			@Override
			public ImageUploadService.Job[] newArray(int size) {
				return new ImageUploadService.Job[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(this.id);
			dest.writeString(this.targetUrl);
			dest.writeParcelable(this.sourcePath, flags);
			dest.writeInt(this.status.ordinal());
		}
	}

	/**
	 * Runs one job on the worker thread and also receives byte progress from the wrapped request
	 * body.
	 */
	private class UploadTask implements Runnable, ProgressRequestBody.Listener {
		private final ImageUploadService.Job job;
		private File file;

		private UploadTask(ImageUploadService.Job job) {
			this.job = job;
		}

		@Override
		public void run() {
			// Any Throwable during compression ends the job as RESIZE_ERROR with one final status
			// message, and no upload is tried.
			try {
				job.setStatus(JobStatus.RESIZING);
				resize();
			} catch (Throwable e) {
				Log.e("ImageUploadService",
						"resize error: " + job.getSourcePath(), e);
				job.setStatus(JobStatus.RESIZE_ERROR);
				sendUploadStatus();
				return;
			}
			job.setStatus(JobStatus.UPLOADING);

			// Either outcome of the upload is reported once at the end, after any progress
			// messages.
			try {
				upload();
				job.setStatus(JobStatus.DONE);
            } catch (Exception e) {
                Log.e("ImageUploadService", "upload error: " + job.getSourcePath(), e);
				job.setStatus(JobStatus.UPLOAD_ERROR);
            }
			sendUploadStatus();
		}

		void resize() throws IOException {
			// The URI's path part is used directly as a local file path.
			File originalFile = new File(job.getSourcePath().getPath());
			// Compressor writes a compressed copy, and that copy, not the original, is stored in
			// file for upload().
			file = new Compressor(ImageUploadService.this).compressToFile(
					originalFile).getAbsoluteFile();
		}

		void upload() throws IOException {
			String filename = file.getName();
			// The MIME type comes from the compressed file's extension, e.g. "a.jpg" gives
			// "image/jpeg".
			MediaType mediaType = MediaType.parse(getMimeType(filename));

			RequestBody requestBody = new MultipartBody.Builder().setType(
					MultipartBody.FORM).addFormDataPart("main", "false")
					.addFormDataPart("file", filename,
							RequestBody.create(mediaType, file)).build();
			// This is the size of the whole multipart body, boundaries and part headers included,
			// not just the image bytes.
			job.setTotalSize(requestBody.contentLength());

			Request request = new Request.Builder().url(job.getTargetUrl())
					.post(new ProgressRequestBody(requestBody, this)).build();

			// The call blocks the worker thread. The response is closed to free the connection,
			// and any status outside 200–299 becomes an IOException, so the job ends as
			// UPLOAD_ERROR.
			Response res = okHttpClient.newCall(request).execute();
			res.close();
			if (!res.isSuccessful()) {
				throw new IOException("Unexpected code " + res);
			}
		}

		@Override
		public void onProgress(int progress, long uploadedSize) {
			job.setProgress(progress);
			job.setUploadedSize(uploadedSize);
			sendUploadStatus();
		}

		/**
		 * Posts the live Job object, not a snapshot, to the main-thread handler.
		 */
		private void sendUploadStatus() {
			Message msg = mainThreadHandler
					.obtainMessage(RESULT_UPLOAD_STATUS, job);
			mainThreadHandler.sendMessage(msg);
		}

		private String getMimeType(String path) {
			String extension = MimeTypeMap.getFileExtensionFromUrl(path);
			String type = null;
			// The result is null when the name has no known extension.
			if (extension != null) {
				type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						extension);
			}
			return type;
		}
	}
}
