package com.melberel.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads a picture from its URL into an ImageView, through Picasso: off the main thread, with its
 * memory and disk caches, a grey placeholder while loading or when the URL fails, and a reused
 * view showing only its latest URL.
 */
public class ImageLoader {
    private final Context context;

    public ImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void DisplayImage(String url, ImageView imageView) {
        ColorDrawable placeholder = new ColorDrawable(Color.LTGRAY);
        if (url == null || url.trim().length() == 0) {
            Picasso.with(context).cancelRequest(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        Picasso.with(context).load(url.trim().replace(" ", "%20")).noFade()
                .placeholder(placeholder).error(placeholder).into(imageView);
    }
}
