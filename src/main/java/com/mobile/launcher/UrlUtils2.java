/*
 * Appends a map of parameters to a URL as a UTF-8 encoded query string, and supplies a comparator
 * that orders Downloadable items newest timestamp first.
 */
package com.mobile.launcher;

import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class UrlUtils2 {
	public       UrlUtils2(){
		super();
	}

    public static String appendQuery(String url, Map<String, String> query) throws Exception {
        StringBuffer buffer;
        if(query != null && !query.isEmpty()) {
            Iterator<String> keys = query.keySet().iterator();
            buffer = new StringBuffer("");
            while(keys.hasNext()) {
                String name = keys.next();
                String value = URLEncoder.encode(query.get(name), "utf-8");
                // Parameters whose encoded value is empty are skipped. A null value makes encode
                // throw, and that exception reaches the caller.
                if(TextUtils.isEmpty(value)) {
                    continue;
                }

                buffer.append("&");
                buffer.append(name);
                buffer.append("=");
                buffer.append(value);
            }

            String joined = buffer.toString();
            if(TextUtils.isEmpty(joined)) {
                return url;
            }

            // A URL that already has a query gets the pairs appended with their leading &.
            // Otherwise the first & is dropped and ? is added, so /p with {a=x y} becomes
            // /p?a=x+y.
            if(url.contains("?")) {
                StringBuilder builder = new StringBuilder();
                builder.append(url);
                builder.append(buffer.toString());
                return builder.toString();
            }

            if(joined.startsWith("&")) {
                buffer.deleteCharAt(0);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(url);
            builder.append("?");
            builder.append(buffer.toString());
            return builder.toString();
        }

        return url;
    }
	public static class TimestampComparator implements Comparator<Downloadable> {
		@Override
		public int compare(Downloadable lhs, Downloadable rhs) {
			return compareTimestamps(lhs, rhs);
		}


		public int compareTimestamps(Downloadable lhs, Downloadable rhs) {
			// Larger timestamps sort first, and equal timestamps compare as 0.
			if(lhs.getTimestamp()>rhs.getTimestamp()){
				return -1;
			}else if(lhs.getTimestamp()<rhs.getTimestamp()){
				return 1;
			}
			return 0;
		}
	}
}
