/*
 * Handles the network side of the video features: fetching and decrypting the site list, fetching
 * video info, probing a file's size, resolving a URL, and downloading and parsing m3u8 playlists.
 * Requests described by RequestFactory go through the inherited request method. The m3u8 fetch
 * instead builds its own OkHttp call through HttpCallFactory.
 */
package com.mobile.launcher;

import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class RemoteVideoService extends ConfigRequest {
    private RequestFactory requestFactory;

    public RemoteVideoService(ModularApplication app, RequestFactory requestFactory) {
        super(app, requestFactory);
        this.requestFactory = requestFactory;
    }

    public List<VideoSiteItem> fetchTaskList() throws ActionException {
        // The response body is read as UTF-8 text, decrypted with the app signature as the key,
        // and passed through SocialAdChecker.decode before parsing. Only
        // UnsupportedEncodingException is caught; in that case the parser is left unfilled and
        // getSites returns whatever it holds.
        byte[] data = this.request(this.requestFactory.buildSitesRequest());
        SiteListParser parser = new SiteListParser();

        try {
            String signature = SignatureUtils.getAppSignature(this.sdk);
            String body = new String(data, StandardCharsets.UTF_8);
            body = DesCipherUtils.decrypt(body, signature);
            parser.parse(SocialAdChecker.decode(body));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return parser.getSites();
    }

    public List<VideoItem> fetchVideoList(String url) throws ActionException {
        byte[] data = this.request(this.requestFactory.buildVideoInfoRequest(url));
        VideoListParser parser = new VideoListParser();
        parser.parse(data);
        return parser.getVideos();
    }

    /**
     * Reads only the Content-Length header, without downloading the body. getContentLength returns
     * -1 when the length is unknown or larger than an int, and that -1 is stored on the video and
     * returned. Any failure becomes a bare ActionException.
     */
    public long fetchFileSize(VideoItem video) throws ActionException {
        // 初始化 HttpURLConnection，用于获取文件大小
        HttpURLConnection httpUrlConnection = null;
        long length;
        try {
            // 创建一个 URL 对象
            URL url = new URL(video.getDownloadUrl());
            // 创建一个 HttpURLConnection 对象，并打开连接
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            // 获取文件的总大小
            length = httpUrlConnection.getContentLength();
            // 更新视频对象中的文件大小
            video.setFileSize(length);
        } catch (Exception e) {
            throw new ActionException();
        } finally {
            // 确保 HttpURLConnection 被正确关闭
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return length;
    }

    public String resolveUrl(String url) throws ActionException {
        String redirectUrl = UrlUtils.fetchFirstLine(url);
        return redirectUrl;
    }

    public List<M3u8Segment> fetchM3u8Segments(String urlString) throws ActionException {
        Request httpConnection = new Request.Builder().url(urlString)
                .build();
        try {
            // 创建 HTTP 请求选项并设置 URL 和请求头
            RequestOptions retryOptions = new RequestOptions();
            retryOptions.setUrl(urlString);
            retryOptions.setHeaders((Map) null);

            // 发送 HTTP 请求并处理响应
            Response httpResponse = HttpCallFactory.create(this.sdk, retryOptions).newCall(httpConnection).execute();

            // 检查 HTTP 响应状态码是否为 200
            int statusCode = httpResponse.code();
            // A non-200 response is closed before throwing code 20 with the status, so its
            // connection is released.
            if (statusCode != 200) {
                httpResponse.close();
                throw new ActionException(20, statusCode, "operate http code error:" + statusCode);
            }

            // 获取 URL 的目录部分
            String urlDirectory = UrlUtils.getDirectory(urlString);

            // 创建 M3u8Parser 对象并解析响应内容
            M3u8Parser m3u8Parser = new M3u8Parser(urlDirectory);
            // bytes() reads the entire body into memory and closes it.
            m3u8Parser.parse(httpResponse.body()
                    .bytes());

            // 返回解析结果中的段信息
            return m3u8Parser.getSegments();
        } catch (IOException e) {
            // Network and read errors are reported as code 5.
            throw new ActionException(5, "execute request error");
        }
    }

    @Override
    protected String buildUrl() {
        // 返回基本的服务 URL 路径
        return RequestFactory.HOST + "/browser/";
    }
}
