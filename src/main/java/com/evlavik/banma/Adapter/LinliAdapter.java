/*
 * Binds a list of posts, each a map keyed by strings, to rows with the creator's avatar and name,
 * a converted creation date, title, content, praise and reply counts, a like icon and a grid of up
 * to three images through Grid2Adapter. Tapping the row body or any grid image stores position + 1
 * in LinliActivityList.refreshPager and opens linliDetailActivity with the post's fields as string
 * extras. Values are read by key and converted with toString or compared with equals, so every key
 * used must be present and non-null, except listImageUrl and imageUrlStr, which are checked first.
 */
package com.evlavik.banma.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.UI.home.LinliActivityList;
import com.evlavik.banma.UI.home.linliDetailActivity;
import com.evlavik.banma.Util.CircleImageView;
import com.evlavik.banma.Util.UTil;
import com.evlavik.banma.Util.imageloader.ImageLoader;

import java.util.List;
import java.util.Map;

public class LinliAdapter extends BaseAdapter {
    private Context context;
    /**
     * The app's own loader, used here only for avatars; the image grid goes through Universal
     * Image Loader inside Grid2Adapter.
     */
    private ImageLoader imageLoader;
    /**
     * One map per row, shown in list order.
     */
    private List<Map<String, Object>> listactivity;

    public LinliAdapter(Context mcontext, List<Map<String, Object>> list) {
        this.context = mcontext;
        this.listactivity = list;
        this.imageLoader = new ImageLoader(mcontext);
    }

    @Override
    public int getCount() {
        return this.listactivity.size();
    }

    @Override
    public Object getItem(int position) {
        return this.listactivity.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView; the holder is set as the tag but
        // not read back here.
        Viewholder viewholder = new Viewholder();
        View v = LayoutInflater.from(this.context).inflate(R.layout.linlidetail_listitem, null);
        viewholder.avatarImage = (CircleImageView) v.findViewById(R.id.detail_fabuzeimage);
        viewholder.gridView = (GridView) v.findViewById(R.id.linlidetailgrid);
        viewholder.nameText = (TextView) v.findViewById(R.id.detail_name);
        viewholder.dateText = (TextView) v.findViewById(R.id.detail_date);
        viewholder.titleText = (TextView) v.findViewById(R.id.detail_title);
        viewholder.contentText = (TextView) v.findViewById(R.id.detail_intruduce);
        viewholder.likeText = (TextView) v.findViewById(R.id.detail_like);
        viewholder.commentText = (TextView) v.findViewById(R.id.detail_comment);
        viewholder.likeIcon = (ImageView) v.findViewById(R.id.detailcomment_dz);
        viewholder.linlidetail = (LinearLayout) v.findViewById(R.id.linlidetail);
        v.setTag(viewholder);
        // createdate goes through UTil.changeTime before display, while the raw value is what is
        // sent to the detail screen.
        String time1 = UTil.changeTime(this.listactivity.get(position).get("createdate").toString());
        viewholder.nameText.setText(this.listactivity.get(position).get("creatorName").toString());
        viewholder.dateText.setText(time1);
        viewholder.titleText.setText(this.listactivity.get(position).get("title").toString());
        viewholder.contentText.setText(this.listactivity.get(position).get("content").toString());
        viewholder.likeText.setText(this.listactivity.get(position).get("praiseNum").toString());
        viewholder.commentText.setText(this.listactivity.get(position).get("replyNum").toString());
        // An empty creatorPhoto string sets the default avatar as background; any other value is
        // loaded by URL, passing the same default drawable.
        if (this.listactivity.get(position).get("creatorPhoto").equals("")) {
            viewholder.avatarImage.setBackgroundResource(R.drawable.more_djsztx);
        } else {
            this.imageLoader.DisplayImage(this.listactivity.get(position).get("creatorPhoto").toString(), viewholder.avatarImage, R.drawable.more_djsztx);
        }
        // Compared with the string "1", so only that value shows overlike; anything else,
        // including a non-string 1, shows dz.
        if (this.listactivity.get(position).get("praiseStatus").equals("1")) {
            viewholder.likeIcon.setBackgroundResource(R.drawable.overlike);
        } else {
            viewholder.likeIcon.setBackgroundResource(R.drawable.dz);
        }
        // The value is cast to a raw List and handed to Grid2Adapter as image addresses; when the
        // key is absent the new grid gets no adapter and shows nothing.
        if (this.listactivity.get(position).get("listImageUrl") != null) {
            viewholder.gridView.setAdapter(new Grid2Adapter(this.context, (List) this.listactivity.get(position).get("listImageUrl")));
        }
        // The final position is captured by this listener and the grid listener, so each row opens
        // the post it was bound to.
        viewholder.linlidetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                // Stores a one-based index: the third row, position 2, sets 3.
                LinliActivityList.refreshPager = position + 1;
                Intent intent = new Intent(LinliAdapter.this.context, linliDetailActivity.class);
                // Each extra uses the same key as the map and is sent as a string, so the detail
                // screen receives raw counts and dates.
                intent.putExtra("id", ((Map) LinliAdapter.this.listactivity.get(position)).get("id").toString());
                intent.putExtra("creatorName", ((Map) LinliAdapter.this.listactivity.get(position)).get("creatorName").toString());
                intent.putExtra("title", ((Map) LinliAdapter.this.listactivity.get(position)).get("title").toString());
                intent.putExtra("content", ((Map) LinliAdapter.this.listactivity.get(position)).get("content").toString());
                intent.putExtra("createdate", ((Map) LinliAdapter.this.listactivity.get(position)).get("createdate").toString());
                intent.putExtra("creatorPhoto", ((Map) LinliAdapter.this.listactivity.get(position)).get("creatorPhoto").toString());
                intent.putExtra("replyNum", ((Map) LinliAdapter.this.listactivity.get(position)).get("replyNum").toString());
                intent.putExtra("praiseStatus", ((Map) LinliAdapter.this.listactivity.get(position)).get("praiseStatus").toString());
                intent.putExtra("praiseNum", ((Map) LinliAdapter.this.listactivity.get(position)).get("praiseNum").toString());
                // imageUrlStr is added only when present, so the detail screen may receive no such
                // extra.
                if (((Map) LinliAdapter.this.listactivity.get(position)).get("imageUrlStr") != null) {
                    intent.putExtra("imageUrlStr", ((Map) LinliAdapter.this.listactivity.get(position)).get("imageUrlStr").toString());
                }
                LinliAdapter.this.context.startActivity(intent);
            }
        });
        // Tapping any grid image opens the same detail screen as tapping the row; the tapped
        // image's index does not change the intent.
        viewholder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int itemPosition, long id) {
                LinliActivityList.refreshPager = position + 1;
                Intent intent = new Intent(LinliAdapter.this.context, linliDetailActivity.class);
                intent.putExtra("id", ((Map) LinliAdapter.this.listactivity.get(position)).get("id").toString());
                intent.putExtra("creatorName", ((Map) LinliAdapter.this.listactivity.get(position)).get("creatorName").toString());
                intent.putExtra("title", ((Map) LinliAdapter.this.listactivity.get(position)).get("title").toString());
                intent.putExtra("content", ((Map) LinliAdapter.this.listactivity.get(position)).get("content").toString());
                intent.putExtra("createdate", ((Map) LinliAdapter.this.listactivity.get(position)).get("createdate").toString());
                intent.putExtra("creatorPhoto", ((Map) LinliAdapter.this.listactivity.get(position)).get("creatorPhoto").toString());
                intent.putExtra("replyNum", ((Map) LinliAdapter.this.listactivity.get(position)).get("replyNum").toString());
                intent.putExtra("praiseStatus", ((Map) LinliAdapter.this.listactivity.get(position)).get("praiseStatus").toString());
                intent.putExtra("praiseNum", ((Map) LinliAdapter.this.listactivity.get(position)).get("praiseNum").toString());
                if (((Map) LinliAdapter.this.listactivity.get(position)).get("imageUrlStr") != null) {
                    intent.putExtra("imageUrlStr", ((Map) LinliAdapter.this.listactivity.get(position)).get("imageUrlStr").toString());
                }
                LinliAdapter.this.context.startActivity(intent);
            }
        });
        return v;
    }

    /**
     * Looked up once per inflated row in getView and used only while binding that row.
     */
    private class Viewholder {
        CircleImageView avatarImage;
        TextView commentText;
        TextView contentText;
        TextView dateText;
        GridView gridView;
        LinearLayout linlidetail;
        ImageView likeIcon;
        TextView likeText;
        TextView nameText;
        TextView titleText;
    }
}
