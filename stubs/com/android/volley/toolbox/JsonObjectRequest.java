// Stand-in for Volley's JSON-object request, which is not served here.
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class JsonObjectRequest extends Request<JSONObject>
{
    /** Only GET is sent; the request body is not used. */
    public JsonObjectRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)
    {
        super(url, listener, errorListener);
    }

    /** A body of "null" (no such item) throws, so it reaches the error listener. */
    @Override
    protected JSONObject parse(String body) throws Exception
    {
        return new JSONObject(body);
    }
}
