// Stand-in for the request-queue library's response listeners, which are not served here.
package com.a.a;

public class p
{
    /** Response listener. */
    public interface b<T>
    {
        void onResponse(T response);
    }

    /** Error listener. */
    public interface a
    {
        void onErrorResponse(u error);
    }
}
