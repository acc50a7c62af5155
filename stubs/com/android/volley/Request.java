// Stand-in for Volley's request base, which is not served here. A GET request
// whose response body is parsed on the network thread and delivered on the main looper.
package com.android.volley;

public abstract class Request<T>
{
    /** Request methods; only GET is sent. */
    public interface Method
    {
        int GET = 0;
    }

    private final String url;
    private final Response.Listener<T> listener;
    private final Response.ErrorListener errorListener;

    protected Request(String url, Response.Listener<T> listener, Response.ErrorListener errorListener)
    {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public String getUrl()
    {
        return url;
    }

    /** Parses the response body; a body that is not the expected type throws. */
    protected abstract T parse(String body) throws Exception;

    void deliverResponse(T response)
    {
        listener.onResponse(response);
    }

    void deliverError(VolleyError error)
    {
        if (errorListener != null)
            errorListener.onErrorResponse(error);
    }
}
