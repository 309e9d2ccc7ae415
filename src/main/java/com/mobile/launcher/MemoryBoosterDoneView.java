/*
 * Result view for the boost-complete screen. It inflates its layout, shows the released label and
 * the size held by its presenter, and plays a fade-scale entrance. The close button ends the
 * activity. Flush code 3 fills the ad container with the completion scene view.
 */
package com.mobile.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MemoryBoosterDoneView extends BaseCustomView<MemoryBoosterPresenter, BaseLauncherApplication> implements View.OnClickListener {

    private ViewGroup adContainer;

    public MemoryBoosterDoneView(Context activity) {
        super(activity);
    }

    @Override
    public int init() {
        return R.layout.clean_module_activity_ram_boost_desk_over;
    }

    @Override
    public void initView(View view) {
        adContainer = (ViewGroup) findViewById(R.id.advert_container);
        ((TextView)view.findViewById(R.id.desk_boost_release)).setText(formatString(R.string.clean_module_ram_over_released));

        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onReady() {
        super.onReady();
        ((TextView)findViewById(R.id.desk_boost_release_value)).setText(presenter.getMemorySize());
        flushView(3);
        ViewAnimationHelper.playFadeScaleIn(activity, findViewById(R.id.desk_boost_over_root), null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            // Skips finish when the activity is already closing, so it is not asked to finish
            // twice.
            if (!getActivity2().isFinishing()) {
                getActivity2().finish();
            }
        }
    }

    @Override
    public void onFlush(int what, Object object) {
        super.onFlush(what, object);
        if (what == 3) {

            // The child-count check puts the ad in only once, so repeated code-3 flushes neither
            // replace nor stack the ad view.
            if (adContainer.getChildCount() == 0) {
                View sceneView = store.getADModule().getSceneManager().getSceneView(AdEntrance.CLEAN_MEMORY_COMPLETED);
                ViewContainerUtil.setContent(adContainer,sceneView);
            }
        }
    }
}
