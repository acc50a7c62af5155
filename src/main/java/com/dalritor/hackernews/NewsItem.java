package com.dalritor.hackernews;

/**
 * One Hacker News story, filled by Gson from an item's JSON. time is in seconds; url may be null.
 */
public class NewsItem
{
    private String title;
    private String by;
    private int score;
    private long time;
    private String url;

    public String getTitle()
    {
        return title;
    }

    public String getBy()
    {
        return by;
    }

    public int getScore()
    {
        return score;
    }

    public long getTime()
    {
        return time;
    }

    public String getUrl()
    {
        return url;
    }
}
