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

/**
 * Shows Complaintletters rows. The list is kept by reference, so changes to it must be followed by
 * notifyDataSetChanged.
 */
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
		
		return position;
	}
	private class ViewHolder{
		TextView t1,t2,t3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Rows are recycled. The holder caches the three TextViews in the view's tag to skip
		// repeated lookups.
		if (convertView==null) {
			viewholder=new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.listitem2, null);
			viewholder.t1=(TextView) convertView.findViewById(R.id.listitem2text1);
			viewholder.t2=(TextView) convertView.findViewById(R.id.listitem2text2);
			viewholder.t3=(TextView) convertView.findViewById(R.id.listitem2text3);
			convertView.setTag(viewholder);
		}else {
			viewholder=(ViewHolder)convertView.getTag();
		}
		viewholder.t1.setText(arrayList.get(position).getTitle());
		// Shows only the text before the first space of createdate, so "a b" becomes "a".
		viewholder.t2.setText(arrayList.get(position).getCreatedate().split(" ")[0]+"");
		// Both branches set visibility, because a recycled row may carry t3's state from another
		// item.
		if (arrayList.get(position).getStatus().equals("1")) {
			viewholder.t3.setVisibility(View.VISIBLE);
		}else {
			viewholder.t3.setVisibility(View.GONE);
		}
		return convertView;
	}

}
