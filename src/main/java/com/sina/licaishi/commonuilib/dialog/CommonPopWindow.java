/*
 * Shows a full-width, wrap-height popup holding a single-choice list of id/title items, with the
 * item whose id matches the current selection drawn in its own color. The constructor inflates the
 * layout and attaches the adapter first, then copies the caller's items into the list that adapter
 * reads. Tapping a row records that item, moves the selection to its id, refreshes the rows and
 * dismisses. Every dismissal, outside touches included, then reports the last tapped item to the
 * listener; that item is null if no row has been tapped yet.
 */
package com.sina.licaishi.commonuilib.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

import java.util.ArrayList;
import java.util.List;

public class CommonPopWindow extends PopupWindow {

	public static class CommonPopItem{
		public int id;
		public String title;
		public CommonPopItem(int id,String title){
			this.id = id;
			this.title = title;
		}
	}

	/**
	 * Filled by copying the caller's list, so later changes to that list do not reach the popup; a
	 * null list leaves it empty.
	 */
	private List<CommonPopItem> mData = new ArrayList<CommonPopItem>();
	/**
	 * Id of the highlighted item, not a row position; each tap replaces it with the tapped item's
	 * id.
	 */
	private int select;
	private View popview;
	private MyAdapter adapter;

	private ListView listView;
	private OnPopItemClickListener onItemClickListener;
	/**
	 * Last tapped item, kept across dismissals and handed to the listener by dismiss().
	 */
	private CommonPopItem itemAtPosition;
	public CommonPopWindow(Activity context, List<CommonPopItem> datas,int select, OnPopItemClickListener listener) {
		super(context);
		init(context);
		if(datas != null){
			mData.addAll(datas);
		}
		this.select = select;
		onItemClickListener = listener ;
		setContentView(popview);
		setAnimationStyle(R.style.Common_AnimBottom);
		setOutsideTouchable(true);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// fully transparent white background
		setBackgroundDrawable(new ColorDrawable(0x00ffffff));
	}
	private void init(Context mContext) {

		popview = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.common_pop_layout, null);
		listView = (ListView) popview.findViewById(R.id.listview);
		adapter = new MyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				NBSActionInstrumentation.onItemClickEnter(view, position, this);
				// getItemAtPosition goes through the adapter's getItem, so this is the mData entry
				// for the tapped row.
				itemAtPosition = (CommonPopItem) parent.getItemAtPosition(position);
				select = itemAtPosition.id;
				adapter.notifyDataSetChanged();
				dismiss();
				NBSActionInstrumentation.onItemClickExit();
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if(onItemClickListener != null ){
			onItemClickListener.onItemClick(itemAtPosition);
		}
	}

	private  class  MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public CommonPopItem getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Object identity hash, since CommonPopItem does not override hashCode.
			return mData.get(position).hashCode();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call instead of reusing convertView.
			convertView=View.inflate(parent.getContext(), R.layout.common_pop_item,null);
			TextView titleTv = (TextView) convertView.findViewById(R.id.title);
			CommonPopItem item = mData.get(position);
			if(item != null){
				titleTv.setText(item.title);
				// Rows match on id, so all items sharing the selected id are highlighted; a null
				// entry keeps the row's default text and color.
				if(item.id == select){
					titleTv.setTextColor(Color.parseColor("#ff484a"));
				}else{
					titleTv.setTextColor(Color.parseColor("#808080"));
				}
			}
			return convertView ;
		}
	}

	public interface OnPopItemClickListener{
		void onItemClick(CommonPopItem item);
	}

}
