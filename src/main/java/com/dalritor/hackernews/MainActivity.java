/*
 * Fetches Hacker News story lists and shows them in a RecyclerView backed by one shared list. A
 * category choice sets URL and name, then checkFetchCallSetData checks connectivity and either
 * calls fetchNewsList or shows an offline message. fetchNewsList requests the category's id array,
 * then one item request per id; each item reply is parsed with Gson and appended to the list the
 * adapter reads. A fetch counter stamps each request chain so replies from a superseded category
 * are dropped, and initSetupUI must run before any fetch because it creates the queue, list and
 * adapter.
 */
package com.dalritor.hackernews;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
{
    /**
     * One Volley queue for the activity's life, created in initSetupUI; the id request and every
     * item request go through it, and their listeners run on the main thread.
     */
    RequestQueue mRequestQueue;
    RecyclerView.LayoutManager mRecyclerViewLayoutManager;
    NewsAdapter mNewsAdapter;
    /**
     * The same list object is handed to NewsAdapter, so clear and add here change what the adapter
     * shows once notifyDataSetChanged is called.
     */
    List<NewsItem> mNewsItemList;

    TextView tv_newsCategoryName, tv_no_internet;
    ImageView imageView_no_internet;
    RecyclerView mRecyclerView;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Current category address; set in onCreate and on each menu pick, then passed to
     * checkFetchCallSetData.
     */
    private String URL;
    String newsCategoryName;
    // Counts fetchNewsList calls. Responses of an earlier call are dropped, so a category left
    // before its responses arrive adds nothing to the next one's list.
    private int mFetchCount;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        /*Fetching the value of darkTheme preference,to set the theme accordingly.*/
        setTheme(getFlag() ? R.style.DarkAppTheme : R.style.LightAppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
            /*----------------------------------This Function is used to Initialize the variables------------------------------------------*/
        initSetupUI();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        URL = "https://hacker-news.firebaseio.com/v0/topstories.json?print=pretty";  // Hacker News url for toplist
        newsCategoryName = "Top Stories";
            /*-------------------------------------This Function is used to check Internet Connection-------------------------------------*/
        checkFetchCallSetData(URL, newsCategoryName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main_menu_bottom, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // android.R.id.home, the id the action bar gives its navigation button, reloads Top
        // Stories.
        if (item.getItemId() == android.R.id.home)
        {
            URL = "https://hacker-news.firebaseio.com/v0/topstories.json?print=pretty";  // Hacker News url for toplist
            newsCategoryName = "Top Stories";
            checkFetchCallSetData(URL, newsCategoryName);

        } else if (item.getItemId() == R.id.action_newNews)
        {
            URL = "https://hacker-news.firebaseio.com/v0/newstories.json?print=pretty";  // Hacker News url for new stories
            newsCategoryName = "New Stories";
            checkFetchCallSetData(URL, newsCategoryName);

        } else if (item.getItemId() == R.id.action_bestNews)
        {
            URL = "https://hacker-news.firebaseio.com/v0/beststories.json?print=pretty";  // Hacker News url for best stories
            newsCategoryName = "Best Stories";
            checkFetchCallSetData(URL, newsCategoryName);
        }

        // Each branch refetches even when the chosen category is already shown, clearing the list
        // and starting the load over.
        return super.onOptionsItemSelected(item);
    }

    private boolean getFlag()
    {
        //Fetch the darkTheme flag saved in the default shared preferences
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        return pref.getBoolean("darkTheme", false);
    }

    // Check for internet connection with/without network id connected
    public void checkFetchCallSetData(String url, String newsCategoryName)
    {
        // getActiveNetworkInfo returns null when there is no network, which isConnected treats as
        // offline.
        ConnectivityManager connectivityManager = (ConnectivityManager) Objects.requireNonNull(getApplicationContext()).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected)
        {
            // The request is only queued here and its answer arrives later on the main thread, so
            // clearing the list right after does not lose it; the clear empties the old category's
            // rows at once.
            fetchNewsList(url);
            mNewsItemList.clear();
            mNewsAdapter.notifyDataSetChanged();
            tv_newsCategoryName.setText(newsCategoryName);
            tv_no_internet.setVisibility(View.GONE);
            imageView_no_internet.setVisibility(View.GONE);

        } else
        {

            // Offline path: rows are cleared and the message and image shown, but no request is
            // queued, so picking a category again is the only retry.
            mNewsItemList.clear();
            mNewsAdapter.notifyDataSetChanged();
            tv_newsCategoryName.setText(newsCategoryName);
            tv_no_internet.setVisibility(View.VISIBLE);
            imageView_no_internet.setVisibility(View.VISIBLE);
            tv_no_internet.setText("No Internet connection found.\nCheck your network and try again.");
        }

        // Runs on both paths; while connected the image stays hidden because its visibility was
        // set to GONE above.
        imageView_no_internet.setImageDrawable(getResources().getDrawable(R.drawable.image_no_internet));
    }

    public void fetchNewsList(String URL)
    {

        // Stamp for this call: Top Stories gets 1, picking New Stories then gets 2, and any Top
        // reply arriving after that sees 1 != 2 and returns.
        final int fetch = ++mFetchCount;
        //This Method to get a all news id array from API.
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>()
                {
                    @Override
                    public void onResponse(JSONArray response)
                    {
                        if (fetch != mFetchCount)
                            return;
                        // Emptied again when the id array lands, so only this fetch's items
                        // follow.
                        mNewsItemList.clear();

                        // At most the first 100 ids are requested; for a shorter array, getString
                        // throws JSONException at the first missing index, and each remaining
                        // index is caught and logged in turn.
                        for (int i = 0; i < 100; i++)
                        {
                            try
                            {

                                String articleid = response.getString(i);
                                Log.i("articleid", articleid);

                                // One item request per id, all queued at once; replies are
                                // appended in the order they complete, which need not match the
                                // order of the id array.
                                String URL = "https://hacker-news.firebaseio.com/v0/item/"+articleid+".json?print=pretty";
                                    //This method to get a all necessary detail of news of given id.
                                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null,
                                        new Response.Listener<JSONObject>()
                                        {
                                            @Override
                                            public void onResponse(JSONObject response)
                                            {
                                                // Same stamp check as the outer reply, so an item
                                                // reply from a superseded fetch never reaches the
                                                // new list.
                                                if (fetch != mFetchCount)
                                                    return;

                                                Gson gson = new Gson();

                                                // Gson maps the item's JSON onto NewsItem; the
                                                // adapter later reads title, author, score, time and
                                                // url from it.
                                                NewsItem newsItem = gson.fromJson(response.toString(), NewsItem.class);

                                                mNewsItemList.add(newsItem);

                                                // A full refresh after each single item, so the list
                                                // redraws up to 100 times per fetch.
                                                mNewsAdapter.notifyDataSetChanged();
                                            }
                                        },
                                        new Response.ErrorListener()
                                        {
                                            @Override
                                            public void onErrorResponse(VolleyError error)
                                            {
                                                // A failed item is only logged; it is skipped and
                                                // the list shows fewer rows.
                                                error.printStackTrace();
                                            }
                                        }
                                );

                                mRequestQueue.add(jsonObjectRequest);


                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener()
                {
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // Only a failed id request gives a visible message; the list stays empty.
                        Toast.makeText(MainActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

        mRequestQueue.add(arrayRequest);
    }

    public void initSetupUI()
    {
        mRequestQueue = Volley.newRequestQueue(this);
        tv_newsCategoryName = findViewById(R.id.tv_newsCategoryName);
        tv_no_internet = findViewById(R.id.tv_no_internet);
        imageView_no_internet = findViewById(R.id.imageView_no_internet);
        mRecyclerView = findViewById(R.id.recyclerView);
        // Created once per activity instance; later fetches clear and refill this same object
        // rather than replacing it, because the adapter holds the reference.
        mNewsItemList = new ArrayList<>();    // creating new array everytime when activity created.
        mNewsAdapter = new NewsAdapter(mNewsItemList, this); //passing the context and list to adapter
        mRecyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mNewsAdapter);


        // This is for bottom app bar and its menu
        BottomAppBar bar = findViewById(R.id.bottom_app_bar);
        // Making the bottom bar the action bar routes its menu to onCreateOptionsMenu and its taps
        // to onOptionsItemSelected.
        setSupportActionBar(bar);
        bar.replaceMenu(R.menu.main_menu_bottom);

        FloatingActionButton fab = findViewById(R.id.fab_about_option);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Fragment_BottomSheet_About bottomSheetDialog = new Fragment_BottomSheet_About();
                bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());
            }
        });

    }
}
