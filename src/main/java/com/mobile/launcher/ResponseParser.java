/*
 * Decodes a JSON response that has a code field. On 200 it reads paging from the result object, if
 * there is one, and hands the whole object to parseResult(). Any other code is thrown as an
 * ActionException carrying the server's code and msg.
 */
package com.mobile.launcher;

import org.json.JSONObject;

/**
 * 请求结果解析器抽象类
 *
 */
public abstract class ResponseParser {
    private PageInfo pagingState = new PageInfo();

    public void parse(byte[] bytes) throws ActionException {
       parseWithCharset(bytes, "utf-8");
    }

    public void parseWithCharset(byte[] bytes, String format) throws ActionException {
        try {
            JSONObject jsonObject = new JSONObject(new String(bytes, format));
            // A missing code field, invalid JSON or an unknown charset ends in the catch below as
            // code 5.
            int code = jsonObject.getInt("code");
            if (code == 200) {
                JSONObject resultObject = jsonObject.optJSONObject("result");
                if (resultObject != null) {
                    parsePaging(resultObject);
                }
                parseResult(jsonObject);
            } else {
                String msg = jsonObject.optString("msg");
                ActionException exp = new ActionException();
                exp.setExCode(code);
                exp.setExMessage(msg);
                throw exp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof ActionException) {
                throw (ActionException) e;
            }
            throw new ActionException(5, "数据解析异常");
        }
    }

    /**
     * 分页信息解析
     */
    protected void parsePaging(JSONObject jsonObject) throws Exception {
        // A missing atLastPage counts as the last page.
        boolean atLastPage = jsonObject.optBoolean("atLastPage", true);
        pagingState.setLastPage(atLastPage);
    }

    /***
     * 解析返回结果
     */
    protected abstract void parseResult(JSONObject jsonObject) throws Exception;
}
