/*
 * Shows one sticker set full screen, one sticker per swipeable page. onCreate reads the set name,
 * the page count and the start page from the launching intent. It then gives the pager an adapter
 * that builds a plain ImageView for each page. Each view is filled through
 * GalleryAdapter.loadSticker, so a page shows the same file as the grid cell at that position.
 */
package com.example.test.slideview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.test.slideview.adapter.GalleryAdapter;

import emoicons.com.slides.R;

/**
 * Viewer of one offline sticker set: "count" pages of the set "stickername", opened at page "id".
 */
public class ImageViewPager extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view_pager);
        final String stickerName = getIntent().getStringExtra("stickername");
        // A missing count extra gives 0, and the pager then has no pages at all.
        final int count = getIntent().getIntExtra("count", 0);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page's view
                // and its key are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewPager.this);
                // Position 4 loads 5.png of the set; a missing file gives null, which leaves that
                // page blank.
                imageView.setImageBitmap(GalleryAdapter.loadSticker(ImageViewPager.this, stickerName, position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter, so ViewPager clamps the index to the page range; a missing
        // id opens page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("id", 0));
    }
}
