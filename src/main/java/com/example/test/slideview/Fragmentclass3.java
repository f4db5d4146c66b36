/*
 * Shows one sticker set as a three-column grid and opens a pager screen when a cell is tapped.
 * onCreateView inflates the layout, builds imageCount Image items that each carry only the set
 * name, and passes them to GalleryAdapter. A touch listener turns a tap into an ImageViewPager
 * launch with the set name, a source tag, the tapped position and the total count.
 */
package com.example.test.slideview;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.test.slideview.adapter.GalleryAdapter;
import com.example.test.slideview.model.Image;

import emoicons.com.slides.R;

import java.util.ArrayList;

public class Fragmentclass3 extends Fragment {
    private ProgressDialog pDialog;
    private ArrayList<Image> images;
    private GalleryAdapter mAdapter;
    private RecyclerView recyclerView;
    String stickerName="romance_stickers";
    /**
     * Cell count; in three columns, 80 cells make 26 full rows plus one row with two cells.
     */
    int imageCount=80;
    private int selectedPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate a layout

        View rootView = inflater.inflate(R.layout.activity_fragmentclass, container, false);

        super.onCreate(savedInstanceState);

        recyclerView = rootView.findViewById(R.id.recycler_view);

        images = new ArrayList<>();

        // If any step throws, the message is logged and the inflated view is still returned,
        // lacking whatever followed the failing step.
        try {
            super.onCreate(savedInstanceState);
            // Every item gets the same name, so only list order tells them apart; positions run 0
            // to imageCount - 1.
            for (int i = 0; i < imageCount; i++)
            {
                Image image = new Image();
                image.setSmall(stickerName);
                images.add(image);
            }
            mAdapter = new GalleryAdapter(getActivity().getApplicationContext(),  images);
            // The span count of 3 sets the number of columns.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

            recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity().getApplicationContext(), recyclerView, new GalleryAdapter.ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    selectedPosition = position;
                    // The application context only names the target class; the fragment's own
                    // startActivity performs the launch.
                    Intent intent = new Intent(getActivity().getApplicationContext(), ImageViewPager.class);
                    intent.putExtra("stickername", stickerName);
                    intent.putExtra("page", "offlinestickers");
                    // Zero-based grid index, 0 to 79 here, sent together with count so the
                    // receiver gets both the index and its bound.
                    intent.putExtra("id", selectedPosition);
                    intent.putExtra("count",imageCount);
                    startActivity(intent);

                }

                // Long presses are ignored.
                @Override
                public void onLongClick(View view, int position) {

                }
            }));

        }
        catch (Exception e){
            Log.e("GifHeaderParser", "Json parsing error: " + e.getMessage());
        }
        return rootView;

    }

    static class ViewHolder {
    }
}
