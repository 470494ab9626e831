/*
 * Binds a list of GameEntity records to rows inflated from item_coverflow, showing each entry's
 * image and three of its text fields. getView reuses a passed-in row and reaches its views through
 * a ViewHolder kept in the row's tag, so findViewById runs only when a row is first inflated.
 */
package com.dranerel.countrycards.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranerel.countrycards.R;

import java.util.ArrayList;

public class CoverFlowAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * Starts empty, so getCount returns 0 before setData is called. setData stores the caller's
	 * list itself, and passing null makes getCount throw NullPointerException.
	 */
	public ArrayList<GameEntity> mData = new ArrayList<GameEntity>(0);

	public CoverFlowAdapter(Context c) {
		mContext = c;
	}

	public void setData(ArrayList<GameEntity> data) {
		this.mData = data;
	}
	@Override
	public int getCount() {
		return mData.size();
	}
 
	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

 
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the entity when
		// the list changes.
		return position;
	}
 
	static class ViewHolder {
		public TextView text;
		public TextView text2;
		public TextView text3;
		public ImageView image;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.item_coverflow, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.text = rowView.findViewById(R.id.label);
			viewHolder.text2 = rowView.findViewById(R.id.label2);
			viewHolder.text3 = rowView.findViewById(R.id.label3);
			viewHolder.image = rowView.findViewById(R.id.image);
			rowView.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) rowView.getTag();

		holder.image.setImageResource(mData.get(position).imageResId);
		holder.text.setText(mData.get(position).title);
		holder.text2.setText(mData.get(position).title2);
		// The OR keeps the label's other paint flags and adds the same bit again on a recycled
		// row, so the second label is always struck through.
		holder.text2.setPaintFlags(holder.text2.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
		holder.text3.setText(mData.get(position).title3);
		return rowView;
	}
}
