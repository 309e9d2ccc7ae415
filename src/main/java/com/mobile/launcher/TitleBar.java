/*
 * Title bar view built through Builder, which inflates the layout for its Style into a new
 * TitleBar and fills in the title, back button, background, gift entry and game entry from the
 * builder's settings. While the bar is attached to a window, it registers a SubscribeHandler with
 * ModularApplication, and a msg_sub_success message to that handler hides the gift entry. Tapping
 * the gift entry clears its dot, records this in LauncherPrefs under a key per entrance type, and
 * starts an activity through an implicit intent for the gift action.
 */
package com.mobile.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TitleBar extends RelativeLayout{

    /**
     * The handler holds the bar only weakly, and the attach and detach callbacks register and
     * unregister it, so it is registered only while the bar is attached.
     */
    private final SubscribeHandler handler = new SubscribeHandler(this);

    public TitleBar(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (handler != null)
            ModularApplication.getInstance().registerSubHandler(handler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null)
            ModularApplication.getInstance().unregisterSubHandler(handler);
    }

    public enum Style {
        /**
         * Both styles inflate the same layout; IMMERSIVE differs only in the fixed height computed
         * in createView.
         */
        DEFAULT(MessageIds.layout.base_module_title_bar),
        IMMERSIVE(MessageIds.layout.base_module_title_bar);

        int layoutRes;

        Style(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    public static class Builder{
        /**
         * Zero in backIcon, backgroundColor and backgroundRes means the layout's own value is
         * kept.
         */
        int backIcon;
        String title;
        boolean titleBold;
        int backgroundColor;
        int backgroundRes;
        int giftVisibility;
        int gameVisibility;
        Context context;
        View.OnClickListener backClickListener;
        Style style;
        String entranceType;
        View.OnClickListener gameClickListener;

        private Builder(Context context) {
            this.context = context;
            // The gift and game entries stay hidden unless their visibility is set.
            giftVisibility = View.GONE;
            gameVisibility = View.GONE;
            style = Style.DEFAULT;
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The Boolean is unboxed on assignment, so passing null throws NullPointerException.
         */
        public Builder setTitleBold(Boolean isBold) {
            this.titleBold = isBold;
            return this;
        }

        public Builder setBackIcon(int backRes) {
            this.backIcon = backRes;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        /**
         * Expects a color resource id, which createView resolves through getResources, not a color
         * value.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setBackClickListener(View.OnClickListener listener) {
            this.backClickListener = listener;
            return this;
        }

        public Builder setGiftVisibility(int visibility) {
            this.giftVisibility = visibility;
            return this;
        }

        public Builder setEntranceType(String type) {
            this.entranceType = type;
            return this;
        }

        public Builder setGameVisibility(int visibility) {
            this.gameVisibility = visibility;
            return this;
        }

        public Builder setGameClickListener(View.OnClickListener listener) {
            this.gameClickListener = listener;
            return this;
        }

        public TitleBar build() {
            return createView();
        }

        private TitleBar createView() {
            TitleBar titleBar = new TitleBar(context);
            // Inflating with the bar as root adds the layout's views as its children, so the
            // findViewById calls below search them.
            LayoutInflater.from(context).inflate(style.getLayoutRes(), titleBar);
            titleBar.setGravity(Gravity.BOTTOM);
            if (style == Style.IMMERSIVE) {
                // The height is the title bar dimension plus the status bar height; with BOTTOM
                // gravity, the content sits in the lower part, below the status bar area.
                int height = (int) (context.getResources().getDimension(MessageIds.dimen.common_title_bar_height)
                        + DensityUtils.getStatusBarHeight(context));
                titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
            } else {
                titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            final ImageView back = (ImageView) titleBar.findViewById(MessageIds.id.back);
            TextView tvTitle = (TextView) titleBar.findViewById(MessageIds.id.title);
            ViewGroup giftLayout = (ViewGroup) titleBar.findViewById(MessageIds.id.gift_layout);
            View giftDot = titleBar.findViewById(MessageIds.id.gift_dot);
            View game = titleBar.findViewById(MessageIds.id.game);
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                tvTitle.getPaint().setFakeBoldText(titleBold);
            }
            if (backIcon != 0) {
                back.setImageResource(backIcon);
            }
            if (backgroundColor != 0) {
                titleBar.setBackgroundColor(context.getResources().getColor(backgroundColor));
            }
            // Applied after the color, so a background resource replaces any color set above.
            if (backgroundRes != 0) {
                titleBar.setBackgroundResource(backgroundRes);
            }
            back.setOnClickListener(backClickListener);


            giftLayout.setVisibility(giftVisibility);
            // The dot and the click handling need a visible gift entry and a non-empty entrance
            // type. For example, type "home" uses the key "home_gift_dot", which defaults to true,
            // so the dot shows until the first tap.
            if (giftLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(entranceType)) {
                String prefKey = entranceType + "_gift_dot";
                giftDot.setVisibility(LauncherPrefs.getInstance()
                        .getBoolean(prefKey, true) ? View.VISIBLE : View.INVISIBLE);
                giftLayout.setOnClickListener(v -> openGift(giftDot, prefKey, v));
            }

            game.setVisibility(gameVisibility);
            if (game.getVisibility() == View.VISIBLE) {
                game.setOnClickListener(gameClickListener);
            }

            return titleBar;
        }

        private void openGift(View showAhDot, String prefKey, View v){
            // Hiding the dot and storing false makes later bars for this entrance type start with
            // the dot invisible.
            showAhDot.setVisibility(View.INVISIBLE);
            LauncherPrefs.getInstance().putBoolean(prefKey, false);
            String giftAction = "com.mobile.launcher.action.gift";
            String giftCategory = "com.mobile.launcher.category.DEFAULT";
            // BaseActivity4 launches with its own animation; any other context gets
            // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from
            // outside an Activity.
            if (context instanceof BaseActivity4) {
                Intent intent = new Intent(giftAction)
                        .addCategory(giftCategory)
                        .putExtra("entranceType", entranceType);
                ((BaseActivity4) context).startActivityWithAnim(intent);
            } else {
                Intent intent = new Intent(giftAction)
                        .addCategory(giftCategory)
                        .putExtra("entranceType", entranceType)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    static class SubscribeHandler extends BaseSubHandler {

        private final WeakReference<TitleBar> viewRef;

        private SubscribeHandler(TitleBar view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Nothing happens once the bar has been collected or for other message codes;
            // INVISIBLE hides the gift entry while keeping its space.
            TitleBar view = viewRef.get();
            if (view != null && msg.what == MessageIds.id.msg_sub_success) {
                view.findViewById(MessageIds.id.gift_layout).setVisibility(View.INVISIBLE);
            }
        }
    }
}
