/*
 * RelativeLayout that shows a loading label with a circle image centred over it. The circle turns
 * by an animation resource at constant speed. The animation runs only while the view is attached:
 * it starts on attach and is cancelled on detach.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LoadingView extends RelativeLayout {
	private ImageView circleView;
	private TextView loadingText;
	private Animation circleAnimation;
	private Context context;
	
    public LoadingView(Context arg0) {
        super(arg0);
        initViews(arg0);
    }
    
    @Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	if (circleAnimation != null && circleView != null) {
    		// Cancelling and clearing stops a detached view from keeping an animation running.
    		circleAnimation.cancel();
    		circleView.clearAnimation();
		}
    }
    
    @Override
    protected void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	if (circleAnimation != null && circleView != null) {
    		// Restarts on each attach, because the previous detach cleared the animation.
    		circleView.startAnimation(circleAnimation);
		}
    }
    
    private void initViews(Context context){
    	// The context is kept because initAnimation loads the animation resource from it.
    	this.context = context;
    	LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    	textLayoutParams.addRule(CENTER_IN_PARENT);
    	LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
    	circleView = new ImageView(getContext());
    	circleView.setBackgroundResource(ResourceIds3.drawable.mui__loading_view_circle);
    	circleView.setLayoutParams(layoutParams);
    	
    	loadingText = new TextView(getContext());
    	loadingText.setText(getResources().getString(ResourceIds3.string.mui__loading));
    	// With a plain float, setTextSize reads the value as scaled pixels, so this is 13sp.
    	loadingText.setTextSize(13.0f);
    	loadingText.setTextColor(getResources().getColor(ResourceIds3.color.mui__circle_loading_text_color));
    	loadingText.setLayoutParams(textLayoutParams);
    	// The text is added before the circle, so the circle draws on top. Both are centred in the
    	// parent, so they overlap.
    	addView(loadingText);
    	addView(circleView);
    	initAnimation();
    }
    
    /**
     * Calling this again replaces the stored animation without touching a running one. The new
     * animation takes effect on the next attach.
     */
    public void initAnimation(){
    	circleAnimation = AnimationUtils.loadAnimation(context, ResourceIds3.anim.mui_circle_loading_view_anim);
		LinearInterpolator interpolator = new LinearInterpolator();
		circleAnimation.setInterpolator(interpolator);
    }
}
