package com.melberel.imageloader;

import android.content.Context;

/**
 * The same loader under the name some adapters import: see com.melberel.loader.ImageLoader.
 */
public class ImageLoader extends com.melberel.loader.ImageLoader {
    public ImageLoader(Context context) {
        super(context);
    }
}
