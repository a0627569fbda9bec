// Stand-in for the vivo ad SDK's bundled Lottie view (com.vivo.mobilead.lottie): a plain ImageView.
package com.vivo.mobilead.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
