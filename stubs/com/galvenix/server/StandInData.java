// Stand-in: the stand-in server's shipped data (stubs/data).
package com.galvenix.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in server's data: each stubs/data/NAME.json file, loaded once per server and kept in memory, so what a
 * request saves is what a later request lists.
 */
public final class StandInData {
	private final File dir;
	private final Map<String, JSONObject> tables = new HashMap<String, JSONObject>();

	private StandInData(File dir) {
		this.dir = dir;
	}

	static StandInData load() {
		File dir = new File(System.getProperty("standin.data", "stubs/data"));
		return new StandInData(dir);
	}

	/** The table stubs/data/NAME.json. */
	public synchronized JSONObject table(String name) throws IOException, JSONException {
		JSONObject t = tables.get(name);
		if (t == null) {
			FileInputStream in = new FileInputStream(new File(dir, name + ".json"));
			try {
				t = new JSONObject(new String(StandInServer.readAll(in), "UTF-8"));
			} finally {
				in.close();
			}
			tables.put(name, t);
		}
		return t;
	}
}
