/*
 * Hosts the launcher's horizontal slide view. A FragmentPagerAdapter builds each page by class
 * name from PAGES, so the order of that array decides what each slide shows.
 */
package com.example.test.slideview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import emoicons.com.slides.R;

/**
 * The launcher: a slide view of the six offline sticker grids, then the store-links page.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Pager position i shows PAGES[i] and the page count is the array's length, so adding a page
     * takes one entry here.
     */
    private static final Class<?>[] PAGES = {Fragmentclass1.class, Fragmentclass2.class, Fragmentclass3.class,
            Fragmentclass4.class, Fragmentclass5.class, Fragmentclass6.class, Fragmentclass10.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when its fragment manager holds no fragment
                // for the position, so each class is created once and then reused.
                return Fragment.instantiate(MainActivity.this, PAGES[position].getName());
            }

            @Override
            public int getCount() {
                return PAGES.length;
            }
        });
    }
}
