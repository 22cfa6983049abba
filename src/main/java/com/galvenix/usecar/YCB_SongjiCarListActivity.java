/*
 * Shows a fixed list of five identical car-class rows using the ycb_onoffcar_itme row layout, with
 * extra over-distance and overtime price fields. It also sets up a city button, a back button and
 * a clickable span in the message text. Rows are bound through a holder kept in each row's tag. A
 * click on any row goes to a SongjiCarListOrderListener built with the adapter.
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

public class YCB_SongjiCarListActivity extends Activity {
	Button leftButton;

	private ListView carList;
	
	String[] cityNames;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ycb_selectcar);
		
		// Loaded from city_item; the left button text is a fixed city and is not taken from this
		// array.
		this.cityNames = getResources().getStringArray(R.array.city_item);

		this.leftButton = (Button) this.findViewById(R.id.butt_left);
		this.leftButton.setVisibility(View.VISIBLE);
		this.leftButton.setText("北京");		
		
		Button rightButton = (Button)this.findViewById(R.id.butt_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("返回");
		// A view keeps only one click listener, and the call further down replaces this one, so
		// clicks reach only SongjiCarListBackListener.
		rightButton.setOnClickListener(new SongjiCarListCloseListener(this));
		
		this.leftButton.setOnClickListener(new SongjiCityPickerListener(this));
		
		TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText(this.getResources().getString(R.string.selececar));
		
		TextView carMsg = (TextView) this.findViewById(R.id.textmsg);
		// Replaces the SongjiCarListCloseListener set above on the same button.
		rightButton.setOnClickListener(new SongjiCarListBackListener(this));
		String carMsgStr = this.getResources().getString(R.string.itemmsg);
		SpannableString msp = new SpannableString(carMsgStr);
		// Characters 9 to 14 of itemmsg become clickable, so the string needs at least 15
		// characters. LinkMovementMethod routes touches to the span.
		msp.setSpan(new SongjiCarListSpan(this), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		carMsg.setText(msp);
		carMsg.setMovementMethod(LinkMovementMethod.getInstance());
		
		this.carList = (ListView)this.findViewById(R.id.carlist);
		this.carList.setAdapter(new SongjiCarListAdapter(this));
	}
	
	class SongjiCarListAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		final YCB_SongjiCarListActivity activity = YCB_SongjiCarListActivity.this;

		public SongjiCarListAdapter(Context context){
			this.inflater = LayoutInflater.from(context);
		}
		
		/**
		 * Fixed at 5 rows; getItem and getItemId return placeholders, so nothing varies by
		 * position.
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
			SongjiCarItemHolder holder;
			// Recycled rows reuse the holder in their tag, so only a newly inflated row runs the
			// findViewById calls.
			if (convertView != null) {
				holder = (SongjiCarItemHolder) convertView.getTag();
			} else {
				holder = new SongjiCarItemHolder();
				convertView = inflater.inflate(R.layout.ycb_onoffcar_itme, null);

				holder.carImage = (ImageView) convertView.findViewById(R.id.carimg);
				holder.carTypeText = (TextView) convertView.findViewById(R.id.cartype);
				holder.carDesc = (TextView) convertView.findViewById(R.id.typemsg);
				holder.exceedKmText = (TextView) convertView.findViewById(R.id.exceedkm);
				holder.exceedTimeText = (TextView) convertView.findViewById(R.id.exceedtime);
				holder.otherMoneyText = (TextView) convertView.findViewById(R.id.othermoney);
				 
				convertView.setTag(holder);
			}
			
			// Every row gets the same hard-coded texts; carImage is looked up but never set.
			holder.carTypeText.setText("经济车型");
			holder.carDesc.setText("帕萨特|雅阁|凯美瑞等同级车型");
			holder.exceedKmText.setText("超里程：2.5元/公里");
			holder.exceedTimeText.setText("超时：25元/小时");
			holder.otherMoneyText.setText("130元起");
			
			// Here this is the adapter, so the listener receives the adapter and can reach the
			// activity through its activity field. A new listener is made on every bind.
			OnClickListener clickListener = new SongjiCarListOrderListener(this);
			convertView.setOnClickListener(clickListener);
			
			return convertView;
		}
		
	}
	
	/**
	 * Caches the six row views so that rebinding a recycled row skips findViewById.
	 */
	public final class SongjiCarItemHolder {  
        public ImageView carImage;  
        public TextView carTypeText;
        public TextView carDesc;  
        public TextView exceedKmText;
        public TextView exceedTimeText;
        public TextView otherMoneyText;
    } 
}
