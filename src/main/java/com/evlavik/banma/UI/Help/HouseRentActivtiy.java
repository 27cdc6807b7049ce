/*
 * Lists convenience shops fetched page by page from the 3419.do endpoint, either by category (the
 * id extra) or by name search, around the point passed in as "lat;lon". HttpSendUtil runs each
 * request and reports to handler, which replaces or appends to arrayList depending on State and
 * then creates or refreshes the adapter. Pull-down refresh restarts at page 1 and pull-up loading
 * asks for the next page; both listeners are attached only once the first response has built the
 * adapter. Tapping a row opens ConvenienceActivity with that shop, and each row's phone icon
 * starts a call.
 */
package com.evlavik.banma.UI.Help;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.Adapter.MyListView;
import com.evlavik.banma.R;
import com.evlavik.banma.Util.HttpSendUtil;
import com.evlavik.banma.Util.JSONTOJAVA;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.convenientshop.Convenientshop;

import java.util.ArrayList;

public class HouseRentActivtiy extends Activity {

    @ViewInject(R.id.HouseRent_list)
    MyListView lv_list;
    myAdapter adapter;
    ArrayList<Convenientshop> arrayList;
    private HttpSendUtil httpSendUtil;
    ImageLoader imageLoader;

    @ViewInject(R.id.ln_back)
    private LinearLayout ln_back; //回退

    @ViewInject(R.id.tv_title)
    private TextView tv_title; //标题

    /**
     * page and row form the paging window sent as page and rows; page starts at 1 and changes only
     * through refresh and load-more.
     */
    private int page = 1;
    private int row = MyApplication.row;
    /**
     * Written by the list listeners and read by handler when a response arrives: "footloadding"
     * appends the new page, any other value replaces the list.
     */
    private String State = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.houserent);
        ViewUtils.inject(this);

        // Searches from Help send no id and get the generic title; otherwise the id is parsed as
        // an index into MyApplication.text.
        if (getIntent().getStringExtra("id") == null) {
            tv_title.setText("搜索结果");
        } else {
            tv_title.setText(MyApplication.text[Integer.valueOf(getIntent().getStringExtra("id"))]);
        }
        imageLoader = ImageLoader.getInstance();
        // handler is a field initializer, so it already exists when passed here; request results
        // come back to it.
        httpSendUtil = new HttpSendUtil(handler, this);
        httpSendUtil.setListView(lv_list);
        initdata(page, row);
    }

    private void initdata(int page, int row) {
        SharedPreferences sp = getSharedPreferences("cityId", Activity.MODE_PRIVATE);
        String point = getIntent().getStringExtra("point");
        // A null or empty name selects category browsing. The search branch sends
        // convenientCategory=-1.
        if (getIntent().getStringExtra("name") == null || getIntent().getStringExtra("name").equals("")) {
            // point must contain ';': its first part is sent as dim and its second as longitude.
            // cityId comes from the "cityId" preferences, or an empty string if none was stored.
            httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3419.do?page=" + page + "&rows=" + row + "&dim=" + (point.split(";")[0]) + "&longitude=" + (point.split(";")[1]) + "&convenientCategory=" + getIntent().getStringExtra("id") + "&cityId=" + sp.getString("cityId", ""));
        } else {
            httpSendUtil.sendrequest(MyApplication.BaseUrl + "/banma_interface/3419.do?page=" + page + "&rows=" + row + "&dim=" + (point.split(";")[0]) + "&longitude=" + (point.split(";")[1]) + "&name=" + getIntent().getStringExtra("name") + "&convenientCategory=-1" + "&cityId=" + sp.getString("cityId", ""));
        }
    }

    @OnItemClick(R.id.HouseRent_list)
    private void clickitem(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(HouseRentActivtiy.this, ConvenienceActivity.class);
        // In search mode id is null, so the detail screen falls back to its search title.
        intent.putExtra("cateid", getIntent().getStringExtra("id"));
        // The shop index is one less than the clicked position, so clicked position 1 opens
        // arrayList entry 0.
        intent.putExtra("object", arrayList.get(position - 1));
        startActivity(intent);
    }

    @OnClick({R.id.ln_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ln_back: //回退
                this.finish();
                break;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Returning here also skips onRefreshComplete and onFootLoadingComplete below.
            if (msg.what == 300) return; // 无更多数据
            if (State.equals("footloadding")) {
                arrayList.addAll(JSONTOJAVA.Convenientshop(httpSendUtil.getListobject()));
            } else {
                if (arrayList != null) {
                    arrayList.clear();
                }
                // The adapter reads the arrayList field on every call, so after
                // notifyDataSetChanged it sees this newly assigned list.
                arrayList = JSONTOJAVA.Convenientshop(httpSendUtil.getListobject());
            }
            // The first response creates the adapter and only then wires the pull-down and pull-up
            // listeners, so neither gesture loads anything before data has arrived once.
            if (adapter == null) {
                adapter = new myAdapter();
                lv_list.setAdapter(adapter);
                headview();
                footview();
            } else {
                adapter.notifyDataSetChanged();
            }

            if (lv_list != null) {
                // Both indicators are cleared whichever gesture started the request.
                lv_list.onRefreshComplete();
                lv_list.onFootLoadingComplete();
            }
        }
    };

    //下啦刷新
    public void headview() {
        lv_list.setOnRefreshListner(new MyListView.OnRefreshListner() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and marks the state so the handler replaces the list
                // instead of appending.
                page = 1;
                State = "headrefresh";
                initdata(page, row);

            }
        });
    }

    //上拉加载更多
    public void footview() {
        lv_list.setOnFootLoadingListener(new MyListView.OnFootLoadingListener() {

            @Override
            public void onFootLoading() {
                // The page counter advances before the request; State is set right after initdata
                // returns, and the handler reads it when the response arrives.
                page = page + 1;
                initdata(page, row);
                State = "footloadding";
            }
        });
    }


    private class myAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // arrayList is non-null here because the adapter is created only after handler first
            // assigns it.
            return arrayList.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            final Viewholder viewholder;
            // Rows are recycled through the holder stored as the view tag, so every field below is
            // rebound on each call.
            if (convertView != null) {
                viewholder = (Viewholder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(HouseRentActivtiy.this).inflate(R.layout.houserent_listitem, null);
                viewholder = new Viewholder();
                viewholder.title = (TextView) convertView.findViewById(R.id.tv_itemtitle);
                viewholder.address = (TextView) convertView.findViewById(R.id.tv_address);
                viewholder.date = (TextView) convertView.findViewById(R.id.tv_helpcreadate);
                viewholder.star1 = (ImageView) convertView.findViewById(R.id.star_shi1);
                viewholder.star2 = (ImageView) convertView.findViewById(R.id.star_shi2);
                viewholder.star3 = (ImageView) convertView.findViewById(R.id.star_shi3);
                viewholder.star4 = (ImageView) convertView.findViewById(R.id.star_shi4);
                viewholder.star5 = (ImageView) convertView.findViewById(R.id.star_shi5);
                viewholder.phone = (ImageView) convertView.findViewById(R.id.phone);
                viewholder.head = (ImageView) convertView.findViewById(R.id.helpheadimage);
                convertView.setTag(viewholder);
            }
            imageLoader.displayImage(arrayList.get(position).getListimg(), viewholder.head, MyApplication.options);
            viewholder.title.setText(arrayList.get(position).getTitle());
            viewholder.address.setText(arrayList.get(position).getAddress());
            // createdate is cut at its first space, then the second and third '-'-separated parts
            // are joined, so "a-b-c rest" shows "b-c".
            String s = arrayList.get(position).getCreatedate().split(" ")[0];
            viewholder.date.setText(s.split("-")[1] + "-" + s.split("-")[2]);
            // The listener is replaced on every bind so a recycled row dials the phone of the shop
            // it now shows; ACTION_CALL starts the call directly.
            viewholder.phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + arrayList.get(position).getPhone()));
                    startActivity(it);
                }
            });

            int type = 0;
            // An empty score leaves type at 0, which empties all five stars.
            if (!UTil.checkEmpty(arrayList.get(position).getScore() + ""))
                type = Integer.valueOf(arrayList.get(position).getScore());

            // All stars are reset to full first because a recycled row still shows the previous
            // shop's rating.
            for (ImageView star : new ImageView[] { viewholder.star1, viewholder.star2, viewholder.star3, viewholder.star4, viewholder.star5 })
                star.setImageResource(R.drawable.star);
            // 评分以上的星星全部置空（依次贯穿）
            switch (type) {
                // The score picks the entry case: for score 3, cases 3 and 4 run, emptying stars 4
                // and 5 and leaving three full; a score of 5, or any value outside 0 to 5, leaves
                // all five full.
                case 0:
                    viewholder.star1.setImageResource(R.drawable.star_kong);
                case 1:
                    viewholder.star2.setImageResource(R.drawable.star_kong);
                case 2:
                    viewholder.star3.setImageResource(R.drawable.star_kong);
                case 3:
                    viewholder.star4.setImageResource(R.drawable.star_kong);
                case 4:
                    viewholder.star5.setImageResource(R.drawable.star_kong);
                case 5:
                    break;
            }

            return convertView;
        }

        /**
         * Holds the row's child views so findViewById runs only when a row is first inflated.
         */
        private class Viewholder {
            TextView title, address, date;
            ImageView star1, star2, star3, star4, star5, phone, head;
        }

    }

}
