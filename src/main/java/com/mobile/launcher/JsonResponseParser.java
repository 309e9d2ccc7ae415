/*
 * Base parser for JSON responses with code, msg and result fields. parse decodes the bytes as
 * UTF-8. A code of 200 reads paging info from 'result' and then hands the whole root to the
 * subclass's parseElement. Any other code becomes an ActionException that carries that code and
 * msg. Other failures, such as malformed JSON, a missing code or null input, are rethrown as
 * ActionException code 5.
 */
package com.mobile.launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.json.JSONObject;

public abstract class JsonResponseParser extends ResponseParser {

    /**
     * Holds the last-page flag from the most recent successful parse.
     */
    private PageInfo pageState = new PageInfo();


    @Override
    public void parse(byte[] buffer) throws ActionException {

        String charset = "utf-8";
        parseWithCharset(buffer, charset);


    }


    @Override
    public void parseWithCharset(byte[] buffer, String charset) throws ActionException {
        try {
            String jsonData = new String(buffer, charset);
            // 将字符串解析为 JsonElement
            JsonParser parser = new JsonParser();
            JsonElement root = parser.parse(jsonData);

            JsonObject object = root.getAsJsonObject();
            int code = object.getAsJsonPrimitive("code").getAsInt();

            // Only 200 counts as success; for example, code 500 with msg 'busy' throws an
            // ActionException with code 500 and message 'busy'.
            if (code == 200) {

                JsonObject res = object.getAsJsonObject("result");
                // A missing 'result' gives null, but a 'result' that is not an object throws and
                // ends as code 5.
                if (res != null) {
                    parsePageInfo(res);
                }
                // Receives the root, not 'result', so subclasses map the full response.
                parseElement(root);

            } else {

                String exMessage = getStringOrNull(object, "msg");

                ActionException err = new ActionException();
                err.setExCode(code);
                err.setExMessage(exMessage);
                throw err;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Passes on the ActionException built for non-200 codes instead of wrapping it as code
            // 5.
            if (e instanceof ActionException) {
                throw (ActionException) e;
            } else {
                ActionException err = new ActionException(5, "数据解析异常");
                throw err;
            }
        }
    }


    protected abstract void parseElement(JsonElement root);

    protected void parsePageInfo(JsonObject object) throws Exception { // 获取分页相关信息
        // A missing 'atLastPage' counts as the last page.
        boolean latestPage = getBooleanOrDefault(object, "atLastPage", true);
        pageState.setLastPage(latestPage);
    }


    private static final boolean getBooleanOrDefault(JsonObject object, String key,
                                                     boolean defValue) {
        JsonPrimitive primitive = object.getAsJsonPrimitive(key);
        if (primitive == null) {
            return defValue;
        }

        return primitive.getAsBoolean();
    }

    private static final String getStringOrNull(JsonObject object, String key) {
        JsonPrimitive primitive = object.getAsJsonPrimitive(key);
        if (primitive == null) {
            return null;
        }

        return primitive.getAsString();
    }


    /**
     * Final and empty, so subclasses cannot use this org.json path; JSON is handled through
     * parseElement instead.
     */
    @Override
    protected final void parseResult(JSONObject result) {
    }


}
