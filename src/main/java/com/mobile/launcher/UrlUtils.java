/*
 * Static helpers for URL text and related media data. They read the first line of a resource over
 * HTTP, split a URL path into directory and file name, test a loose URL pattern, write an M3U8
 * playlist, format a seconds value as mm:ss, and turn input into either a URL or a search query.
 */
package com.mobile.launcher;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.validator.routines.UrlValidator;

public class UrlUtils {
	
	/**
	 * Decodes the body as UTF-8 and returns null for an empty body. Any failure, including an HTTP
	 * error status (getInputStream throws on those), becomes an ActionException without a cause.
	 * Both the reader and the connection are closed in every case.
	 */
	public static String fetchFirstLine(String url) throws ActionException{
		
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            URL netUrl = new URL(url);
            connection = (HttpURLConnection) netUrl.openConnection();

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), Charset.forName("utf8")));
            return reader.readLine();
        } catch (Exception e) {
            throw new ActionException();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }
	
	public static String getFileName(String url){
		
		int paramsIndex = url.indexOf("?");
		if(paramsIndex > 0){
			url = url.substring(0, paramsIndex);
		}
		int fileIndex = url.lastIndexOf("/");
		if(fileIndex >= 0){
			return url.substring(fileIndex + 1);
		}else{
			return "";
		}
	}
	
	public static String getDirectory(String url){
		
		int paramsIndex = url.indexOf("?");
		if(paramsIndex > 0){
			url = url.substring(0, paramsIndex);
		}
		int fileIndex = url.lastIndexOf("/");
		if(fileIndex >= 0){
			return url.substring(0, fileIndex);
		}else{
			return "";
		}
	}

    public static boolean isUrl(String content) {
        
        String regeX = "^((https|http|ftp|rtsp|mms)?://)[^\\s]+"; //设置正则表达式
        Pattern p = Pattern.compile(regeX);
        Matcher matcher = p.matcher(content);
        return matcher.find();
    }
    
    /**
     * Creates missing parent folders and overwrites the file. It writes the header, then for each
     * segment a "#EXTINF:<duration>" line and its name, using CRLF line ends. It finishes with
     * "#EXT-X-ENDLIST" and no final newline. FileWriter uses the platform default charset.
     */
    public static void writePlaylist(File targetFile, List<M3u8Segment> segments) throws IOException {
        
        File parentPath = targetFile.getParentFile();
        if(parentPath != null && !parentPath.exists()){
            parentPath.mkdirs();
        }
        if(!targetFile.exists()){
            targetFile.createNewFile();
        }
        
        FileWriter writer = new FileWriter(targetFile);
        StringBuffer m3u8Writer = new StringBuffer();
        m3u8Writer.append("#EXTM3U");
        m3u8Writer.append("\r\n");
        for(M3u8Segment segment : segments) {

            m3u8Writer.append("#EXTINF");
            m3u8Writer.append(":");
            m3u8Writer.append(segment.getDuration());
            m3u8Writer.append("\r\n");
            m3u8Writer.append(segment.getName());
            m3u8Writer.append("\r\n");
        }
        m3u8Writer.append("#EXT-X-ENDLIST");
        try {
            writer.write(m3u8Writer.toString());
            writer.flush();
        } finally {
            writer.close();
        }
    }

    /**
     * Returns "unknown" for empty text or "null" in any case; other non-numeric text throws
     * NumberFormatException.
     */
    public static String formatTime(String mStrDuration) {
        String resultTime="unknown";
        if(TextUtils.isEmpty(mStrDuration)||"null".equals(mStrDuration.toLowerCase())){
            return resultTime;
        }
        double timeDuration=Double.parseDouble(mStrDuration);
        // a duration, so the local time zone offset must not be applied
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The cast binds before the multiply, so fractions are dropped first. For 125.9, 125
        // becomes 125000 ms, giving minute 2 and second 5, which is "02:05". Minutes are not
        // wrapped at 60, so 3725 gives "62:05".
        long timeMillis=(long)timeDuration*1000;
        calendar.setTimeInMillis(timeMillis);
        int minute = (int) (timeMillis / 60000);
        int second = calendar.get(Calendar.SECOND);
        String minu=minute<10?"0"+minute:minute+"";
        String secd=second<10?"0"+second:second+"";
        resultTime=minu+":"+secd;
        return resultTime;
    }

    /**
     * Text that the default UrlValidator accepts (http, https, ftp) is returned as is. Any other
     * text becomes a search query, with the engine chosen by the locale's country code containing
     * "cn" and the text encoded through ResourceUtil.encode.
     */
    public static String buildSearchUrl(Context context,String content){
        
        StringBuilder url = new StringBuilder();
        UrlValidator validator = new UrlValidator();
        if (validator.isValid(content)) {
            url.append(content);
        } else {
            String language = context.getResources().getConfiguration().locale.getCountry().toLowerCase();
            if (language.contains("cn")) {
                url.append("https://www.baidu.com/s?wd=");
            } else {
                url.append("https://www.google.com/search?q=");
            }
            url.append(ResourceUtil.encode(content));
        }
        return url.toString();
    }
}
