/*
 * Picks one of four skins at random and shows it through a FloatWindowView, first dismissing any
 * window it already holds. The same skinIndex chooses both the Lottie skin name and, when the
 * popup reports an open, the activity to start. After that start, a new index is drawn for the
 * next show and a launcher message is sent.
 */
package com.mobile.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理皮肤悬浮窗口的加载和显示
 */
public class SkinPopupManager implements FloatWindowView.OnLinePackedListener {

    private Context context;
    private FloatWindowView floatView;
    private List<String> skinList;
    private int skinIndex;

    public SkinPopupManager(Context context) {
        this.context = context;
        skinList = new ArrayList<>();
        // nextInt(100) gives 0 to 99, and % 4 maps that to 0 to 3 with equal odds because 100
        // divides by 4. For example, 57 % 4 = 1 selects the cool skin.
        skinIndex = RandomUtil.getSharedRandom().nextInt(100) % 4;
    }


    public void show() {
        // Dismissing first keeps at most one float window from this manager attached at a time.
        dismiss();
        floatView = new FloatWindowView(context);
        floatView.setOnLinePackedListener(this);
        floatView.setSkin(getSkinName());
        floatView.show();
    }

    private String getSkinName() {
        String animResId = "battery";
        switch (skinIndex) {
            case 0:
                animResId = "battery";
                break;
            case 1:
                animResId = "cool";
                break;
            case 2:
                animResId = "boost";
                break;
            case 3:
                animResId = "clean";
                break;
        }
        return animResId;
    }

    public void dismiss() {
        if (floatView != null) {
            floatView.dismiss();
            floatView = null;
        }
    }

    @Override
    public void onPackedOpen() {
        Intent intent;
        switch (skinIndex) {
            case 1:
                intent = new Intent(context, ActivitySub608.class);
                break;
            case 2:
                intent = new Intent(context, ActivitySub607.class);
                break;
            case 3:
                intent = new Intent(context, ActivitySub609.class);
                break;
            default: // 0及其他值
                intent = new Intent(context, ActivitySub606.class);
                break;
        }
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        // The index is redrawn only after an open. Since onPackedDismiss does nothing, the next
        // show after a dismissal reuses the same skin.
        skinIndex = RandomUtil.getSharedRandom().nextInt(100) % 4;
        ModularApplication.getInstance().handleMobEmptyMessage(R.id.msg_launcher_hand_packed);
    }

    @Override
    public void onPackedDismiss() {

    }
}
