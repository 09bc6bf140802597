package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Small replacement of Luban (image compression): off the main thread, scales a picture to at most 1280 px a side and writes a JPEG into the cache dir. */
public class Luban {
	public static final int THIRD_GEAR = 3;
	private final Context context;
	private File file;
	private OnCompressListener listener;

	private Luban(Context context) {
		this.context = context;
	}

	public static Luban get(Context context) {
		return new Luban(context);
	}

	public Luban load(File file) {
		this.file = file;
		return this;
	}

	/** Only THIRD_GEAR is made: at most 1280 px, JPEG quality 60. */
	public Luban putGear(int gear) {
		return this;
	}

	public Luban setCompressListener(OnCompressListener listener) {
		this.listener = listener;
		return this;
	}

	/** Hands the new file to the listener on the main thread; a failure is only logged. */
	public void launch() {
		new Thread(() -> {
			try {
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getPath(), o);
				o.inSampleSize = 1;
				while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
				o.inJustDecodeBounds = false;
				Bitmap b = BitmapFactory.decodeFile(file.getPath(), o);
				File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
				try (OutputStream s = new FileOutputStream(out)) {
					b.compress(Bitmap.CompressFormat.JPEG, 60, s);
				}
				new Handler(Looper.getMainLooper()).post(() -> {
					if (listener != null) listener.onSuccess(out);
				});
			} catch (Exception e) {
				Log.w("Luban", "compression failed", e);
			}
		}).start();
	}
}
