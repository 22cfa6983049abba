package com.galvenix.shb;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;

/** Shared steps of the member tests: entering from the portal's "my" tile and logging in. */
public abstract class ShbTestBase extends ServerTestBase {

	/** The login screen as the portal's "my" tile opens it, the program started from its splash. */
	static SHB_LoginActivity openLogin() throws Exception {
		// The program's start: the splash (which reads the device's details), then the portal.
		ActivityController<SHB_InitActivity> splash = Robolectric.buildActivity(SHB_InitActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ActivityController<SHB_HomeActivity> portal = open(splash.get(), SHB_HomeActivity.class);
		splash.pause().stop().destroy();
		SHB_HomeActivity home = portal.get();
		click(home, R.id.home_view_myinfo);
		// The tile closes the portal: end it as Android would (its banner timer stops).
		portal.pause().stop().destroy();
		return follow(home, SHB_LoginActivity.class);
	}

	/** Types account and password, logs in and returns the personal centre it opens. */
	static SHB_UserInfo login(String name, String pass) throws Exception {
		final SHB_LoginActivity login = openLogin();
		type(login, R.id.login_user, name);
		type(login, R.id.login_pass, pass);
		click(login, R.id.bt_login);
		waitFor(started(login));
		return follow(login, SHB_UserInfo.class);
	}

	/** Becomes true once activity has started another one. */
	static Callable<Boolean> started(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		};
	}

	/** Becomes true once the latest toast reads text. */
	static Callable<Boolean> toasted(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The row of the server's table name whose field is value, or null. */
	static JSONObject row(String table, String key, String field, String value) throws Exception {
		JSONArray rows = server.data.table(table).getJSONArray(key);
		for (int i = 0; i < rows.length(); i++) {
			if (rows.getJSONObject(i).optString(field).equals(value)) {
				return rows.getJSONObject(i);
			}
		}
		return null;
	}

	/** The activity from started last, built and set up as Android would, with its controller (to pause/resume it). */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getName() + ", started " + next);
		}
		return Robolectric.buildActivity(expected, next).setup();
	}

	/** Row position of list as the list's adapter draws it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Scrolls list to its last row and lets it come to rest there (what its scroll listener waits for). */
	static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static Callable<Boolean> sizeIs(final java.util.List<?> list, final int size) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.size() == size;
			}
		};
	}

	static Intent nextStarted(Activity activity) {
		return shadowOf(activity).peekNextStartedActivity();
	}
}
