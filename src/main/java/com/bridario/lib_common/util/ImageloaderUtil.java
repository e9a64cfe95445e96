/*
 * Loads a URL into an ImageView with Glide, using the default avatar as placeholder and on error.
 */
package com.bridario.lib_common.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bridario.lib_common.R;
import com.bumptech.glide.Glide;

public class ImageloaderUtil {

    public static void load(ImageView imageView, String url) {
        // A null or empty URL shows the default avatar at once, without starting a Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.img_avatar_default);
            return;
        }
        Glide.with(imageView).load(url)
                .placeholder(R.drawable.img_avatar_default)
                .error(R.drawable.img_avatar_default)
                .into(imageView);
    }
}
