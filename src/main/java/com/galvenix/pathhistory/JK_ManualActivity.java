/*
 * Shows a fixed list of question-and-answer help entries on a screen whose title bar has both side
 * buttons hidden. onCreate inflates the layout, fills the items field through buildManualItems,
 * and binds it with a SimpleAdapter that puts each entry's "title" and "info" values into the
 * row's two text views. Rows appear in the order the entries are added.
 */
package com.galvenix.pathhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.galvenix.activity.BaseUpdateActivity;
import com.galvenix.daijiabao2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JK_ManualActivity extends BaseUpdateActivity {

	private TextView title;
	private Button butt_left, butt_right;

	private ListView mylist = null;
	/**
	 * Raw list of Map<String, Object>; every map needs the keys "title" and "info", because those
	 * are the only keys the adapter reads.
	 */
	private List items = null;	

	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.jk_main_manual);

		title = (TextView) findViewById(R.id.title);
		title.setText("使用指南");

		butt_left = (Button) findViewById(R.id.butt_left);
		// GONE rather than INVISIBLE, so the button takes no space in the title bar.
		butt_left.setVisibility(View.GONE);
		
		butt_right = (Button) findViewById(R.id.butt_right);
		butt_right.setVisibility(View.GONE);

		// items stays null until buildManualItems fills it, so that call has to come before
		// the SimpleAdapter is built from it.
		mylist = (ListView) findViewById(R.id.listView1);
		
		// 填充问答列表数据
		buildManualItems();
		
		//Bind adapter
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), items, R.layout.jk_manual_list_item,
			    new String[]{"title","info"}, new int[]{R.id.textView1,R.id.textView2}); 

		mylist.setAdapter(adapter);
		
		// Tells the ListView its rows sit on a solid background of this colour, which it uses when
		// drawing while scrolling.
		mylist.setCacheColorHint(this.getResources().getColor(R.color.backgroundlist));
	}

	/**
	 * Replaces the items field and also returns it; onCreate ignores the return value and reads
	 * the field. It adds eight entries, map through map7.
	 */
	private List buildManualItems(){
		
		// A fresh list on each call, so calling again discards earlier entries instead of
		// appending to them.
		items = new ArrayList();
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("title", "Q  使用90000家政宝是免费的吗？");
		map.put("info", "A  90000家政宝手机客户端是免费的。仅由移动运营商收取手机上网所产生的网络流量费用，当您拔打服务人员电话时，电话费和正常市内电话一样，无任何其它额外费用。手机由于访问网络而产生的GPRS流量费用由运营商收取，使用各类上网包月套餐可以有效节省费用。不同地区的流量资费存在一定差异，具体流量资费标准请向当地运营商查询。");
		items.add(map);
		
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("title", "Q  什么的GPRS，如何开通GPRS手机上网？");
		map1.put("info", "A GPRS是手机上网的一种接入方法。如果您的手机支持GPRS，移动可以拨打10086，联通可以拨打10010，电信可以拨打10000，,按照语音提示或人工客服来开通服务。");
		items.add(map1);
		
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("title", "Q 为什么有的手机无法安装家政宝？");
		map2.put("info", "A  90000家政宝手机客户端目前支持安卓Android1.5及以上、苹果Iphone4.0及以上手机操作系统。WindowsPhone版本正在开发中，暂不支持塞班操作系统。如果您使用的是非智能机，您可以选择手机拨打90000客服电话或访问homeservice.example网站来获取需要的服务。");
		items.add(map2);
		
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("title", "Q 为何在机型列表中找不到我的手机？是否支持我的手机型号？");
		map3.put("info", "A  90000家政宝客户端目前已覆盖到Android和IOS平台，以后还会推出WP7客户端。如果您想在使用的是非智能机，您可以选择访问手机90000家政网来获取需要的服务，地址是： bj.homeservice.example");
		items.add(map3);
		
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("title", "Q 家政宝找服务人员和直接拔打90000有什么区别？");
		map4.put("info", "A  通过90000手机客户端可以直接就近找家政服务人员，拔打90000则是由90000家庭服务中心为您匹配合适的家政服务人员");
		items.add(map4);
		
		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("title", "Q 家政服务员个人和公司有什么区别？");
		map5.put("info", "A  个人是直接联系服务员本人，跟服务员直接沟通，免中介费；公司是联系家政公司，为您推荐合适的服务人员，会收取一定的中介服务费。");
		items.add(map5);
		
		Map<String, Object> map6 = new HashMap<String, Object>();
		map6.put("title", "Q 90000家政宝开通了哪些城市？");
		map6.put("info", "A  目前已开通北京、天津、重庆、万州、曲靖、亳州、惠州、桂林、三亚、邢台、廊坊、周口、伊春、绥化、齐齐哈尔、鹤岗、十堰、咸宁、株洲、湘潭、长沙、通化、四平、辽源、吉林、长春、白山、白城、南通、赣州、抚顺、包头、固原、济宁、荷泽、济南、太原、运城、晋中、西安、延安、汉中、绵阳、成都、克拉玛依等45个城市，将陆续开通全国大部分城市，服务亿万家庭。");
		items.add(map6);
		
		Map<String, Object> map7 = new HashMap<String, Object>();
		map7.put("title", "Q 赔计划是什么？");
		// The \n and \t escapes make this answer show as several lines in its text view.
		map7.put("info", "A  有问题、我赔你、安全放心有保障。\n90000服务平台和平安保险共同推出雇主责任保险和家政服务责任保险，为服务人员和客户提供人身和财产保障。\n出险后及时向保险公司提供所需相应索赔单证，双方达成赔偿协议并结案后，资料齐全，保险公司将按以下时限理赔：\n※\t1万元以下 5天赔付；\n※\t1-10万元 10天赔付；\n※\t10万-20万 15天赔付。");
		items.add(map7);
		
		return items;
	}	

}
