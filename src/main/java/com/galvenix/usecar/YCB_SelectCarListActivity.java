/*
 * Shows a fixed list of five identical car-class rows, with a city button, a back button and a
 * message text that has a clickable span. Each row gets the same hard-coded car type, model text
 * and prices. A click on any row goes to a ShizuOrderInfoClickListener built with the adapter, and
 * the adapter's activity field points to the enclosing activity.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvenix.daijiabao2.R;

public class YCB_SelectCarListActivity extends Activity {
	Button leftButton;

	private ListView carList;
	
	String[] cityNames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_selectcar);
		
		// Loaded from the city_item array; the button text below is a fixed city and does not come
		// from this array.
		this.cityNames = getResources().getStringArray(R.array.city_item);

		this.leftButton = (Button) this.findViewById(R.id.butt_left);
		this.leftButton.setVisibility(View.VISIBLE);
		this.leftButton.setText("北京");		
		this.leftButton.setOnClickListener(new CityPickerClickListener(this));
		
		Button rightButton = (Button)this.findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("返回");
		rightButton.setOnClickListener(new SelectCarFinishClickListener(this));
		
		TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText(
				this.getResources().getString(R.string.selececar));
		
		TextView carMsg = (TextView) this.findViewById(R.id.textmsg);
		String carMsgStr = this.getResources().getString(R.string.itemmsg);
		SpannableString msp = new SpannableString(carMsgStr);
		// The span covers characters 9 to 14 of the itemmsg string, because the end index 15 is
		// exclusive. That string must be at least 15 characters long or setSpan throws.
		msp.setSpan(new SelectCarClickableSpan(this), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		carMsg.setText(msp);
		// LinkMovementMethod routes touches to the span; without it the span would not react to
		// clicks.
		carMsg.setMovementMethod(LinkMovementMethod.getInstance());
		
		this.carList = (ListView)this.findViewById(R.id.carlist);
		this.carList.setAdapter(new SelectCarListAdapter(this));
	}
	
	class SelectCarListAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		final YCB_SelectCarListActivity activity = YCB_SelectCarListActivity.this;

		public SelectCarListAdapter(Context context){
			this.inflater = LayoutInflater.from(context);
		}
		
		/**
		 * The count is fixed at 5, and getItem and getItemId return placeholders, so rows carry no
		 * per-position data.
		 */
		@Override
		public int getCount() {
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
			SelectCarItemHolder holder;
			// A recycled row already carries its holder in the tag, so the views are looked up
			// only when a row is first inflated.
			if (convertView != null) {
				holder = (SelectCarItemHolder) convertView.getTag();
			} else {
				holder = new SelectCarItemHolder();
				convertView = inflater.inflate(R.layout.ycb_selectcar_itme, null);

				holder.carImage = (ImageView) convertView.findViewById(R.id.carimg);
				holder.carTypeText = (TextView) convertView.findViewById(R.id.cartype);
				holder.carDesc = (TextView) convertView.findViewById(R.id.typemsg);
				holder.moneyText = (TextView) convertView.findViewById(R.id.money);
				holder.otherMoneyText = (TextView) convertView.findViewById(R.id.othermoney);
				 
				convertView.setTag(holder);
			}
			
			// Position is not used: every row gets the same texts, and carImage is looked up but
			// never set.
			holder.carTypeText.setText("经济车型");
			holder.carDesc.setText("伊兰特|速腾等同级车型");
			holder.moneyText.setText("每公里：3元");
			holder.otherMoneyText.setText("50元起");
			
			// Here this is the adapter, not the activity, so the listener receives the adapter. A
			// new listener is attached on every bind, including recycled rows.
			OnClickListener clickListener = new ShizuOrderInfoClickListener(this);
			convertView.setOnClickListener(clickListener);
			
			return convertView;
		}
		
	}
	
	/**
	 * Holds a row's views so getView can rebind a recycled row without calling findViewById again.
	 */
	public final class SelectCarItemHolder {  
        public ImageView carImage;  
        public TextView carTypeText;
        public TextView carDesc;  
        public TextView moneyText;
        public TextView otherMoneyText;
    } 
}
