/*
 * Shows three fragments as swipeable pages in a ViewPager with no window title. setView builds the
 * fragment list in a fixed order (FristFragment, SecondFragment, ThirdFragment) and passes it to
 * MainFragmentPagerAdapter with the support fragment manager.
 */
package com.android.epaybank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.android.epaybank.fragment.FristFragment;
import com.android.epaybank.fragment.SecondFragment;
import com.android.epaybank.fragment.ThirdFragment;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
    private ViewPager viewPager;
    private MainFragmentPagerAdapter adapter;
    
    int currentPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_activity_layout);
        setView();
    }
    
    private void setView(){
        viewPager = (ViewPager)findViewById(R.id.viewPager_main);
        
              
        // The order of list.add calls is the order the fragments are handed to the adapter.
        ArrayList<Fragment>list = new ArrayList<Fragment>();
        
        Fragment fragment01 = new FristFragment();
        Fragment fragment02 = new SecondFragment();
        Fragment fragment03 = new ThirdFragment();
        
        list.add(fragment01); 
        list.add(fragment02); 
        list.add(fragment03); 
        adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
    }
}
