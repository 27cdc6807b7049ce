/*
 * Lets a logged-in user report an item, whose id arrives as the "id" Intent extra, by picking one
 * reason from a list fetched from the server. initData requests the reason list, and one handler
 * serves both that reply and the report submission, telling them apart by the state string set
 * next to each request. The rows act as single-choice checkboxes: MyReportAdapter tracks the
 * checked row and copies its reason id into type, which onClick requires before it sends the
 * report.
 */
package com.evlavik.banma.UI.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;

import evlavik.entity.reportType.ReportType;

import java.util.ArrayList;

/**
 * 我要举报的页面
 * 
 */
public class ReportActivity extends Activity implements android.view.View.OnClickListener {
	private ImageView reportBack;
	private TextView reportPublish;
	private ListView lv_report ;
	HttpSendUtil httpSendUtil;
	private String id ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.report_activity);
		httpSendUtil = new HttpSendUtil(handler, this);
		// The "id" extra is required; without it getStringExtra returns null and the toString call
		// throws.
		id = getIntent().getStringExtra("id").toString();
		initView();
		initData() ;
	}

	/**
	 * Says which request the next handler message answers: "initData" or "reportPublish".
	 */
	private String state = "";
	/**
	 * Id of the selected report reason; empty means none is chosen.
	 */
	private String type = "";
	private void initData() {
		String url = MyApplication.BaseUrl + "/banma_interface/3484.do";
		httpSendUtil.sendrequest(url);
		state = "initData";
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		reportBack = (ImageView) this.findViewById(R.id.reportBack);
		reportBack.setOnClickListener(this);
		reportPublish = (TextView) this.findViewById(R.id.reportPublish);
		reportPublish.setOnClickListener(this);
	   lv_report = (ListView) this.findViewById(R.id.lv_report) ;
	}

	//举报分类
	private ArrayList<ReportType> reportTypes  ;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reportBack:
			this.finish();
			break;
		case R.id.reportPublish:
			// A person id of a single space is treated as not logged in.
			if (UTil.getPersonid(ReportActivity.this).equals(" ")) {
				Toast.makeText(ReportActivity.this, "请登录", Toast.LENGTH_SHORT).show();
			} else if(type.equals("")) {
				Toast.makeText(ReportActivity.this, "请选择举报原因", Toast.LENGTH_SHORT).show();
			} else {
				// flag is fixed at 1; the item id, the reason id and the reporter id are appended
				// as plain query values.
				String url =MyApplication.BaseUrl +  "/banma_interface/3473.do?" + "id=" + id + "&flag=" + "1" + "&type=" + type + "&creator=" + UTil.getPersonid(ReportActivity.this);
	            httpSendUtil.sendrequest(url);
	            state = "reportPublish";
			}
			break;
		default:
			break;
		}
	}
	
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			// The parsed reasons replace reportTypes, and a fresh adapter is set, which also
			// starts with no row checked.
			if(state .equals("initData")){
				reportTypes =  JSONTOJAVA.reportTypes(httpSendUtil.getListobject()) ;
				lv_report.setAdapter(new MyReportAdapter()) ;
			}else if(state.equals("reportPublish")) {
				// Any reply while state is reportPublish counts as success; the response body is
				// not inspected.
				Toast.makeText(ReportActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
				finish();
			}
		};
	};
	
	
	//展示举报分类的适配器
	class MyReportAdapter extends BaseAdapter{


		/**
		 * reportTypes is set before this adapter is created, so it is non-null whenever the list
		 * asks for a count.
		 */
		@Override
		public int getCount() {
			return reportTypes.size();
		}

		@Override
		public Object getItem(int position) {
			return reportTypes.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			if(convertView==null){
				holder = new ViewHolder() ;
				view = LayoutInflater.from(ReportActivity.this).inflate(R.layout.report_item_list, null) ;
				holder.checkBox = (CheckBox) view.findViewById(R.id.select) ;
				holder.classify =(TextView) view.findViewById(R.id.tv_classify) ;
				view.setTag(holder) ;
			}else{
				view = convertView ;
				holder = (ViewHolder) view.getTag() ;
			}
		    holder.classify.setText(reportTypes.get(position).getName());
		    // The checkbox id is set to the row position so the listener can find the previously
		    // checked box with findViewById.
		    holder.checkBox.setId(position);
		    // 复用的行先去掉旧监听，再按当前选中的位置显示勾选
		    holder.checkBox.setOnCheckedChangeListener(null);
		    holder.checkBox.setChecked(position == checkedPosition);
		    // Checking row 2 while row 0 is checked: row 0 is found by id 0 and unchecked, and its
		    // own listener sets checkedPosition to -1 and type to empty. This call then sets
		    // checkedPosition to 2 and type to row 2's reason id.
		    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					System.out.println("temp01=" + checkedPosition);
					if (isChecked) {
						if (checkedPosition != -1) {
							// If the old row has scrolled out of view, no box is found and only
							// checkedPosition records the change; when that row is rebound later,
							// it shows as unchecked.
							CheckBox tempButton = (CheckBox) findViewById(checkedPosition);
							if (tempButton != null) {
								tempButton.setChecked(false);
							}
						}
						
						checkedPosition = buttonView.getId() ;
						type = reportTypes.get(position).getId();
					} else {
						checkedPosition = -1 ;
						type = "";
					}
				}
			});
		    
			return view;
		}
		/**
		 * Scratch field for the row being built; it is read only within one getView call.
		 */
		private View view ;
		/**
		 * Position of the checked row, or -1 when none; kept in the adapter so a recycled row is
		 * redrawn with the right state.
		 */
		public int checkedPosition = -1 ;
	}
	
	class ViewHolder{
		CheckBox checkBox ;
		TextView classify ;
		
	}
	
}
