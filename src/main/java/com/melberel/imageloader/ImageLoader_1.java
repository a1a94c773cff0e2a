package com.melberel.imageloader;

import android.content.Context;

/**
 * The same loader under a third name: see com.melberel.loader.ImageLoader.
 */
public class ImageLoader_1 extends com.melberel.loader.ImageLoader {
    public ImageLoader_1(Context context) {
        super(context);
    }
}
