/*
 * Runs the article screen against a local HTTP server. The first test serves a page with
 * navigation, content, a link, a styled image and a reply-gated block. It checks that only the
 * content div reaches the WebView, with the link's href dropped, the image set to full width and
 * both extra blocks removed. The second test points the screen at a port nothing listens on and
 * expects the retry toast.
 */
package com.tellevio.tqsyq.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.tellevio.tqsyq.ScreenTest;
import com.tellevio.tqsyq.entity.ArticleModel;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArticleDetailActivityTest extends ScreenTest {

    private ArticleDetailActivity open(String url) {
        ArticleModel model = new ArticleModel();
        model.url = url;
        return start(ArticleDetailActivity.class, new Intent().putExtra("model", model));
    }

    @Test
    public void pageContentIsCleanedAndShown() throws Exception {
        byte[] page = ("<html><body><div class='nav'>菜单</div><div class='single-content'><p>正文</p>"
                + "<a href='http://example.org/'>链接</a><img src='a.png' style='width:10px'>"
                + "<div class='reply-read'>回复可见</div></div></body></html>").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port; getAddress reports the real one.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            // The charset is named so the Chinese text decodes as UTF-8.
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        try {
            ArticleDetailActivity screen = open("http://127.0.0.1:" + server.getAddress().getPort() + "/post");
            // The fetch runs off the main thread; polling waits until the screen hands the cleaned
            // html to the WebView.
            waitUntil(() -> shadowOf(screen.webView).getLastLoadDataWithBaseURL() != null);
            String html = shadowOf(screen.webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<p>正文</p>"));
            assertTrue(html, html.contains("<a>链接</a>"));
            assertTrue(html, html.contains("<img src=\"a.png\" width=\"100%\" height=\"auto\">"));
            assertFalse(html, html.contains("菜单") || html.contains("回复可见"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound.
            server.stop(0);
        }
    }

    @Test
    public void failedFetchAsksToRetry() throws Exception {
        int port;
        // Opening and closing a socket finds a port that is then closed, so the fetch is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        open("http://127.0.0.1:" + port + "/post");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("加载失败，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
