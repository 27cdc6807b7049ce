/*
 * Binds a list of Complaintletters to rows from listitem2, one row per item, with a ViewHolder
 * cached in each row's tag so that recycled rows skip the view lookups. Each row shows the title,
 * the date part of the creation time and a replied marker when the status is "1".
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evlavik.banma.R;

import evlavik.entity.complaintletters.Complaintletters;

import java.util.ArrayList;

public class MySirAdapter extends BaseAdapter{
	private ArrayList<Complaintletters> arrayList;
	private Context context;
	public MySirAdapter(Context context,ArrayList<Complaintletters> arrayList) {
		super();
		this.context=context;
		this.arrayList = arrayList;
	}

	@Override
	public int getCount() {

		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Uses the position as the id.
		return position;
	}
	private class ViewHolder{
		TextView titleText,dateText,repliedText;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView==null) {
			viewholder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem2, null);
			viewholder.titleText=(TextView) convertView.findViewById(R.id.listitem2text1);
			viewholder.dateText=(TextView) convertView.findViewById(R.id.listitem2text2);
			viewholder.repliedText=(TextView) convertView.findViewById(R.id.listitem2text3);
			convertView.setTag(viewholder);
		}else {
			viewholder=(ViewHolder)convertView.getTag();
		}
		viewholder.titleText.setText(arrayList.get(position).getTitle());
		// Keeps only the text before the first space, so a value holding both date and time shows
		// just the date.
		viewholder.dateText.setText(arrayList.get(position).getCreatedate().split(" ")[0]+"");
		// Both branches set visibility, because a recycled row may carry repliedText's state from
		// another item.
		if (arrayList.get(position).getStatus().equals("1")) {
			viewholder.repliedText.setVisibility(View.VISIBLE);
		}else {
			viewholder.repliedText.setVisibility(View.GONE);
		}
		return convertView;
	}

}
