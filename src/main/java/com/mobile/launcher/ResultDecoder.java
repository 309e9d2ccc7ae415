package com.mobile.launcher;

import org.json.JSONObject;

/**
 * Parser for the config requests: keeps a model when the response carries a result.
 */
public class ResultDecoder extends ResponseParser {

    private ResponseModel result;

    @Override
    protected void parseResult(JSONObject jsonObject) throws Exception {
        result = jsonObject.has("result") ? new ResponseModel() : null;
    }

    public ResponseModel getResult() {
        return result;
    }
}
