/*
 * Plays a RAM boost animation over a square taken from bounds the presenter supplies. A wind image
 * pulses there while app icons and dots fly from the edges of a padded container toward its
 * centre, then everything shrinks away and the activity finishes. onReady positions both views,
 * starts the pulse, and either asks the presenter for process data, which returns through onFlush
 * code 1, or in interval mode animates dots at once. startIconAnimations builds the icons,
 * launches the first half and posts three delayed messages that onMessage turns into the second
 * wave, the final shrink and the exit. containerSize, halfIconCount, iconViews and iconAnimators
 * are set by the layout and build steps and read by the later message handlers.
 */
package com.mobile.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RamBoostDeskView extends BaseCustomView<MemoryBoosterSourcePresenter, BaseLauncherApplication> implements View.OnClickListener {
    /**
     * Read from preferences in onReady. When true, no process data is loaded, only dots fly, the
     * shown ratio is lowered by 5 to 9, and no result page opens.
     */
    private boolean intervalMode;
    private AnimatorSet pulseAnimator;
    private TextView ratioText;
    private RelativeLayout iconContainer;
    /**
     * containerSize is written by layoutIconContainer and sets icon start positions and fly
     * distance. halfIconCount splits the icons into the wave started at once and the wave started
     * by the mid message.
     */
    private int containerSize, halfIconCount;
    private ImageView windImage;
    /**
     * Indexes match iconViews. Entry i is filled only when animateIcons reaches index i.
     */
    private AnimatorSet[] iconAnimators;
    private ImageView[] iconViews;
    /**
     * Memory figure from the snapshot, passed to the result page with an "MB" suffix.
     */
    private double memorySize;

    public RamBoostDeskView(Context context) {
        super(context);
    }

    @Override
    public int init() {
        return R.layout.clean_module_activity_ram_boost_desk;
    }

    @Override
    public void initView(View view) {
        iconContainer = (RelativeLayout) findViewById(R.id.mIconContainer);
        windImage = (ImageView) findViewById(R.id.mWindImageView);
        ratioText = (TextView) findViewById(R.id.radio);
    }

    @Override
    public void onReady() {
        super.onReady();
        Rect sourceBounds2 = presenter.getSourceBounds2();
        ViewGroup mContentRelativeLayout = (ViewGroup) findViewById(R.id.mContentRelativeLayout);
        mContentRelativeLayout.updateViewLayout(windImage, layoutWindImage(windImage, sourceBounds2));
        // layoutIconContainer also sets containerSize, so it must run before startIconAnimations
        // builds and places the icons.
        mContentRelativeLayout.updateViewLayout(iconContainer, layoutIconContainer(iconContainer, sourceBounds2));
        intervalMode = LauncherPrefs.getInstance().getBoolean("memoryBoosterInterval", false);
        startPulse(windImage);
        if (!intervalMode) {
            presenter.reloadData();
        } else {
            // A null snapshot with false skips the package report and builds 6 to 8 dots only.
            startIconAnimations(null, false);
        }
    }

    @Override
    public void onFlush(int judgmentCode, Object data) {
        super.onFlush(judgmentCode, data);
        // Code 1 carries the scan snapshot, and any other type is ignored. A null or empty process
        // list still animates, using the dots-only path.
        if (judgmentCode == 1) {
            if (!(data instanceof ProcessSnapshot)) {
                return;
            }
            ProcessSnapshot snapshot = (ProcessSnapshot) data;
            memorySize = snapshot.getMemoryRatio();
            List<AppProcessInfo> processes = snapshot.getProcesses();
            if (processes != null && processes.size() > 0) {
                startIconAnimations(snapshot, true);
            } else {
                startIconAnimations(snapshot, false);
            }
        } else if (judgmentCode == 2) {
            // Code 2 carries memory usage. In interval mode the shown number is cut by
            // nextInt(5)+5, so a used ratio of 70 shows as 61 to 65.
            MemoryInfo memoryInfo = (MemoryInfo) data;
            if (!intervalMode) {
                ratioText.setText(String.valueOf(memoryInfo.getUsedRatio()));
            } else {
                int usedRatio = memoryInfo.getUsedRatio() - (RandomUtil.getSharedRandom().nextInt(5) + 5);
                ratioText.setText(String.valueOf(usedRatio));
            }
        }
    }

    @Override
    public void onMessage(Message message) {
        super.onMessage(message);
        // Posted by startIconAnimations: at 1700 ms the second half of the icons flies, at 3400 ms
        // all flights are cancelled and the views shrink, and at 4200 ms the page leaves.
        if (message.what == R.id.msg_clean_module_booster_desk_icons_mid_duration) {
            animateIcons(halfIconCount, iconViews.length);
        } else if (message.what == R.id.msg_clean_module_booster_desk_icons_duration) {
            playFinalAnimation();
        } else if (message.what == R.id.msg_clean_module_booster_desk_all_animation_end) {
            if (!intervalMode) {
                // Only a real boost opens the result page. The activity finishes in both modes,
                // guarded so an already-finishing activity is not finished twice.
                Intent intent = new Intent(getActivity2(), ActivitySub604.class);
                // Concatenating the double gives text like "512.0MB".
                intent.putExtra("selectmemorysize", memorySize + "MB");
                getActivity2().startActivityWithAnim(intent);
            }
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * The first wave starts here from index 0. The final shrink at 3400 ms takes 700 ms, so it
     * ends before the 4200 ms exit message.
     */
    private void startIconAnimations(ProcessSnapshot snapshot, boolean hasProcesses) {
        reportPackages(snapshot, hasProcesses);
        buildIcons(snapshot, hasProcesses);
        animateIcons(0, halfIconCount);
        sendDelayedMessage(R.id.msg_clean_module_booster_desk_icons_mid_duration, 1700L);
        sendDelayedMessage(R.id.msg_clean_module_booster_desk_icons_duration, 3400L);
        sendDelayedMessage(R.id.msg_clean_module_booster_desk_all_animation_end, 4200L);
    }

    private void playFinalAnimation() {
        // Cancelling each set fires BoostIconHideListener, so icons still in flight turn GONE
        // before the wind image and container shrink.
        cancelIconAnimations();
        stopPulse();
        shrinkAndSpin(windImage);
        shrinkAndSpin(iconContainer);
    }

    /**
     * Only runs with real processes. Process names are gathered into a HashSet, so duplicate names
     * count once, before being handed to the presenter.
     */
    private void reportPackages(ProcessSnapshot snapshot, boolean hasProcesses) {
        if (hasProcesses) {
            HashSet<String> packageNames = new HashSet<>();
            for (AppProcessInfo processInfo : snapshot.getProcesses()) {
                packageNames.add(processInfo.getProcessName());
            }
            presenter.saveSelection(packageNames);
        }
    }

    private void buildIcons(ProcessSnapshot snapshot, boolean hasProcesses) {
        List<AppProcessInfo> icons;
        if (hasProcesses) {
            // Real processes are copied and capped at 20, then framed by three dot placeholders on
            // each side. For example, 25 processes give 20 + 6 = 26 views and a halfIconCount of
            // 13.
            icons = new ArrayList<>(snapshot.getProcesses());
            if (icons.size() > 20) {
                icons = icons.subList(0, 20);
            }
            // Placeholder entries are drawn as small dots around the real app icons
            icons.add(0, new LauncherBaseTask());
            icons.add(0, new LauncherBaseTask());
            icons.add(0, new LauncherBaseTask());
            icons.add(new LauncherBaseTask());
            icons.add(new LauncherBaseTask());
            icons.add(new LauncherBaseTask());
        } else {
            // Without processes, randomInRange(6, 3) yields 6, 7 or 8 dots.
            int iconCount = randomInRange(6, 3);
            icons = new ArrayList<>();
            for (int i = 0; i < iconCount; i++) {
                icons.add(new LauncherBaseTask());
            }
        }
        halfIconCount = icons.size() / 2;
        iconAnimators = new AnimatorSet[icons.size()];
        iconViews = new ImageView[icons.size()];
        // Keeps start positions at least 18 dp from the container's top and left edges.
        int marginDp = DensityUtils.dpToPx(activity, 18.0f);
        for (int i = 0; i < icons.size(); i++) {
            AppProcessInfo processInfo = icons.get(i);
            if (hasProcesses) {
                if (processInfo instanceof LauncherBaseTask) {
                    iconViews[i] = new CleanModuleDotView(activity);
                    // Every view starts at alpha 0.1, the value the fly animation's fade begins
                    // from, so there is no jump when it starts.
                    iconViews[i].setAlpha(0.1f);
                } else {
                    iconViews[i] = new ImageView(activity);
                    iconViews[i].setImageDrawable(icons.get(i).getIcon());
                    iconViews[i].setAlpha(0.1f);
                }
            } else {
                iconViews[i] = new CleanModuleDotView(activity);
                iconViews[i].setAlpha(0.1f);
            }
            int minSize;
            int sizeRange;
            // Dots get a side of 10 dp plus under 3 dp, and app icons 16 dp plus under 4 dp,
            // chosen at random per view.
            if (processInfo instanceof LauncherBaseTask) {
                minSize = DensityUtils.dpToPx(activity, 10.0f);
                sizeRange = DensityUtils.dpToPx(activity, 3.0f);
            } else {
                minSize = DensityUtils.dpToPx(activity, 16.0f);
                sizeRange = DensityUtils.dpToPx(activity, 4.0f);
            }
            int iconSize = randomInRange(minSize, sizeRange);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            // -1 is RelativeLayout.TRUE. Anchoring to the top-left makes the margins from
            // computeIconOffset absolute offsets inside the container.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            int[] offset = computeIconOffset(containerSize, i, marginDp);
            layoutParams.setMargins(offset[0], offset[1], 0, 0);
            iconViews[i].setLayoutParams(layoutParams);
            // Added now but kept invisible until animateIcons reaches its index in one of the two
            // waves.
            iconViews[i].setVisibility(View.INVISIBLE);
            iconContainer.addView(iconViews[i]);
        }
    }

    private void animateIcons(int fromIndex, int toIndex) {
        // Each icon is sent so its top-left lands dist pixels from the container's top-left. For
        // example, with a 200 px container, 5 dp = 10 px, leftMargin 30 and topMargin 20, dist is
        // 90 and the translation is (60, 70).
        int dist = (containerSize / 2) - DensityUtils.dpToPx(activity, 5.0f);
        for (int i = fromIndex; i < toIndex; i++) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconViews[i].getLayoutParams();
            View iconView = iconViews[i];
            iconView.setVisibility(View.VISIBLE);
            // Durations are 1000 to 1699 ms. The set is stored so playFinalAnimation can cancel
            // it.
            iconAnimators[i] = createFlyAnimator(dist - (float) params.leftMargin, dist - (float) params.topMargin, iconView, randomInRange(1000, 700));
        }
    }

    private void cancelIconAnimations() {
        if (iconAnimators == null || iconAnimators.length == 0) {
            return;
        }
        for (AnimatorSet animatorSet : iconAnimators) {
            animatorSet.cancel();
        }
    }

    /**
     * dx and dy are the x and y distances. The path passes 10% and 20% of the distance before the
     * final stretch. The fade reaches full opacity after 600 ms even when the flight lasts longer.
     * The set starts 200 ms late and hides its view on end or cancel.
     */
    private AnimatorSet createFlyAnimator(float dx, float dy, final View target, long duration) {
        // The four keyframes split the time into thirds, so the first two thirds cover only a
        // fifth of the distance, then the icon rushes to the centre.
        ObjectAnimator flyRepair = ObjectAnimator.ofFloat(target, "translationX", 0.0f, dx * 0.1f, dx * 0.2f, dx);
        flyRepair.setInterpolator(new AccelerateInterpolator());
        flyRepair.setDuration(duration);

        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", 0.0f, dy * 0.1f, dy * 0.2f, dy);
        translationY.setInterpolator(new AccelerateInterpolator());
        translationY.setDuration(duration);

        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0.8f);
        scaleXAnim.setInterpolator(new LinearInterpolator());
        scaleXAnim.setDuration(duration);

        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0.8f);
        scaleYAnim.setInterpolator(new LinearInterpolator());
        scaleYAnim.setDuration(duration);

        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(target, "rotation", 0.0f, 90.0f);
        rotationAnim.setInterpolator(new LinearInterpolator());
        rotationAnim.setDuration(duration);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0.1f, 1.0f);
        alphaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnim.setDuration(600);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new BoostIconHideListener(this, target));
        animatorSet.play(rotationAnim).with(scaleXAnim).with(scaleYAnim).with(alphaAnim).with(flyRepair).with(translationY);
        animatorSet.setStartDelay(200L);
        // Started immediately. The caller keeps the returned set for later cancellation.
        animatorSet.start();
        return animatorSet;
    }

    /**
     * Grows the view from 0 to 1.6 over 800 ms, then breathes between 1.6 and 1.8 while spinning a
     * full turn every 800 ms. Repeat count -1 is infinite, so only stopPulse ends it.
     */
    public void startPulse(View view) {
        ObjectAnimator scaleXEnter = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.6f);
        scaleXEnter.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleXEnter.setDuration(800L);

        ObjectAnimator scaleYEnter = ObjectAnimator.ofFloat(view, "scaleY", 0.0f, 1.6f);
        scaleYEnter.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYEnter.setDuration(800L);

        AnimatorSet enterSet = new AnimatorSet();
        enterSet.play(scaleXEnter).with(scaleYEnter);

        ObjectAnimator scaleXDeflate = ObjectAnimator.ofFloat(view, "scaleX", 1.6f, 1.8f, 1.6f);
        scaleXDeflate.setInterpolator(new LinearInterpolator());
        scaleXDeflate.setDuration(800L);
        scaleXDeflate.setRepeatCount(-1);

        ObjectAnimator scaleYDeflate = ObjectAnimator.ofFloat(view, "scaleY", 1.6f, 1.8f, 1.6f);
        scaleYDeflate.setInterpolator(new LinearInterpolator());
        scaleYDeflate.setDuration(800L);
        scaleYDeflate.setRepeatCount(-1);

        ObjectAnimator rotationSpin = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -360.0f);
        rotationSpin.setInterpolator(new LinearInterpolator());
        rotationSpin.setDuration(800L);
        rotationSpin.setRepeatCount(-1);

        pulseAnimator = new AnimatorSet();
        pulseAnimator.play(rotationSpin).with(scaleXDeflate).with(scaleYDeflate).after(enterSet);
        pulseAnimator.start();
    }

    /**
     * Null check covers a call made before startPulse has run.
     */
    public void stopPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    public void shrinkAndSpin(View view) {
        // With one value, scale runs from the view's current scale, which may be anywhere in the
        // pulse, down to 0 over 700 ms. The set is not stored and runs to its end.
        ObjectAnimator scaleXFade = ObjectAnimator.ofFloat(view, "scaleX", 0.0f);
        scaleXFade.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleXFade.setDuration(700L);

        ObjectAnimator scaleYFade = ObjectAnimator.ofFloat(view, "scaleY", 0.0f);
        scaleYFade.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleYFade.setDuration(700L);

        ObjectAnimator rotationFade = ObjectAnimator.ofFloat(view, "rotation", 0.0f, -360.0f);
        rotationFade.setInterpolator(new LinearInterpolator());
        rotationFade.setDuration(700L);

        AnimatorSet exitSet = new AnimatorSet();
        exitSet.play(rotationFade).with(scaleXFade).with(scaleYFade);
        exitSet.start();
    }

    /**
     * Makes a square with the side equal to the bounds' height, centred across the bounds' width.
     * For example, bounds left 100, top 300, 200×160 give a 160×160 square at left 120, top 300.
     */
    private RelativeLayout.LayoutParams layoutWindImage(View view, Rect bounds) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = bounds.top;
        params.leftMargin = bounds.left + ((bounds.width() - bounds.height()) / 2);
        params.width = bounds.height();
        params.height = bounds.height();
        return params;
    }

    /**
     * Uses the same square as the wind image, grown by 26 dp on every side. At density 2 (52 px) a
     * 160 px-high bound gives a 264 px container at top bounds.top-52 and containerSize 264.
     */
    private RelativeLayout.LayoutParams layoutIconContainer(View view, Rect bounds) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        int paddingDp = DensityUtils.dpToPx(activity, 26.0f);
        params.topMargin = bounds.top - paddingDp;
        params.leftMargin = (bounds.left + ((bounds.width() - bounds.height()) / 2)) - paddingDp;
        params.width = bounds.height() + paddingDp * 2;
        params.height = bounds.height() + paddingDp * 2;
        containerSize = bounds.height() + paddingDp * 2;
        return params;
    }

    // Random start position inside the container, spread over its edges by index
    private int[] computeIconOffset(int size, int index, int margin) {
        // Index mod 4 picks an edge band: 0 is top, 1 is right, 2 is bottom, anything else is
        // left. Indices above 22 fall to the top band when divisible by 4 and to the left band
        // otherwise. For example, with size 264 and margin 36, a top-band x is 36..263 and y is
        // 36..87, and a right-band x is 175..226.
        int[] result = new int[2];
        if (index % 4 == 0) {
            result[0] = randomInRange(margin, size - margin);
            result[1] = randomInRange(margin, (int) (size * 0.2f));
        } else if (index == 1 || index == 5 || index == 9 || index == 13 || index == 17 || index == 21) {
            result[0] = randomInRange((int) (size * 0.8f) - margin, (int) (size * 0.2f));
            result[1] = randomInRange(margin, size - margin);
        } else if (index == 2 || index == 6 || index == 10 || index == 14 || index == 18 || index == 22) {
            result[0] = randomInRange(margin, size - margin);
            result[1] = randomInRange((int) (size * 0.8f) - margin, (int) (size * 0.2f));
        } else {
            result[0] = randomInRange(margin, (int) (size * 0.2f));
            result[1] = randomInRange(margin, size - margin);
        }
        return result;
    }

    /**
     * Returns base plus a value in [0, range), not a number between the two arguments. range must
     * be positive, since nextInt throws otherwise, which requires the container to exceed the
     * margin and be at least 5 px.
     */
    private int randomInRange(int base, int range) {
        int random = RandomUtil.getSharedRandom().nextInt(range);
        return base + random;
    }

    @Override
    public void onClick(View view) {
    }
}
