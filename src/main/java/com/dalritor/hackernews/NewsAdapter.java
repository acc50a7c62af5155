/*
 * Binds the shared story list to RecyclerView rows and opens a story's url when its row is tapped.
 * The list and context come from the constructor and are never replaced, so MainActivity's clear
 * and add calls plus notifyDataSetChanged decide what is shown. onBindViewHolder turns each item's
 * time in seconds into an age such as "3 hours ago."; ViewHolder.onClick looks up the tapped item
 * by adapter position and opens its url in a custom tab, or shows a toast when the url is null.
 */
package com.dalritor.hackernews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritor.hackernews.ChromeCustomTab.CustomTabActivityHelper;
import com.dalritor.hackernews.ChromeCustomTab.CustomTabsHelper;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder>
{
    private List<NewsItem> mNewsItemList;
    /**
     * Must be an Activity: the click path casts it to Activity to open the custom tab.
     */
    private Context mContext;


    // THIS CLASS IS use to hold the viewInflated element according to its position.What to do for that
    //element on its specific click.
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        TextView newsTitle,newsBy,newsTime,newsScore;

        public ViewHolder(View view)
        {
            super(view);
            newsTitle=view.findViewById(R.id.tv_newsTitle);
            newsTime=view.findViewById(R.id.tv_newsTime);
            newsScore=view.findViewById(R.id.tv_newsScore);
            newsBy=view.findViewById(R.id.tv_newsBy);
            // The holder itself is the row's click listener, so one listener per holder is reused
            // as rows are rebound.
            view.setOnClickListener(this);
        }

        public void onClick(View v)
        {
            int position=getAdapterPosition();
            // A row whose place is not known yet (list just changed) opens nothing.
            if(position==RecyclerView.NO_POSITION)
                return;
            // The item is looked up at click time by current position rather than saved at bind,
            // so it matches the row's present contents.
            loadDetailNewsUsingCustomTab(mNewsItemList.get(position).getUrl());
        }

        private void loadDetailNewsUsingCustomTab(String link)
        {
            if(link!=null) {
                // ------------------------------------------This is for custom browser tab------------------------------------------------------------
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(mContext.getResources().getColor(R.color.blackShadeDark));
                builder.setStartAnimations(mContext, 0, 0);
                builder.setExitAnimations(mContext, 0, 0);
                CustomTabsIntent customTabsIntent = builder.build();
                CustomTabsHelper.addKeepAliveExtra(mContext, customTabsIntent.intent);
                // Same tab setup as the about screen's developer row; the fallback launches a
                // plain VIEW intent for the same uri.
                CustomTabActivityHelper.openCustomTab((Activity) mContext, customTabsIntent, Uri.parse(link), new CustomTabActivityHelper.CustomTabFallback() {
                    @Override
                    public void openUri(Activity activity, Uri uri) {
                        //Here you can run your fallback functionality for when Custom Tabs are not supported
                        Intent openURLIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(openURLIntent);
                    }
                });
            }else {
                // Items without a url land here; the row is shown, but tapping it only raises this
                // notice.
                Toast.makeText(mContext, "WebAddress is empty", Toast.LENGTH_SHORT).show();
            }
            // -------------------------------------------------------------------------------------------------------------------------------------
        }

    }

    public NewsAdapter(List<NewsItem> list, Context context)
    {
        this.mNewsItemList=list;
        this.mContext=context;

    }

    //INFLATES THE LAYOUT FROM THE XML IN OUR MODEL
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.news_list_item,parent,false);
        return new ViewHolder(view);
    }

    //SET THE VIEWS  I.E. SET THE VALUE OF ITEMS PRESENT IN OUR LAYOUT.
    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {

        NewsItem item=mNewsItemList.get(position);
        String time_defference_string="";
        // Item time is in seconds since the epoch; multiplying by 1000L gives milliseconds for
        // comparison with currentTimeMillis, in long arithmetic so it cannot overflow int.
        long timeDuration=item.getTime()*1000L;

        // abs makes the age positive on either side of now; an item 200 minutes old gives total
        // 200, hour 3 and minute 20, and prints "3 hours ago."
        long time_difference_minute_total = (Math.abs(timeDuration - System.currentTimeMillis())) / 1000 / 60;
        long time_difference_hour = time_difference_minute_total / 60;
        long time_difference_minute = time_difference_minute_total % 60;
        // Every whole-hour value is covered, so the string is never left empty: 0 hours with 0, 1
        // or more minutes, exactly 1 hour, 2 to 23 hours, and 24 or more. Minutes are ignored once
        // an hour has passed, so 90 minutes shows "1 hour".
        if (time_difference_hour > 1 && time_difference_hour < 24)
            time_defference_string = String.valueOf(time_difference_hour) + " hours";

        else if (time_difference_hour == 1)
            time_defference_string = String.valueOf(time_difference_hour) + " hour";

        else if (time_difference_hour < 1 && time_difference_minute > 1)

            time_defference_string = String.valueOf(time_difference_minute) + " minutes";
        else if (time_difference_hour < 1 && time_difference_minute == 1)

            time_defference_string = String.valueOf(time_difference_minute) + " minute";

        else if(time_difference_hour < 1 && time_difference_minute < 1 ){
            time_defference_string = String.valueOf("0 minute");
        }

        else if (time_difference_hour >= 24)
        {
            // Integer division floors: 50 hours gives 2 days, 47 hours gives 1 day.
            long time_difference_day = time_difference_hour / 24;
            if (time_difference_day == 1)
                time_defference_string = String.valueOf("1 day");
            else
                time_defference_string = String.valueOf(time_difference_day) + " days";
        }

        holder.newsTitle.setText(item.getTitle());
        holder.newsBy.setText("by "+item.getBy()+",");
        holder.newsScore.setText(item.getScore()+" points.");
        holder.newsTime.setText(time_defference_string+" ago.");
    }

    //TELLS THE RECYCLER VIEW HOW MANY ITEMS ARE IN THE LIST
    @Override
    public int getItemCount()
    {  return mNewsItemList.size();}


}
