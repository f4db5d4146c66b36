/*
 * Shows five buttons that each lead to a different store page. Each click first clears any running
 * animation on all five buttons through clearanim, starts the shared zoom animation on the tapped
 * one, then schedules a one-shot task on a new Timer that opens the matching Constants link
 * through a system chooser 100 ms later. Button1 to Button5 map in order to openapp1 to openapp5.
 * clearanim reads all five button fields, so it can only run after they are looked up.
 */
package com.example.test.slideview;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import emoicons.com.slides.R;

import java.util.Timer;
import java.util.TimerTask;

public class Fragmentclass10 extends Fragment  {

    /**
     * Assigned in onCreateView; calling clearanim before then would throw a NullPointerException
     * on the first null button.
     */
    Button firstButton,secondButton,thirdButton,fourthButton,fifthButton;
    private ObjectAnimator anim;
    /**
     * One Animation instance shared by all five buttons; clearing the others before each start
     * keeps it running on the tapped button only.
     */
    Animation zoomAnimation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflate a layout
        View rootView = inflater.inflate(R.layout.activity_fragmentclass4, container, false);

        firstButton = rootView.findViewById(R.id.Button1);
        secondButton = rootView.findViewById(R.id.Button2);
        thirdButton = rootView.findViewById(R.id.Button3);
        fourthButton = rootView.findViewById(R.id.Button4);
        fifthButton = rootView.findViewById(R.id.Button5);

        // Loaded once per view creation and reused by every click below.
        zoomAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);

        // Runs after the five lookups above, so no button is null, and leaves every button
        // unanimated at start.
        clearanim();

        // All five handlers follow one pattern; only the button field and the Constants link
        // differ.
        rootView.findViewById(R.id.Button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing first lets the zoom restart even while this button or another is still
                // mid-animation.
                clearanim();
                firstButton.startAnimation(zoomAnimation);
                // The task's run() executes on the Timer's own background thread 100 ms after the
                // tap. That gives the zoom a moment to show before the chooser appears. The task
                // cancels its timer so the thread ends, and opens nothing if the page has been left.
                Timer timer = new Timer();
                TimerTask openStoreTask = new TimerTask () {
                    @Override
                    public void run () {
                        timer.cancel();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Constants.openapp1));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            // createChooser wraps the view intent so the system lists apps that
                            // can open the link, under the title Select.
                            activity.startActivity(Intent.createChooser(intent, "Select"));
                        }
                    }
                };
                // open the store page once, after the zoom animation has started
                timer.schedule (openStoreTask, 100l);
            }
        });
        // Same steps as Button1, using secondButton and openapp2.
        rootView.findViewById(R.id.Button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearanim();
                secondButton.startAnimation(zoomAnimation);
                // Each tap makes its own Timer; a second tap within 100 ms schedules a second task
                // instead of replacing the first, so both reach the chooser step.
                Timer timer = new Timer();
                TimerTask openStoreTask = new TimerTask () {
                    @Override
                    public void run () {
                        timer.cancel();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Constants.openapp2));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(Intent.createChooser(intent, "Select"));
                        }
                    }
                };
                // 100l is a long literal in milliseconds, the delay before run fires.
                timer.schedule (openStoreTask, 100l);
            }
        });
        // Same steps as Button1, using thirdButton and openapp3.
        rootView.findViewById(R.id.Button3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearanim();
                thirdButton.startAnimation(zoomAnimation);

                Timer timer = new Timer();
                TimerTask openStoreTask = new TimerTask () {
                    @Override
                    public void run () {
                        timer.cancel();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Constants.openapp3));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(Intent.createChooser(intent, "Select"));
                        }
                    }
                };
                timer.schedule (openStoreTask, 100l);
            }
        });
        // Same steps as Button1, using fourthButton and openapp4.
        rootView.findViewById(R.id.Button4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearanim();
                fourthButton.startAnimation(zoomAnimation);

                Timer timer = new Timer();
                TimerTask openStoreTask = new TimerTask () {
                    @Override
                    public void run () {
                        timer.cancel();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Constants.openapp4));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(Intent.createChooser(intent, "Select"));
                        }
                    }
                };
                timer.schedule (openStoreTask, 100l);
            }
        });
        // Same steps as Button1, using fifthButton and openapp5.
        rootView.findViewById(R.id.Button5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearanim();
                fifthButton.startAnimation(zoomAnimation);

                Timer timer = new Timer();
                TimerTask openStoreTask = new TimerTask () {
                    @Override
                    public void run () {
                        timer.cancel();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(Constants.openapp5));
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            activity.startActivity(Intent.createChooser(intent, "Select"));
                        }
                    }
                };
                timer.schedule (openStoreTask, 100l);
            }
        });
        return rootView;
    }
    /**
     * Stops any animation on all five buttons; each click calls it before starting a zoom, so at
     * most one button animates at a time.
     */
    public void clearanim(){
        firstButton.clearAnimation();
        secondButton.clearAnimation();
        thirdButton.clearAnimation();
        fourthButton.clearAnimation();
        fifthButton.clearAnimation();
    }

}
