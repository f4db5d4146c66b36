/*
 * Binds a grid of sticker thumbnails and turns touches on the grid into click callbacks. Each
 * cell's bitmap comes from loadSticker, a static asset lookup that the full-screen viewer also
 * calls, so both always agree on which file a position shows. RecyclerTouchListener works beside
 * the adapter. It feeds grid touches into a GestureDetector and reports the cell under the finger
 * together with its adapter position, which a caller can pass straight on as a start page.
 */
package com.example.test.slideview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.test.slideview.model.Image;

import emoicons.com.slides.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Grid adapter of an offline sticker set: the cell at position p shows sticker p + 1 of the set
 * named by its Image.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private final Context mContext;
    private final List<Image> images;

    /**
     * The list is kept, not copied, so later changes appear only after the adapter is notified.
     */
    public GalleryAdapter(Context context, List<Image> images) {
        mContext = context;
        this.images = images;
    }

    /**
     * The one mapping from a set and a position (from 0) to its sticker, assets/set/(position + 1).png,
     * shared by the grid and ImageViewPager. Returns null when the file is missing.
     */
    public static Bitmap loadSticker(Context context, String stickerName, int position) {
        // Position 0 of set s opens s/1.png; try-with-resources closes the stream whether decoding
        // succeeds or not.
        try (InputStream in = context.getAssets().open(stickerName + "/" + (position + 1) + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            // The message uses the 1-based file number, which matches the file name rather than
            // the position.
            Log.e("GalleryAdapter", "No sticker " + (position + 1) + " in " + stickerName, e);
            return null;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The set name comes from the Image at this position and the file number from the position
        // itself, so the list must hold one Image per sticker, in order; decoding happens on every
        // bind.
        holder.thumbnail.setImageBitmap(loadSticker(mContext, images.get(position).getSmall(), position));
    }

    @Override
    public int getItemCount() {
        // The grid has exactly as many cells as the list has Images, whatever the asset folder
        // holds.
        return images.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;

        MyViewHolder(View view) {
            super(view);
            // The thumbnail is looked up once per inflated cell, so binding never searches the
            // layout again.
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns a single tap on a cell into onClick(cell, position) and a long press into onLongClick.
     * A touch where no cell is calls neither.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Claiming the tap makes the detector return true for the up event that ends
                    // it, and onInterceptTouchEvent uses that as the signal to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // The position comes from the press's down event, so the cell under where the
                    // press began receives it.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Events reach the detector only while they fall on a cell, so a tap that starts or
            // ends over empty space is never seen.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes the gesture over, so the grid still scrolls and its
            // cells still get touches.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
