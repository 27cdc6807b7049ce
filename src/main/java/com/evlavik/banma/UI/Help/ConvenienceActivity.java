/*
 * Shows one convenience shop passed in as a serialized extra: a title chosen from its category
 * index, the shop's list image, and its info text rendered as HTML in a WebView; clicking the
 * title image closes the screen.
 */
package com.evlavik.banma.UI.Help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavik.banma.R;
import com.evlavik.banma.application.MyApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import evlavik.entity.convenientshop.Convenientshop;

/**
 * 便民服务详情
 */
public class ConvenienceActivity extends Activity {


    @ViewInject(R.id.title2image1)
    ImageView iv1;
    @ViewInject(R.id.coon_web)
    WebView web;
    @ViewInject(R.id.coon_iv)
    ImageView iv;
    @ViewInject(R.id.Title)
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.convennicedetail);

        ViewUtils.inject(this);

        Convenientshop convenientshop = (Convenientshop) getIntent().getSerializableExtra("object");
        // A missing or empty cateid, as forwarded from search results, gives the generic title;
        // otherwise cateid is parsed as an integer and used as an index into MyApplication.text,
        // so it must be a valid position in that array.
        if(getIntent().getStringExtra("cateid")==null || getIntent().getStringExtra("cateid").equals("")){
            title.setText("搜索详情页");
        }else{
            title.setText(MyApplication.text[Integer.valueOf(getIntent().getStringExtra("cateid"))]);
        }

        ImageLoader imageLoader=ImageLoader.getInstance();
        // The image address is built by putting MyApplication.ImageURL in front of the shop's
        // listimg value.
        imageLoader.displayImage(MyApplication.ImageURL+convenientshop.getListimg(), iv, MyApplication.options);

        String url=convenientshop.getInfo();
        // The info field is handed over as HTML content, not as a URL; with a null base URL,
        // relative links inside it have nothing to resolve against.
        web.loadDataWithBaseURL(null,url,"text/html","UTF-8",null);

    }

    @OnClick({R.id.title2image1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.title2image1:
                this.finish();
                break;
        }
    }

}
