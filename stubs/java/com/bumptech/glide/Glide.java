// Stand-in for the Glide image loader under the names the code calls (the library is not served
// here): with(...).load(url).into(imageView) fetches the image and shows it.
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

public class Glide {
    public static RequestManager with(View view) {
        return new RequestManager();
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
