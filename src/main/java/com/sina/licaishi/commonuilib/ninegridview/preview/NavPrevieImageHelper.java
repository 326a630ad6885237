/*
 * Opens a full-screen black dialog whose ViewPager shows one image URL per page, loaded by Glide
 * into a fit-centre ImageView. The adapter builds each page lazily in instantiateItem and removes
 * it in destroyItem. Every page holds the same dialog, so a tap on any image dismisses it. The
 * pager opens at the requested index, clamped to the list.
 */
package com.sina.licaishi.commonuilib.ninegridview.preview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows a web page's pictures full screen, one per page, starting at the tapped one; a tap closes it.
 */
public class NavPrevieImageHelper {

    public static void navPreImageAction(Activity activity, final List<String> imgs, int index) {
        // A null activity or a null or empty list shows nothing.
        if (activity == null || imgs == null || imgs.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The pages are the ImageViews themselves, so the key returned by instantiateItem
                // is the view.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                Glide.with(imageView).load(imgs.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps the start page into the list: index 7 with 3 images opens page 2, and -1 opens
        // page 0.
        pager.setCurrentItem(Math.max(0, Math.min(index, imgs.size() - 1)));
        dialog.setContentView(pager);
        dialog.show();
    }
}
