/*
 * Shows a car-selection screen with a header holding a city button and a back button, a message
 * with one clickable range, and a list filled by CarListAdapter. The adapter always reports five
 * rows. Each row gets the same fixed text and a CarItemClickListener on the row view it returns.
 */
package com.galvenix.usecar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

public class YCB_JiejiCarListActivity extends Activity {
	
	Button leftButton;
	String[] cityItems;
	
	
	private ListView carList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_selectcar);
		
		// Loaded from the city_item array and kept in a field; the city button itself starts with
		// a fixed label.
		cityItems = getResources().getStringArray(R.array.city_item);
		
		leftButton = (Button)findViewById(R.id.butt_left);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setText("北京");
		
		Button rightButton = (Button)findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("返回");
		rightButton.setOnClickListener(new CarListBackListener(YCB_JiejiCarListActivity.this));
		
		leftButton.setOnClickListener(new CarCityClickListener(YCB_JiejiCarListActivity.this));
		
		TextView titleView = (TextView)findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.selececar));
		
		
		TextView messageView = (TextView)findViewById(R.id.textmsg);
		String str = getResources().getString(R.string.itemmsg);
		
		
		SpannableString spannableString = new SpannableString(str);
		// Offsets 9 to 15 are character positions in the itemmsg string, so it must be at least 15
		// characters long or setSpan throws IndexOutOfBoundsException.
		spannableString.setSpan(new CarTipSpan(YCB_JiejiCarListActivity.this),
				9, 15,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		messageView.setText(spannableString);
		// Needed for the CarTipSpan to receive clicks.
		messageView.setMovementMethod(LinkMovementMethod.getInstance());
		
		
		
		carList = (ListView)findViewById(R.id.carlist);
		carList.setAdapter(new CarListAdapter(YCB_JiejiCarListActivity.this));
	}

	/**
	 * Caches a row's child views in the row's tag, so findViewById runs once per inflated row
	 * rather than on every bind.
	 */
	public final class ViewHolder {
		public ImageView carImage;
		public TextView carType,typeMessage,exceedKm,exceedTime,otherMoney;
	}
	
	class CarListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		final YCB_JiejiCarListActivity activity = YCB_JiejiCarListActivity.this;
		public CarListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The list always shows five rows, whatever data exists.
			return 5;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its holder in its tag; only a fresh inflate looks up
			// the views and stores a new holder.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.ycb_onoffcar_itme, null);
				holder.carImage = (ImageView) convertView.findViewById(R.id.carimg);
				holder.carType = (TextView) convertView.findViewById(R.id.cartype);
				holder.typeMessage = (TextView) convertView.findViewById(R.id.typemsg);
				holder.exceedKm = (TextView) convertView.findViewById(R.id.exceedkm);
				holder.exceedTime = (TextView) convertView.findViewById(R.id.exceedtime);
				holder.otherMoney = (TextView) convertView.findViewById(R.id.othermoney);
				
				convertView.setTag(holder);
			}

			// Every position gets the same text; carImage is not set here, so the image comes from
			// the row layout.
			holder.carType.setText("经济车型");
			holder.typeMessage.setText("帕萨特|雅阁|凯美瑞等同级车型");
			holder.exceedKm.setText("超里程：2.5元/公里");
			holder.exceedTime.setText("超时：25元/小时");
			holder.otherMoney.setText("130元起");
			
			// A new listener is set each time a row is bound, replacing the one from its previous
			// use.
			convertView.setOnClickListener(new CarItemClickListener(this));
			return convertView;
		}
	}
}
