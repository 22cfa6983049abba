/*
 * Wraps Android SharedPreferences through the EdjApp context. Each call opens the named
 * preferences file, reads or writes, and commits at once. Strings are stored as they are. Objects
 * are Java-serialized, Base64-encoded and kept as strings, and getObjectList decodes every value
 * in a file back into objects. A file read through getObjectList should therefore hold only values
 * written by putObject, since each stored value is cast to String and deserialized.
 */
package com.galvenix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvenix.app.EdjApp;

import org.apache.commons.codec.binary.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 共享参数的保存与获取   SharedPFF信息的读取与保存操作
 *  包括保存是String类型参数的 保存、读取、删除  
 * 也可以保存对象参数 list
 */
public class PrefsUtil {

	public static String getString(String filename, String key) {
		SharedPreferences settings = EdjApp.getInstance().getSharedPreferences(filename, Context.MODE_PRIVATE);
		// A missing key yields the empty string, never null, so callers cannot tell an absent key
		// from a stored empty value.
		return settings.getString(key, "");
	}

	public static void putString(String filename, String key, String value) {
		SharedPreferences settings = EdjApp.getInstance().getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit() writes synchronously before returning, so a getString right after this call
		// sees the new value.
		editor.commit();

	}

	/** Same as putString. */
	public static void save(String filename, String key, String value) {
		putString(filename, key, value);
	}

	public static void remove(String filename, String key) {
		SharedPreferences settings = EdjApp.getInstance().getSharedPreferences(filename, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.remove(key);
		editor.commit();
	}

	/**
	 * A non-empty key removes only that entry; a null or empty key clears every entry in the file.
	 */
	public static void clearKeyOrAll(String filename, String key) {
		SharedPreferences settings = EdjApp.getInstance().getSharedPreferences(filename, Context.MODE_APPEND);
		SharedPreferences.Editor editor = null;
		if (settings != null) {
			editor = settings.edit();
		}
		if (key != null && !"".equals(key)) {
			editor.remove(key);
		} else {
			editor.clear();
		}
		editor.commit();
	}

	public static void putObject(String filename, String key, Object value) {
		SharedPreferences settings = EdjApp.getInstance().getSharedPreferences(filename, Context.MODE_APPEND);
		SharedPreferences.Editor editor = null;
		if (settings != null) {
			editor = settings.edit();
		}
		if (editor != null) {
			// A null value writes nothing, so the key keeps whatever it held before; the commit
			// still runs.
			if (value != null) {
				ByteArrayOutputStream baops = new ByteArrayOutputStream();
				try {
					ObjectOutputStream oos = new ObjectOutputStream(baops);
					oos.writeObject(value);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The serialized bytes are Base64-encoded so the object fits in a String
				// preference; the value must be Serializable for ObjectOutputStream to accept it.
				editor.putString(key, (new String(Base64.encodeBase64(baops.toByteArray()))));
			}
			editor.commit();
		}
	}

	/**
	 * Returns the decoded objects of every entry in the file, ignoring their keys.
	 */
	public static List getObjectList(String filename) {
		SharedPreferences sharedPreferences = EdjApp.getInstance().getSharedPreferences(filename, Context.MODE_APPEND);
		Map<String, ?> pMap = sharedPreferences.getAll();
		List<Object> oList = new ArrayList<Object>();
		// getAll() gives no defined ordering, so the list order need not match the order in which
		// putObject stored values.
		for (Iterator<?> iterator = pMap.values().iterator(); iterator.hasNext();) {
			String object = (String) iterator.next();
			byte[] base64Bytes = Base64.decodeBase64(object.getBytes());
			ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
			ObjectInputStream ois;
			try {
				ois = new ObjectInputStream(bais);
				// An entry that fails to decode is skipped and the loop goes on, so the list can
				// be shorter than the number of keys in the file.
				oList.add(ois.readObject());
			} catch (StreamCorruptedException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return oList;
	}
}
