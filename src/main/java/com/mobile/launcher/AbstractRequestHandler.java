package com.mobile.launcher;

import org.json.JSONObject;

public abstract class AbstractRequestHandler extends ResponseParser {

    private PageInfo helper = new PageInfo();

    public void dispatch(String content) {
        handle(content);
    }


    protected abstract void handle(String content);


    // Raw text goes to handle(); the JSON callback is not used here.
    @Override
    protected final void parseResult(JSONObject object) {

    }
}
