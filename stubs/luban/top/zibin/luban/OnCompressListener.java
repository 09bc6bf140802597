package top.zibin.luban;

import java.io.File;

/** Replacement of Luban's listener: gets the compressed file. */
public interface OnCompressListener {
	/**
	 * Luban's listener also has onStart and onError, but this one has only onSuccess, so a failure
	 * never reaches the caller.
	 */
	void onSuccess(File file);
}
