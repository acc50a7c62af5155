/*
 * Builds an about screen whose rows each launch an outside action: sharing a store link, rating
 * the app in a store, writing an email, reading terms in a dialog, and opening web pages in a
 * custom tab or a browser. All wiring happens in onCreate, which inflates the layout, looks up the
 * rows and attaches one anonymous click listener to each. The listeners share no state beyond the
 * context field, and each builds its Intent at click time from the package name or a fixed
 * address. A launch that finds no handler is caught and either retried with a web address or
 * reported with a toast.
 */
package com.dalritor.hackernews;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;

import com.dalritor.hackernews.ChromeCustomTab.CustomTabActivityHelper;
import com.dalritor.hackernews.ChromeCustomTab.CustomTabsHelper;

public class AboutAppActivity extends AppCompatActivity {

    /**
     * Held so the anonymous listeners below can reach the activity, since inside them `this` is
     * the listener; the developer row casts it back to Activity.
     */
    final Context context = this;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);

        // Keeps the display from sleeping while this window is shown; the flag belongs to this
        // window only, so other screens are unaffected.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Each lookup must match an id in activity_about_app; a missing id returns null and the
        // setOnClickListener call for that row then throws.
        LinearLayout layout_share = findViewById(R.id.layout_share_id);
        LinearLayout layout_rate = findViewById(R.id.layout_rate_id);
        LinearLayout layout_mail = findViewById(R.id.layout_mail_id);
        LinearLayout layout_terms = findViewById(R.id.layout_terms_id);
        LinearLayout layout_dev = findViewById(R.id.layout_dev_id);
        LinearLayout layout_otherApps = findViewById(R.id.layout_ourotherapps_id);
        CardView cardViewPrivacyPolicy = findViewById(R.id.cardView_privacyPolicy);

        layout_share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                    /*This Intent is use to open app sharing option.*/
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The link is built from the installed package name, so a build with another
                // application id shares its own store page without edits here.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out 'Hacker News' - excellent stories with minimal UI. Read your daily favourite hacker news with clean enchanted app...   Download now !\n  http://play.google.com/store/apps/details?id=" + context.getPackageName());
                sendIntent.setType("text/plain");
                // Wrapping the intent in a chooser makes the system list every app that accepts
                // plain text on each tap, rather than reusing a default app.
                startActivity(Intent.createChooser(sendIntent, "Share Hacker News..."));
            }
        });

        layout_rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The market: scheme is tried first so a store app opens directly; it resolves
                // only when such an app is installed.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the launched activity off the back stack once the user leaves
                // it.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e)
                {
                    // Fallback when no app handles market: the same page as an http address, which
                    // a browser can open.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
            }
        });

        layout_mail.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                /*This Intent is use to open email client for send suggestion and feedback through email.*/
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setType("text/plain");
                // The mailto: data limits matching apps to email clients; recipient and subject
                // travel as extras and are prefilled, and the body is left for the user.
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Hacker News : Suggestion & Feedback");
                try
                {
                    // the user can choose the email client
                    startActivity(sendIntent);
                } catch (android.content.ActivityNotFoundException ex)
                {
                    // Reached when no email client is installed; the click then ends with only
                    // this short notice.
                    Toast.makeText(context, "Mail Client Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        layout_terms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The builder is themed with AlertDialogTheme; the dialog has a single button, and
                // no acceptance is recorded anywhere.
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                builder.create();
                builder.setTitle("Terms and conditions");
                builder.setMessage("By Downloading, Installing or using this (“Hacker News”) application you agree to be bound by these Terms. If you disagree with any part of the terms then you may not use this application and Uninstall it.\n\n\n\t\t1. Hacker News application may contain links to third party websites or services that are not owned or controlled by Developers. Developer shall not be responsible or liable, directly or indirectly, for any damage or loss caused or alleged to be caused by or in connection with use of or reliace on any such content and information.\n\n\t\t2. The Developer is not responsibe directly or indirectly for any loss or damage caused by the information obtained from Hacker News application.\n\n\t\t3. User is agree not to reverse engineer, decompile, or attempt to gain access to code or assets of Hacker News application.\n\n\t\t4. Developer reserve the right, at our sole discretion, to modify or replace these Terms at any time without notice.\n\n\nIf you have any questions about these Terms, please contact developer.");
                builder.setPositiveButton("I Agree", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Agreeing only closes the dialog; nothing is saved, so the full terms
                        // show again on the next tap.
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        layout_dev.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // ---------------------------------------------------This is for custom browser tab------------------------------------------------
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                // Custom tab setup: the default share item, a toolbar colour from resources, and
                // zero as the start and exit animation resource ids, which requests no transition.
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(context.getResources().getColor(R.color.blackShadeDark));
                builder.setStartAnimations(context, 0, 0);
                builder.setExitAnimations(context, 0, 0);
                CustomTabsIntent customTabsIntent = builder.build();
                // The helper receives the built intent before launch, so whatever it adds rides
                // along with the tab request.
                CustomTabsHelper.addKeepAliveExtra(context, customTabsIntent.intent);
                // The cast holds because the context field is this activity; the fallback gets the
                // same activity and uri and launches a plain VIEW intent when the helper does not
                // open a tab.
                CustomTabActivityHelper.openCustomTab((Activity) context, customTabsIntent, Uri.parse("https://developer.example/about"), new CustomTabActivityHelper.CustomTabFallback()
                {
                    @Override
                    public void openUri(Activity activity, Uri uri)
                    {
                        //Here you can run your fallback functionality for when Custom Tabs are not supported
                        Intent openURLIntent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(openURLIntent);
                    }
                });
                // --------------------------------------------------------------------------------------------------------------------------------
            }
        });

        layout_otherApps.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A web address is used directly, with no market: attempt first, so the first
                // launch already targets any browser or store app that handles it.
                Uri uri = Uri.parse("http://play.google.com/store/apps/dev?id=0000000000000000000");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try
                {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e)
                {
                    // The flags do not change which app is found, so there is nothing to retry.
                    Toast.makeText(context, "Browser Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern as the row above: a fixed web address, the same flags, and a toast instead
        // of a retry when no app can open it.
        cardViewPrivacyPolicy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Uri uri = Uri.parse("https://hackernews-reader.example/privacy");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If the flagged launch finds no handler, no browser can open the address.
                try
                {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e)
                {
                    // Shown when no app can view the address; nothing else happens on this tap.
                    Toast.makeText(context, "Browser Not Found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
