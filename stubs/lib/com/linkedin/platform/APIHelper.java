// Stand-in for the LinkedIn SDK's com.linkedin.platform.APIHelper (a sign-in service: not rebuilt, no network). It
// answers the profile request "/v1/people/~:(field,...)" from the member signed in with LISessionManager, with the
// fields asked for that the member has; anything else, or no member, is an API error.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class APIHelper {

    private static final Pattern PROFILE = Pattern.compile("^https://api\\.linkedin\\.com/v1/people/~(?::\\(([^)]*)\\))?$");

    public static APIHelper getInstance(Context context) {
        return new APIHelper();
    }

    public void getRequest(Context context, String url, ApiListener listener) {
        LISessionManager.Member member = LISessionManager.getInstance(context).member;
        Matcher profile = PROFILE.matcher(url);
        if (member == null) {
            listener.onApiError(new LIApiError("401: not signed in"));
            return;
        }
        if (!profile.matches()) {
            listener.onApiError(new LIApiError("404: " + url));
            return;
        }
        String fields = profile.group(1) == null ? "id,first-name,last-name" : profile.group(1);
        JSONObject json = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                switch (field.trim()) {
                    case "id": json.put("id", member.id); break;
                    case "first-name": json.put("firstName", member.firstName); break;
                    case "last-name": json.put("lastName", member.lastName); break;
                    case "email-address": json.putOpt("emailAddress", member.email); break;
                    case "picture-url": json.putOpt("pictureUrl", member.pictureUrl); break;
                    default: break;
                }
            }
        } catch (JSONException e) {
            listener.onApiError(new LIApiError(e.getMessage()));
            return;
        }
        listener.onApiSuccess(new ApiResponse(json));
    }
}
