// Stand-in for the LinkedIn SDK's com.linkedin.platform.listeners.ApiResponse: the JSON body of an API answer.
package com.linkedin.platform.listeners;

import org.json.JSONObject;

public class ApiResponse {

    private final JSONObject data;

    public ApiResponse(JSONObject data) {
        this.data = data;
    }

    public JSONObject getResponseDataAsJson() {
        return data;
    }
}
