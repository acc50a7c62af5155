/*
 * Shows a bottom sheet menu with two actions: flipping the stored darkTheme flag and restarting
 * the main screen so the new theme applies, or opening the about screen. The flag lives in the
 * default shared preferences under the key MainActivity reads before calling super.onCreate, which
 * is why a full restart is needed.
 */
package com.dalritor.hackernews;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

public class Fragment_BottomSheet_About extends BottomSheetDialogFragment
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate, before the dialog is built, so BottomSheetDialogTheme
        // takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_bottomsheet_about, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        final NavigationView navigationView = getView().findViewById(R.id.navigationView_about);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {
                if (item.getItemId() == R.id.menuItem_theme_switcher)
                {
                    // Order matters: the flag is written first, then the sheet closes, the host
                    // activity finishes and a fresh MainActivity starts in a cleared task, so its
                    // onCreate reads the new value and no screen in the old theme stays on the
                    // back stack.
                    saveFlag(!getFlag());
                    dismiss();
                    Intent intent = new Intent(Fragment_BottomSheet_About.this.getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Fragment_BottomSheet_About.this.getActivity().finish();
                    startActivity(intent);

                } else if (item.getItemId() == R.id.menuItem_about_app)
                {
                    dismiss();
                    startActivity(new Intent(getContext(), AboutAppActivity.class));

                }
                // Returning true marks the item as handled for either id; any other id does
                // nothing.
                return true;
            }
        });
    }

    private boolean getFlag()
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getContext());
        return pref.getBoolean("darkTheme", false);
    }

    private void saveFlag(boolean flag)
    {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putBoolean("darkTheme", flag);
        // commit writes synchronously and returns its result, so the value is stored before the
        // restarted MainActivity reads it.
        editor.commit();    //save the value of darkThemePreferences
    }

}
