/*
 * Shows one article in a WebView. initView reads the ArticleModel passed as "model", and
 * loadArticle fetches its url with Jsoup on a background thread. It keeps the content of elements
 * with class single-content after reshaping images and removing link targets and reply-read
 * blocks, then posts the HTML back to the main thread. A loading indicator covers the fetch and is
 * hidden after both success and an IOException.
 */
package com.tellevio.tqsyq.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tellevio.tqsyq.ad.AdActivity;
import com.tellevio.tqsyq.entity.ArticleModel;
import com.tellevio.tqsyq.view.ProgressWebView;

import huanle.tgsq.shuashua.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Expects an ArticleModel under the "model" extra; without one, model is null and
        // model.url throws before anything loads.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);
        showAdsIfDue(bannerView, findViewById(R.id.bannerView2));
    }

    private void loadArticle(String url) {
        showLoading("加载中...");
        // Jsoup's connect().get() blocks on the network, so the fetch runs on its own thread and
        // only posted Runnables touch views.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Element document = Jsoup.connect(url).get();
                    // Jsoup Elements hold references to live nodes, so the img, a and reply-read
                    // edits made after this selection still show up in elements.html().
                    Elements elements = document.getElementsByClass("single-content");
                    for (Element img : document.getElementsByTag("img")) {
                        img.removeAttr("style");
                        // Inline styles are dropped and width set to 100% so each image scales to
                        // the WebView's width.
                        img.attr("width", "100%").attr("height", "auto");
                    }
                    for (Element link : document.getElementsByTag("a")) {
                        link.removeAttr("href");
                    }
                    Elements replyElements = document.getElementsByClass("reply-read");
                    if (replyElements != null) {
                        replyElements.remove();
                    }
                    String html = elements.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Passing the page url as base URL lets relative image paths in the
                            // extracted HTML resolve against the article's own address.
                            webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showMessage(topBar, "加载失败，请重试！");
                        }
                    });
                }
            }
        }.start();
    }


}
