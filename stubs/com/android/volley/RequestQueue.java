// Stand-in for Volley's queue, which is not served here. Requests run over
// HttpURLConnection on background threads; the response or error is delivered on the main looper.
// When the system property hackernews.api is set (say http://127.0.0.1:8089), requests for
// https://hacker-news.firebaseio.com go to that base instead.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue
{
    private static final String API = "https://hacker-news.firebaseio.com";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService network = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    /** Adds the request to the queue. */
    public <T> Request<T> add(final Request<T> request)
    {
        network.execute(() -> {
            try
            {
                final T response = request.parse(get(request.getUrl()));
                mainHandler.post(() -> request.deliverResponse(response));
            } catch (Exception e)
            {
                final VolleyError error = new VolleyError(e);
                mainHandler.post(() -> request.deliverError(error));
            }
        });
        return request;
    }

    private static String get(String url) throws Exception
    {
        String base = System.getProperty("hackernews.api");
        if (base != null && !base.isEmpty() && url.startsWith(API))
            url = base + url.substring(API.length());
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream())
        {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString(StandardCharsets.UTF_8.name());
        } finally
        {
            connection.disconnect();
        }
    }
}
