package com.galvenix.jkb.sqb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.wxapi.TestShare;

import com.galvenix.daijiabao2.R;
import com.galvenix.daijiabao2.ServerTestBase;
import com.galvenix.pathhistory.JK_LoginActivity;
import com.galvenix.pathhistory.JK_Update;
import com.galvenix.server.StandInServer;
import com.galvenix.shb.SHB_LoginActivity;
import com.galvenix.util.PrefsUtil;

/**
 * Blood pressure and sugar after the login: the "more" tab with feedback, update check, microblog, log out and the
 * FAQ, the team's step ranking, its members and a member's week, with the about page from their menu,
 * and inviting friends.
 */
@RunWith(RobolectricTestRunner.class)
public class SqbMoreTeamTest extends ServerTestBase {

	@Test
	public void moreFeedbackUpdateBlogLogoutAndFaq() throws Exception {
		JKBloodMainTab tabs = login();
		click(tabs, R.id.main_tab_mydriver);
		JK_BloodMoreActivity more = (JK_BloodMoreActivity) tabs.getCurrentActivity();
		assertEquals("更多", SqbReadingsTest.text(more, R.id.title));
		ListView rows = (ListView) more.findViewById(R.id.list1);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals(View.GONE, more.findViewById(R.id.list2).getVisibility());

		// feedback: content required, email checked; a server failure can be retried; the same text twice is refused
		rows.performItemClick(null, 0, 0);
		JK_BloodFeedBack feedback = follow(more, JK_BloodFeedBack.class);
		click(feedback, R.id.jkfeedsubmit);
		assertEquals(feedback.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
		type(feedback, R.id.jkfeedcontent, "希望血压曲线能显示一个月");
		type(feedback, R.id.jkfeedemail, "wl@");
		click(feedback, R.id.jkfeedsubmit);
		assertEquals(feedback.getString(R.string.checkemail),
				((TextView) feedback.findViewById(R.id.jkfeedemail)).getHint().toString());
		type(feedback, R.id.jkfeednum, "13900000301");
		type(feedback, R.id.jkfeedemail, "wl@example.com");
		JSONArray kept = (JSONArray) server.data.table("portal-suggests").remove("suggests");
		try {
			click(feedback, R.id.jkfeedsubmit);
			waitFor(SqbReadingsTest.toast("提交失败，请重试！"));
		} finally {
			server.data.table("portal-suggests").put("suggests", kept);
		}
		click(feedback, R.id.jkfeedsubmit);
		waitFor(dialogSays("添加成功"));
		StandInServer.Request sent = server.last("api.example/c/general/savesuggest");
		assertEquals("希望血压曲线能显示一个月", sent.get("scontent"));
		assertEquals("13", sent.get("servicetype"));
		assertEquals("13900000301", sent.get("contact"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(feedback.isFinishing());
		rows.performItemClick(null, 0, 0);
		JK_BloodFeedBack again = follow(more, JK_BloodFeedBack.class);
		type(again, R.id.jkfeedcontent, "希望血压曲线能显示一个月");
		type(again, R.id.jkfeedemail, "wl@example.com");
		ShadowAlertDialog.reset();
		click(again, R.id.jkfeedsubmit);
		waitFor(dialogSays("添加失败"));

		// update check of this part, then the microblog page
		final int checks = server.received.size();
		rows.performItemClick(null, 1, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return server.received.size() > checks && server.last("updates.example/sh/version") != null;
			}
		});
		rows.performItemClick(null, 2, 2);
		assertEquals("http://e.weibo.com/example", shadowOf(more).getNextStartedActivity().getData().toString());

		// log out from here too
		click(more, R.id.butt_right);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", PrefsUtil.getString("sqb_user_data", "sqb_user_passwd"));
		assertTrue(tabs.isFinishing());
		follow(more, JK_BloodLoginActivity.class);

		// the FAQ: nothing opens it, it starts as Android would; its button closes it
		JK_BloodManualActivity faq = Robolectric.buildActivity(JK_BloodManualActivity.class).setup().get();
		assertEquals(8, ((ListView) faq.findViewById(R.id.listView1)).getAdapter().getCount());
		click(faq, R.id.butt_tj);
		assertTrue(faq.isFinishing());
	}

	@Test
	public void teamRankingPagesRefreshesOpensAWeekAndAbout() throws Exception {
		stepLogin("zhangwei", "zw123456");
		JKBloodMainTab tabs = login();
		click(tabs, R.id.main_tab_map);
		final MyTeamBlood team = (MyTeamBlood) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return team.memberList.size() == 10;
			}
		});
		assertEquals(View.VISIBLE, team.pullList.getVisibility());
		assertEquals("[王芳, 第1名, 100%, 15500步]", row(team.adapter, 0));
		View own = team.adapter.getView(4, null, null);
		assertEquals("[张伟, 第5名, 58%, 10417步]", row(team.adapter, 4));
		assertEquals(R.drawable.jk_bg02, createdFrom(own.findViewById(R.id.linearLayout11).getBackground()));

		// load more: the last two, then nothing; pull to refresh: nothing newer
		click(team.footerView, R.id.updata_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return team.memberList.size() == 12;
			}
		});
		assertEquals("1", server.last("teams.example/c/jkb/myteam").get("page"));
		click(team.footerView, R.id.updata_button);
		waitFor(SqbReadingsTest.toast("暂无数据"));
		ShadowToast.reset();
		pull(team.pullList);
		waitFor(SqbReadingsTest.toast("暂无数据"));
		assertEquals("-1", server.last("teams.example/c/jkb/myteam").get("page"));
		assertEquals(12, team.memberList.size());

		// a member's week, and the week before
		team.adapter.getView(0, null, team.pullList).performClick();
		final JK_BloodUserInfoActivity week = follow(team, JK_BloodUserInfoActivity.class);
		waitFor(timeStarts(week, "2013-04-29"));
		assertEquals("203", server.last("health.service.example/c/jkb/datemanage3g").get("userid"));
		assertEquals("77500", SqbReadingsTest.text(week, R.id.price1));
		click(week, R.id.shang);
		waitFor(timeStarts(week, "2013-04-22"));
		assertEquals("freweek", server.last("health.service.example/c/jkb/weekmanager3g").get("flag"));

		// about, from the menu; its tab row leads back to the team tab
		shadowOf(team).clickMenuItem(R.id.infos);
		JK_BloodInfosActivity about = follow(team, JK_BloodInfosActivity.class);
		assertEquals(about.getString(R.string.jk_contact), SqbReadingsTest.text(about, R.id.textView8));
		click(tabs, R.id.main_tab_driver);
		click(about, R.id.main_tab_map);
		assertTrue(about.isFinishing());
		assertTrue(tabs.getCurrentActivity() instanceof MyTeamBlood);
	}

	@Test
	public void memberOfTwoTeamsPicksOneAndPagesItsMembers() throws Exception {
		stepLogin("lina", "ln123456");
		JKBloodMainTab tabs = login();
		click(tabs, R.id.main_tab_map);
		final MyTeamBlood team = (MyTeamBlood) tabs.getCurrentActivity();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return team.teamList.size() == 2;
			}
		});
		assertEquals(View.VISIBLE, team.listView.getVisibility());
		assertEquals("[晨跑团]", row(team.adapter, 0));
		team.adapter.getView(0, null, team.listView).performClick();
		final MyTeamBloodMember members = follow(team, MyTeamBloodMember.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return members.memberList.size() == 10;
			}
		});
		assertEquals("11", server.last("teams.example/c/jkb/myteam").get("teamid"));
		assertEquals("[李娜, 第6名, 50%, 10313步]", row(members.adapter, 5));
		click(members.footerView, R.id.updata_button);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return members.memberList.size() == 12;
			}
		});
		ShadowToast.reset();
		pull(members.pullList);
		waitFor(SqbReadingsTest.toast("暂无数据"));
		assertEquals(12, members.memberList.size());
		members.adapter.getView(1, null, members.pullList).performClick();
		JK_BloodUserInfoActivity week = follow(members, JK_BloodUserInfoActivity.class);
		assertEquals("赵敏", week.getIntent().getStringExtra("name"));

		// its share button: nobody is logged in to the portal, so the login comes first
		click(members, R.id.butt_tj);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		follow(members, SHB_LoginActivity.class);
		// its "more" radio switches the tab host and closes the list
		click(members, R.id.main_tab_mydriver);
		assertTrue(members.isFinishing());
		assertTrue(tabs.getCurrentActivity() instanceof JK_BloodMoreActivity);
	}

	@Test
	public void inviteFriendsAfterPortalLogin() throws Exception {
		SQB_HomeActivity home = SqbReadingsTest.openHome();
		click(home, R.id.butt_left);
		assertEquals("请登录再推荐朋友", ShadowToast.getTextOfLatestToast());
		SHB_LoginActivity portalLogin = follow(home, SHB_LoginActivity.class);
		type(portalLogin, R.id.login_user, "13800000001");
		type(portalLogin, R.id.login_pass, "abc123");
		click(portalLogin, R.id.bt_login);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return PrefsUtil.getString("shb_user_data", "shb_user_id").length() > 0;
			}
		});
		click(home, R.id.butt_left);
		follow(home, TestShare.class);
	}

	/** Health home, pressure tile, the login of wangli: the tab shell. */
	static JKBloodMainTab login() throws Exception {
		SQB_HomeActivity home = SqbReadingsTest.openHome();
		click(home, R.id.home_view_pressure);
		JK_BloodLoginActivity login = follow(home, JK_BloodLoginActivity.class);
		type(login, R.id.login_user, "wangli");
		type(login, R.id.login_pass, "wl123456");
		click(login, R.id.login_ok);
		waitFor(SqbReadingsTest.finished(login));
		return follow(login, JKBloodMainTab.class);
	}

	/** Health home, steps tile, its splash and login: this phone belongs to that step counter member. */
	static void stepLogin(String user, String password) throws Exception {
		SQB_HomeActivity home = SqbReadingsTest.openHome();
		click(home, R.id.home_view_jkb);
		JK_Update splash = follow(home, JK_Update.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		JK_LoginActivity login = follow(splash, JK_LoginActivity.class);
		type(login, R.id.login_user, user);
		type(login, R.id.login_pass, password);
		click(login, R.id.login_ok);
		waitFor(SqbReadingsTest.finished(login));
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

	static int createdFrom(Drawable d) {
		return ((ShadowDrawable) Shadow.extract(d)).getCreatedFromResId();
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

	static Callable<Boolean> timeStarts(final Activity a, final String start) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return SqbReadingsTest.text(a, R.id.timetext).startsWith(start);
			}
		};
	}

	static Callable<Boolean> dialogSays(final String message) {
		return new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				return d != null && d.isShowing() && message.equals(shadowOf(d).getMessage().toString());
			}
		};
	}
}
