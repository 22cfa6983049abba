/*
 * Reads and writes files on external storage under the fixed root /sdcard/. It checks whether
 * storage is mounted and whether files exist, reads whole files into byte arrays, creates
 * directories, and saves bitmaps as JPEG. A cache under SDCARD_ROOT + APP_DATA_DIR stores each
 * entry under StringHashUtil.hashHex of its name; saveFile, readCacheFile and cacheFileExists must
 * all use that same mapping. Read errors are rethrown unchecked through sneakyThrow.
 */
package com.galvenix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class StorageUtils {

	/**
	 * Paths are built by plain concatenation, so each directory constant must end with "/".
	 */
	public static String SDCARD_ROOT = "/sdcard/";
	public static String APP_DATA_DIR = "Android/data/com.galvenix.jzb/";
	public static String IMAGE_DIR = "YMImage/";

	public static boolean isSdcardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns false whenever storage is not mounted, whatever the path.
	 */
	public static boolean isFileExists(final String __fileName) {
		if (!isSdcardMounted()) {
			return false;
		} else {
			File f = new File(__fileName);
			return f.exists();
		}
	}

	/**
	 * Reads the file in 1024-byte chunks into a growing buffer. A missing file returns null; an
	 * IOException is rethrown unchecked. The explicit close and closeQuietly both run on success,
	 * and the second close has no further effect.
	 */
	public static byte[] readFileBytes(final String __fileName) {
		File file = new File(__fileName);
		if (file.exists()) {
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				ByteArrayBuffer baf = new ByteArrayBuffer(1024);
				int read_size = 0;
				byte[] buff = new byte[1024];
				while ((read_size = is.read(buff)) != -1) {
					baf.append(buff, 0, read_size);
				}
				is.close();
				return baf.toByteArray();
			} catch (IOException e) {
				throw sneakyThrow(e);
			} finally {
				closeQuietly(is);
			}

		}
		return null;
	}

	/**
	 * mkdir creates only the last path component and returns false, unnoticed here, when
	 * /sdcard/Android/data is missing.
	 */
	public static void createAppDir(Context context) {
		final File dir = new File(SDCARD_ROOT + APP_DATA_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
	}

	public static void createImageDir(Context context) {
		final File dir = new File(SDCARD_ROOT + IMAGE_DIR);
		if (!dir.exists()) {
			dir.mkdir();
		}
	}

	public static void createDir(String dirpath) {
		final File dir = new File(dirpath);
		if (!dir.exists()) {
			dir.mkdir();
		}
	}

	/**
	 * Hashing turns any name, such as a URL, into a valid file name. The app directory must exist,
	 * or opening the stream throws FileNotFoundException.
	 */
	public static void saveFile(String fname, byte[] content)
			throws IOException {
		String name = StringHashUtil.hashHex(fname);
		writeFileInDir(SDCARD_ROOT + APP_DATA_DIR, name, content);
	}

	public static byte[] readCacheFile(String fname) {
		String name = StringHashUtil.hashHex(fname);
		return readFileInDir(SDCARD_ROOT + APP_DATA_DIR, name);
	}

	public static byte[] readFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				ByteArrayBuffer baf = new ByteArrayBuffer(1024);
				int read_size = 0;
				byte[] buff = new byte[1024];
				while ((read_size = is.read(buff)) != -1) {
					baf.append(buff, 0, read_size);
				}
				is.close();
				return baf.toByteArray();
			} catch (IOException e) {
				throw sneakyThrow(e);
			} finally {
				closeQuietly(is);
			}
		}
		return null;
	}

	/**
	 * dirPath must end with a separator, since fname is appended directly.
	 */
	private static byte[] readFileInDir(String dirPath, String fname) {
		File file = new File(dirPath + fname);
		if (file.exists()) {
			InputStream is = null;
			try {
				is = new FileInputStream(file);
				ByteArrayBuffer baf = new ByteArrayBuffer(1024);
				int read_size = 0;
				byte[] buff = new byte[1024];
				while ((read_size = is.read(buff)) != -1) {
					baf.append(buff, 0, read_size);
				}
				is.close();
				return baf.toByteArray();
			} catch (IOException e) {
				throw sneakyThrow(e);
			} finally {
				closeQuietly(is);
			}
		}
		return null;
	}

	private static void writeFileInDir(String dirPath, String fname,
			byte[] content) throws IOException {
		final File file = new File(dirPath + fname);
		if (!file.exists()) {
			file.createNewFile();
		}
		// Opening the stream truncates any existing file, so a save replaces the old bytes.
		FileOutputStream os = new FileOutputStream(file);
		try {
			os.write(content);
		} finally {
			os.close();
		}
	}

	/**
	 * Unlike isFileExists, this checks the path without first checking that storage is mounted.
	 */
	public static boolean cacheFileExists(String filename) {
		filename = StringHashUtil.hashHex(filename);
		String path = SDCARD_ROOT + APP_DATA_DIR + filename;
		File f = new File(path);
		return f.exists();
	}

	/**
	 * @function 将bitmap对象以JPEG格式保存到文件
	 * @throws IOException
	 */
	public static Boolean saveBitmap(String fname, Bitmap mBitmap)
			throws IOException {

		// The IOException from createNewFile propagates; a failure to open the stream returns
		// false instead.
		File f = new File(fname);
		if (!f.exists()) {
			f.createNewFile();
		}
		FileOutputStream fOut = null;
		try {
			fOut = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		// JPEG at quality 100, the format's highest quality setting.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
		try {
			fOut.flush();
			fOut.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			closeQuietly(fOut);
		}
	}

	/**
	 * A null argument is ignored; close errors are printed, not thrown.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original exception is thrown unchanged.
		// The method never returns; its RuntimeException return type lets callers write "throw
		// sneakyThrow(e)" so the compiler treats that path as ending.
		throw (T) thrown;
	}
}
