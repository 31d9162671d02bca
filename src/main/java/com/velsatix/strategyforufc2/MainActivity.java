package com.velsatix.strategyforufc2;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

public class MainActivity extends Activity implements ActionBar.TabListener {

    //Holds one fragment for each tab, in the order of the tab titles
    private final Fragment[] tabFragments = {
            new HomeFragment(), new OneFragment(), new FourFragment(),
            new FiveFragment(), new EightFragment(), new NineFragment()
    };

    //Shows the tabs in the action bar; the first one, Home, is selected
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        for (String title : getResources().getStringArray(R.array.tabs)) {
            // Adding the first tab selects it, which calls onTabSelected and shows Home.
            actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
        }
    }

    //Puts the selected tab's fragment on screen
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // The tab position indexes tabFragments, so R.array.tabs must follow this array's order;
        // an extra title throws ArrayIndexOutOfBoundsException.
        ft.replace(android.R.id.content, tabFragments[tab.getPosition()]);
    }

    /**
     * Nothing needed here, since replace already removes the old fragment.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
