/*
 * Downloads a resource over OkHttp through a client built by HttpCallFactory with two 45000 ms
 * values. It resumes from downloadedBytes when part of the data is already saved and hands the
 * response to transferBody.
 */
package com.mobile.launcher;

import okhttp3.Request;

public class HttpDownloadTask extends DownloadTask2{

	public HttpDownloadTask(ModularApplication context,
			DownloadListener downloadListener) {
		super(context, downloadListener);
	}

	@Override
	protected void doDownload(BaseDownloadable entity, String url)
			throws Exception {
		resource = HttpCallFactory.createClient(client, 45000L, 45000L, url);
		Request.Builder builder = new Request.Builder();
		builder.header("Connection", "close");
		// 发起断点重连
		if (downloadedBytes > 0) {
			// After 800 saved bytes, the header reads "bytes=800-", asking for everything from
			// offset 800 on.
			builder.header("RANGE", "bytes=" + downloadedBytes + "-"); // "Range"=>"bytes=0-800"
		}
		Request request = builder.url(url).build();
		response = resource.newCall(request).execute();
		transferBody(response, entity);
	}
}
