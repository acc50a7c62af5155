// Stand-in for the request-queue library's request base, which is not served here. A GET request
// whose response body is parsed on the network thread and delivered on the main looper.
package com.a.a;

public abstract class n<T>
{
    private final String url;
    private final p.b<T> listener;
    private final p.a errorListener;

    protected n(String url, p.b<T> listener, p.a errorListener)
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

    void deliverError(u error)
    {
        if (errorListener != null)
            errorListener.onErrorResponse(error);
    }
}
