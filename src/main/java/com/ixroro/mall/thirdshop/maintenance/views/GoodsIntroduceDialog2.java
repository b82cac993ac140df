/*
 * Shows a bottom-style dialog describing one goods or maintenance item: a picture slider on top,
 * an HTML description in a WebView, and a title. The constructor only stores the context, the
 * GoodsIntroduce data and the title. onCreate inflates the layout, looks up and configures the
 * views, and only then binds data. The slider shows either a single static slide or an
 * auto-cycling set of slides, depending on how many thumbnails the data has. Links tapped in the
 * description either open the phone dialer or load inside the same WebView.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.ixroro.mall.thirdshop.R;
import com.ixroro.mall.thirdshop.maintenance.model.maintenance.GoodsIntroduce;

import java.util.ArrayList;

public class GoodsIntroduceDialog2 extends AlertDialog {

    private WebView webView;
    private SliderLayout sliderLayout;
    private WebSettings webSettings;
    /**
     * Opening HTML and CSS that bindData puts before the server-supplied content. The !important
     * rules override any inline sizes the content carries on p, span and ul elements. bindData
     * closes the body and html tags after the content.
     */
    private String htmlHeader = "<html><head><meta charset='utf-8'/>" +
            "<style type='text/css'>p,p span{font-size: 2.0rem!important;display: block!important;height: auto !important;line-height: 70px!important;}" +
            "ul {font-size: 5.0rem !important;list-style: none;}" +
            "</style></head><body>";
    private TextView titleView;
    private String title;
    private Context context;
    private GoodsIntroduce introduce;

    public GoodsIntroduceDialog2(Context context, int themeResId, GoodsIntroduce introduce, String title) {
        super(context, themeResId);
        this.context = context;
        this.introduce = introduce;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before bindData, because bindData uses the slider, WebView and title
        // views that initViews looks up; the other order would throw NullPointerException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_introduce_dialog);
        initViews();
        bindData();
    }

    private void bindData() {
        // With no thumbnails, one slide with an empty image path is still added, so the slider has
        // something to show. Swiping is turned off and the page indicator is hidden, just as for a
        // single image.
        if (introduce.thumb.size() > 0) setupSlider(introduce.thumb);
        else {//如果没有图片, 设置一个空图片
            sliderLayout.addSlider(new DefaultSliderView(context).image(""));
            sliderLayout.setEnabled(false);
            sliderLayout.setFocusableInTouchMode(false);
            sliderLayout.setFilterTouchesWhenObscured(false);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        }
        // The content is inserted into the page as raw HTML between the styled header and the
        // closing tags, then loaded as UTF-8 text/html.
        webView.loadDataWithBaseURL("", htmlHeader + introduce.content + "</body></html>", "text/html", "UTF-8", "");

        titleView.setText(title);
    }

    private void initViews() {
        sliderLayout = (SliderLayout) findViewById(R.id.slider_home);
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.title);
        webSettings = webView.getSettings();

        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 把图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        // 支持缩放
        webSettings.setSupportZoom(true);
        //允许javascript自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启缩放工具
        webSettings.setBuiltInZoomControls(true);
        //页面自适应
        webSettings.setLoadWithOverviewMode(true);

        // Returning true tells the WebView not to handle the navigation itself, so every non-tel
        // link is loaded explicitly with loadUrl. A link such as "TEL:123" also matches, because
        // the scheme check ignores case; it opens the dial pad with the number filled in and does
        // not place the call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Matches only URLs whose scheme is tel.
                if ("tel".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } else webView.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 设置推广商品滚动图片
     */
    private void setupSlider(ArrayList<String> thum) {
        // A single image gets one static slide with no indicator and no description animation. For
        // two or more images, each slide uses the placeholder drawable while empty and on a load
        // error, and scales with Fit. The slides then cycle every 5000 ms with a centred bottom
        // indicator.
        if (thum.size() == 1) {
            sliderLayout.addSlider(new DefaultSliderView(context).image(thum.get(0)));
            sliderLayout.setEnabled(false);
            sliderLayout.setFocusableInTouchMode(false);
            sliderLayout.setFilterTouchesWhenObscured(false);
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
        } else {
            for (int i = 0; i < thum.size(); i++) {
                DefaultSliderView defaultSliderView = new DefaultSliderView(context);
                defaultSliderView.empty(R.drawable.sliderimage_pic_normal_slider)
                        .error(R.drawable.sliderimage_pic_normal_slider);
                // The description is the slide's index as text, so three images are labelled "0",
                // "1" and "2".
                defaultSliderView.description(i + "")
                        .image(thum.get(i))
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                sliderLayout.addSlider(defaultSliderView);
            }
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setCustomAnimation(new DescriptionAnimation());
            sliderLayout.setDuration(5000);
        }
    }
}
