/*
 * Hint screen: sets two formatted texts and makes the title clickable through HintClickListener.
 * It also runs a repeating animation on the hint icon, which HintAnimationListener hides when the
 * animation ends.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.wallpaper.themes.launcher.R;

public class HintView extends BaseCustomView<TryLauncherPresenter, LauncherApplication> {
    TextView titleView;
    ImageView hintIcon;

    public HintView(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        titleView = (TextView)view.findViewById(R.id.zd);

        ((TextView)view.findViewById(R.id.ze)).setText(formatString(R.string.o7));

        titleView.setText(formatString(R.string.o6));
        hintIcon = (ImageView)view.findViewById(R.id.zg);

        titleView.setOnClickListener(new HintClickListener(this));

        Animation animation = AnimationUtils.loadAnimation(getActivity2(),R.anim.ac);
        // A repeat count of 3 plays the animation four times. At 800 ms each, that is about 3.2
        // seconds before onAnimationEnd fires and hides the icon.
        animation.setRepeatCount(3);
        animation.setDuration(800);
        animation.setAnimationListener(new HintAnimationListener(this));

        hintIcon.startAnimation(animation);
    }

    @Override
    public int init() {
        return R.layout.gi;
    }
}
