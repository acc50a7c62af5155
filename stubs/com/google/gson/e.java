// Stand-in for the shortened name of Gson's main class; it hands on to the real Gson.
package com.google.gson;

public class e
{
    private final Gson gson = new Gson();

    public <T> T a(String json, Class<T> classOfT)
    {
        return gson.fromJson(json, classOfT);
    }
}
