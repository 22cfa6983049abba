package com.galvenix.pathhistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.galvenix.activity.SkipActivity;
import com.galvenix.app.EdjApp;
import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.jkb.sqb.SQB_HomeActivity;
import com.galvenix.server.StandInServer;
import com.galvenix.shb.SHB_HomeActivity;
import com.galvenix.shb.SHB_InitActivity;

/**
 * The step counter, entered as the program reaches it: portal, its health tile, the health home's steps tile, the
 * splash and the login, then the member's steps by day and week.
 */
@RunWith(RobolectricTestRunner.class)
public class StepCounterTest extends ServerTestBase {

	@Test
	public void loginFromPortalShowsMyStepsAndWeeks() throws Exception {
		JK_LoginActivity login = openLogin();
		type(login, R.id.login_user, "zhangwei");
		type(login, R.id.login_pass, "zw123456");
		click(login, R.id.login_ok);
		waitFor(finished(login));
		assertEquals("zhangwei", server.last("api.example/c/jkb/mlogin").get("username"));
		assertEquals("201", EdjApp.getInstance().memberId);

		JKBMainTab tabs = follow(login, JKBMainTab.class);
		final JK_MainActivity steps = (JK_MainActivity) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(steps, R.id.name).length() > 0;
			}
		});
		assertEquals("张伟", text(steps, R.id.name));
		assertEquals("2013-04-29至2013-05-05", text(steps, R.id.timetext));
		assertEquals("125000", text(steps, R.id.price1));
		assertEquals("5000卡", text(steps, R.id.price2));
		assertEquals("58.33%", text(steps, R.id.price3));
		assertEquals("10416步", text(steps, R.id.price4));
		assertEquals("2013-05-05 21:00      上传", text(steps, R.id.firsttime));
		assertEquals("12500", text(steps, R.id.firststaple));
		assertEquals("500卡", text(steps, R.id.firstkaluli));
		assertEquals("5月", text(steps, R.id.timem1));
		assertEquals("01", text(steps, R.id.timed5));
		assertEquals(7, steps.personnel.getUploadStepList().size());
		assertEquals("12500", steps.personnel.getUploadStepList().get(6));

		// the week before, then back
		click(steps, R.id.shang);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(steps, R.id.timetext).startsWith("2013-04-22");
			}
		});
		assertEquals("freweek", server.last("service.example/c/jkb/weekmanager3g").get("flag"));
		assertEquals("2013-04-22至2013-04-28", text(steps, R.id.timetext));
		assertEquals(View.GONE, steps.progressBar.getVisibility());
		assertEquals("0", steps.personnel.getUploadStepList().get(0));
		assertEquals("8000", steps.personnel.getUploadStepList().get(3));
		click(steps, R.id.xia);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(steps, R.id.timetext).startsWith("2013-04-29");
			}
		});
		assertEquals("next", server.last("service.example/c/jkb/weekmanager3g").get("flag"));
		assertEquals("7600", steps.personnel.getUploadStepList().get(0));
		// the week's chart is drawn into its block
		assertEquals(1, ((ViewGroup) steps.findViewById(R.id.chartlayout)).getChildCount());
		assertTrue(steps.findViewById(R.id.chartlayout).getBackground() != null);

		// log out (title button): the server ends the phone's session, the login screen comes back
		click(steps, R.id.butt_right);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(toast("注销成功"));
		assertTrue(tabs.isFinishing());
		follow(steps, JK_LoginActivity.class);
	}

	@Test
	public void loginChecksFieldsRefusesWrongPasswordAndLetsGuestsIn() throws Exception {
		final JK_LoginActivity login = openLogin();
		StandInServer.Request before = server.last("api.example/c/jkb/mlogin");
		click(login, R.id.login_ok);
		assertEquals("用户名或密码不能为空", ShadowToast.getTextOfLatestToast());
		assertSame(before, server.last("api.example/c/jkb/mlogin"));

		type(login, R.id.login_user, "zhangwei");
		type(login, R.id.login_pass, "wrong");
		click(login, R.id.login_ok);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
			}
		});
		assertEquals("登录失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(!login.isFinishing());

		// the login's help button opens the explanation page
		click(login, R.id.jk_sm_btn);
		follow(login, JK_DetailActivity.class);

		// guests see the step counter with sample rows and no requests
		StandInServer.Request loaded = server.last("service.example/c/jkb/datemanage3g");
		click(login, R.id.login_cancel);
		assertEquals(1, EdjApp.getInstance().appMode);
		JKBMainTab tabs = follow(login, JKBMainTab.class);
		assertTrue(tabs.getCurrentActivity() instanceof JK_MainActivity);

		assertSame(loaded, server.last("service.example/c/jkb/datemanage3g"));
		click(tabs, R.id.main_tab_map);
		MyTeam team = (MyTeam) tabs.getCurrentActivity();
		assertEquals(10, team.teamAdapter.getCount());
		assertEquals("[队员, 第1名, 70%, 20000步]", row(team.teamAdapter, 0));
	}

	@Test
	public void myTeamRanksMembersPagesRefreshesAndOpensAMembersWeek() throws Exception {
		JKBMainTab tabs = login("zhangwei", "zw123456");
		click(tabs, R.id.main_tab_map);
		final MyTeam team = (MyTeam) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return team.memberList.size() == 10;
			}
		});
		// one team: its members straight away, best average first, this member's own row marked
		assertEquals(View.VISIBLE, team.pullListView.getVisibility());
		assertEquals("[王芳, 第1名, 100%, 15500步]", row(team.teamAdapter, 0));
		assertEquals("[张伟, 第5名, 58%, 10417步]", row(team.teamAdapter, 4));
		assertEquals(View.VISIBLE, team.footerView.getVisibility());

		// load more: the last two; then nothing more
		click(team.footerView, R.id.updata_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return team.memberList.size() == 12;
			}
		});
		assertEquals("1", server.last("dj.95081.com/c/jkb/myteam").get("page"));
		assertEquals("[黄涛, 第12名, 0%, 4140步]", row(team.teamAdapter, 11));
		click(team.footerView, R.id.updata_button);
		waitFor(toast("暂无数据"));
		assertEquals(12, team.memberList.size());

		// pull to refresh: nothing newer, the header closes again
		ShadowToast.reset();
		pull(team.pullListView);
		waitFor(toast("暂无数据"));
		assertEquals("-1", server.last("dj.95081.com/c/jkb/myteam").get("page"));
		assertEquals(12, team.memberList.size());

		// a member's row: that member's week
		team.teamAdapter.getView(0, null, team.pullListView).performClick();
		final JK_UserInfoActivity week = follow(team, JK_UserInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(week, R.id.timetext).contains("至");
			}
		});
		assertEquals("203", server.last("service.example/c/jkb/datemanage3g").get("userid"));
		assertEquals("2013-04-29至2013-05-05", text(week, R.id.timetext));
		assertEquals("77500", text(week, R.id.price1));
		assertTrue(((RadioButton) week.findViewById(R.id.main_tab_map)).isChecked());
		click(week, R.id.shang);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(week, R.id.timetext).startsWith("2013-04-22");
			}
		});
		assertEquals("203", server.last("service.example/c/jkb/weekmanager3g").get("userid"));
	}

	@Test
	public void memberOfTwoTeamsPicksATeamAndPagesItsMembers() throws Exception {
		JKBMainTab tabs = login("lina", "ln123456");
		click(tabs, R.id.main_tab_map);
		final MyTeam team = (MyTeam) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return team.teamList.size() == 2;
			}
		});
		assertEquals(View.VISIBLE, team.teamListView.getVisibility());
		assertEquals("[晨跑团]", row(team.teamAdapter, 0));
		team.teamAdapter.getView(0, null, team.teamListView).performClick();
		final MyTeamMember members = follow(team, MyTeamMember.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return members.members.size() == 10;
			}
		});
		assertEquals("11", server.last("dj.95081.com/c/jkb/myteam").get("teamid"));
		assertEquals("[李娜, 第6名, 50%, 10313步]", row(members.memberAdapter, 5));
		click(members.footerView, R.id.updata_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return members.members.size() == 12;
			}
		});
		// pull to refresh (page before the first): nothing, and the list stays
		ShadowToast.reset();
		pull(members.listView);
		waitFor(toast("暂无数据"));
		assertEquals(12, members.members.size());
		members.memberAdapter.getView(1, null, members.listView).performClick();
		JK_UserInfoActivity week = follow(members, JK_UserInfoActivity.class);
		assertEquals("赵敏", week.getIntent().getStringExtra("name"));
		assertEquals("207", week.getIntent().getStringExtra("userid"));
	}

	@Test
	public void moreTabSendsFeedbackAndShowsAbout() throws Exception {
		JKBMainTab tabs = login("zhangwei", "zw123456");
		click(tabs, R.id.main_tab_mydriver);
		JK_MoreActivity more = (JK_MoreActivity) tabs.getCurrentActivity();
		ListView rows = (ListView) more.findViewById(R.id.list1);
		assertEquals(4, rows.getAdapter().getCount());

		// feedback: content is required, the email is checked, then it is sent
		rows.performItemClick(null, 0, 0);
		final JK_FeedBack feedback = follow(more, JK_FeedBack.class);
		click(feedback, R.id.jkfeedsubmit);
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.jkfeedcontent, "希望增加月度排名");
		type(feedback, R.id.jkfeednum, "13800138000");
		type(feedback, R.id.jkfeedemail, "not-an-email");
		click(feedback, R.id.jkfeedsubmit);
		assertEquals("", text(feedback, R.id.jkfeedemail));
		assertEquals(feedback.getString(R.string.checkemail), ((TextView) feedback.findViewById(R.id.jkfeedemail))
				.getHint().toString());
		type(feedback, R.id.jkfeedemail, "zw@example.com");
		click(feedback, R.id.jkfeedsubmit);
		waitFor(dialogShowing());
		assertEquals(feedback.getString(R.string.textsuccess),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		StandInServer.Request sent = server.last("api.example/c/general/savesuggest");
		assertEquals("希望增加月度排名", sent.get("scontent"));
		assertEquals("6", sent.get("servicetype"));
		assertEquals("zw@example.com", sent.get("email"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());

		// the same text again is refused by the server
		rows.performItemClick(null, 0, 0);
		JK_FeedBack again = follow(more, JK_FeedBack.class);
		type(again, R.id.jkfeedcontent, "希望增加月度排名");
		type(again, R.id.jkfeedemail, "zw@example.com");
		ShadowAlertDialog.reset();
		click(again, R.id.jkfeedsubmit);
		waitFor(dialogShowing());
		assertEquals("添加失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// update check of this part
		int checks = requests("updates.example/jk/version");
		rows.performItemClick(null, 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return requests("updates.example/jk/version") > checks;
			}
		});

		// about: the texts, and its tab row leads back to the tabs
		rows.performItemClick(null, 2, 2);
		JK_InfosActivity about = follow(more, JK_InfosActivity.class);
		assertEquals(about.getString(R.string.whatjk), text(about, R.id.textView2));
		assertEquals(about.getString(R.string.jk_contact), text(about, R.id.textView8));
		// its menu: portal, infos and quit; infos opens the about page again
		about.onOptionsItemSelected(menuOf(about).findItem(R.id.infos));
		follow(about, JK_InfosActivity.class);
		click(about, R.id.main_tab_map);
		assertTrue(about.isFinishing());
		assertTrue(tabs.getCurrentActivity() instanceof MyTeam);

		// the microblog row opens its page
		rows.performItemClick(null, 3, 3);
		assertEquals("http://weibo.example/official",
				shadowOf(more).getNextStartedActivity().getData().toString());
	}

	/** Logged in from the portal: the step counter's tabs. */
	static JKBMainTab login(String user, String password) throws Exception {
		JK_LoginActivity login = openLogin();
		type(login, R.id.login_user, user);
		type(login, R.id.login_pass, password);
		click(login, R.id.login_ok);
		waitFor(finished(login));
		return follow(login, JKBMainTab.class);
	}

	/** The texts of a list row as the adapter draws it. */
	static String row(BaseAdapter adapter, int position) {
		View row = adapter.getView(position, null, null);
		List<String> texts = new ArrayList<String>();
		for (int id : new int[] { R.id.team, R.id.textView1, R.id.textView2, R.id.xueli, R.id.textView6 }) {
			TextView t = (TextView) row.findViewById(id);
			if (t != null) {
				texts.add(t.getText().toString());
			}
		}
		return texts.toString();
	}

	/** A finger pulling the list down from its top and letting go. */
	static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 620; y += 60) {
			shadowOf(Looper.getMainLooper()).idle();
			list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The answer's dialog showing (not the progress dialog shown while the request is under way). */
	static Callable<Boolean> dialogShowing() {
		return new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && !(d instanceof android.app.ProgressDialog);
			}
		};
	}

	static int requests(String hostAndPath) {
		int n = 0;
		synchronized (server.received) {
			for (StandInServer.Request r : server.received) {
				n += (r.host + r.path).equals(hostAndPath) ? 1 : 0;
			}
		}
		return n;
	}

	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/** Program start, portal, its health tile, the steps tile, the splash: the login screen. */
	static JK_LoginActivity openLogin() throws Exception {
		Activity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
		SHB_InitActivity init = follow(skip, SHB_InitActivity.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent home = shadowOf(init).getNextStartedActivity();
		assertEquals(SHB_HomeActivity.class.getName(), home.getComponent().getClassName());
		ActivityController<SHB_HomeActivity> portal = Robolectric.buildActivity(SHB_HomeActivity.class, home).setup();
		click(portal.get(), R.id.home_view_jkb);
		// the portal closes behind the tile (its banner timer stops with it)
		assertTrue(portal.get().isFinishing());
		portal.pause().stop().destroy();
		SQB_HomeActivity health = follow(portal.get(), SQB_HomeActivity.class);
		click(health, R.id.home_view_jkb);
		JK_Update splash = follow(health, JK_Update.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return follow(splash, JK_LoginActivity.class);
	}

	static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
