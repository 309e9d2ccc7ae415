/*
 * Shows up to three subscription plan cards and buys the chosen one. initView binds the views and
 * hides all cards. onFlush with code 0 receives the plan list, fills the cards in list order, tags
 * each card with its SubscriptionPlan and pre-selects a monthly plan. Clicking a card highlights
 * it and stores its tag in selectedPlan, which the purchase button passes to
 * presenter.purchaseSubscription; the close button finishes the activity. Prices are shown per
 * month, derived from micro-unit amounts and the period code.
 */
package com.mobile.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.math.BigDecimal;
import java.util.List;

public class PlanPickerView extends BaseCustomView<BillingPresenter, BaseLauncherApplication> implements View.OnClickListener {
    private TextView discount2;
    private TextView originalPrice2;
    private View planCard2;
    private ImageView planCheck2;
    private TextView period2;
    private TextView planName2;
    private TextView price2;
    private TextView badge2;
    private TextView discount3;
    private TextView originalPrice3;
    private View planCard3;
    private ImageView planCheck3;
    private TextView period3;
    private TextView planName3;

    private TextView discount1;
    private TextView originalPrice1;
    private View planCard1;


    private TextView badge3;
    private TextView price3;
    private ImageView planCheck1;
    private TextView badge1;
    private TextView period1;
    private TextView planName1;
    private TextView price1;
    /**
     * Plan behind the highlighted card; it is null until a card is clicked or auto-selected, and
     * purchase clicks are ignored while it is null.
     */
    private SubscriptionPlan selectedPlan;


    public PlanPickerView(Context context) {
        super(context);
    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.yy)).setText(formatString(com.wallpaper.themes.launcher.R.string.of, new Object[0]));
        ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.a26)).setText(formatString(com.wallpaper.themes.launcher.R.string.oe, new Object[0]));
        // The purchase and close buttons share this listener with the three cards; onClick tells
        // them apart by id.
        findViewById(com.wallpaper.themes.launcher.R.id.a26).setOnClickListener(this);
        findViewById(com.wallpaper.themes.launcher.R.id.yw).setOnClickListener(this);
        planCard1 = findViewById(com.wallpaper.themes.launcher.R.id.tz);
        planCard1.setOnClickListener(this);
        planCheck1 = (ImageView) findViewById(com.wallpaper.themes.launcher.R.id.tq);
        badge1 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.uh);
        planCard2 = findViewById(com.wallpaper.themes.launcher.R.id.u0);
        planCard2.setOnClickListener(this);
        planCheck2 = (ImageView) findViewById(com.wallpaper.themes.launcher.R.id.tr);
        badge2 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.ui);
        planCard3 = findViewById(com.wallpaper.themes.launcher.R.id.u1);
        planCard3.setOnClickListener(this);
        planCheck3 = (ImageView) findViewById(com.wallpaper.themes.launcher.R.id.ts);
        badge3 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.uj);
        // Cards stay hidden until onFlush delivers a non-empty plan list.
        planCard1.setVisibility(View.GONE);
        planCard2.setVisibility(View.GONE);
        planCard3.setVisibility(View.GONE);
        originalPrice1 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u2);
        originalPrice2 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u3);
        originalPrice3 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u4);
        originalPrice1.setPaintFlags(16);
        originalPrice2.setPaintFlags(16);
        originalPrice3.setPaintFlags(16);
        discount1 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u8);
        discount2 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u9);
        discount3 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u_);
        period1 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u5);
        price1 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.tt);
        planName1 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.tw);
        period2 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u6);
        price2 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.tu);
        planName2 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.tx);
        period3 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.u7);
        price3 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.tv);
        planName3 = (TextView) findViewById(com.wallpaper.themes.launcher.R.id.ty);
    }

    @Override
    public void onClick(View view) {
        // Each card branch gives the clicked card the f5 background and o1 check image and the
        // other two f4 and o0, so only one card looks selected at a time. Card ids map as tz to
        // card 1, u0 to card 2 and u1 to card 3.
        switch (view.getId()) {

            case com.wallpaper.themes.launcher.R.id.u0:
                this.planCard1.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f4);
                this.planCheck1.setImageResource(com.wallpaper.themes.launcher.R.drawable.o0);
                this.planCard2.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f5);
                this.planCheck2.setImageResource(com.wallpaper.themes.launcher.R.drawable.o1);
                this.planCard3.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f4);
                this.planCheck3.setImageResource(com.wallpaper.themes.launcher.R.drawable.o0);
                // The tag is the plan set by onFlush. A card shown without a plan has no tag, so
                // this leaves selectedPlan null and purchase then does nothing.
                SubscriptionPlan plan = (SubscriptionPlan) view.getTag();
                this.selectedPlan = plan;
                setTextColorByChecked(com.wallpaper.themes.launcher.R.id.u0);
                return;
            case com.wallpaper.themes.launcher.R.id.u1:
                this.planCard1.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f4);
                this.planCheck1.setImageResource(com.wallpaper.themes.launcher.R.drawable.o0);
                this.planCard2.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f4);
                this.planCheck2.setImageResource(com.wallpaper.themes.launcher.R.drawable.o0);
                this.planCard3.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f5);
                this.planCheck3.setImageResource(com.wallpaper.themes.launcher.R.drawable.o1);
                SubscriptionPlan plan2 = (SubscriptionPlan) view.getTag();
                this.selectedPlan = plan2;
                setTextColorByChecked(com.wallpaper.themes.launcher.R.id.u1);
                return;
            case com.wallpaper.themes.launcher.R.id.tz:
                this.planCard1.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f5);
                this.planCheck1.setImageResource(com.wallpaper.themes.launcher.R.drawable.o1);
                this.planCard2.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f4);
                this.planCheck2.setImageResource(com.wallpaper.themes.launcher.R.drawable.o0);
                this.planCard3.setBackgroundResource(com.wallpaper.themes.launcher.R.drawable.f4);
                this.planCheck3.setImageResource(com.wallpaper.themes.launcher.R.drawable.o0);
                SubscriptionPlan plan3 = (SubscriptionPlan) view.getTag();
                this.selectedPlan = plan3;
                setTextColorByChecked(com.wallpaper.themes.launcher.R.id.tz);
                return;
            case com.wallpaper.themes.launcher.R.id.a26:
                SubscriptionPlan plan4 = this.selectedPlan;
                // Nothing is bought until a card holding a plan has been selected.
                if (plan4 == null) {
                    return;
                }
                presenter.purchaseSubscription(plan4);
                return;
            case com.wallpaper.themes.launcher.R.id.yw:
                // Close button: finishes the hosting activity without buying.
                getActivity2().finish();
                return;
            default:
                return;
        }
    }

    /**
     * Gives the name, period, original price and discount of the card with the given id the
     * checked color, and those of the other two cards the unchecked color. Price and badge views
     * are not recolored, and an id other than the three card ids changes nothing.
     */
    private void setTextColorByChecked(int id){
        int textNoChecked = activity.getResources().getColor(R.color.common_white);
        int textCheckedColor = activity.getResources().getColor(com.wallpaper.themes.launcher.R.color.gq);
        switch (id){
            case com.wallpaper.themes.launcher.R.id.tz:
                originalPrice1.setTextColor(textCheckedColor);
                discount1.setTextColor(textCheckedColor);
                period1.setTextColor(textCheckedColor);
                planName1.setTextColor(textCheckedColor);

                originalPrice2.setTextColor(textNoChecked);
                discount2.setTextColor(textNoChecked);
                period2.setTextColor(textNoChecked);
                planName2.setTextColor(textNoChecked);

                originalPrice3.setTextColor(textNoChecked);
                discount3.setTextColor(textNoChecked);
                period3.setTextColor(textNoChecked);
                planName3.setTextColor(textNoChecked);
                break;
            case com.wallpaper.themes.launcher.R.id.u0:
                originalPrice1.setTextColor(textNoChecked);
                discount1.setTextColor(textNoChecked);
                period1.setTextColor(textNoChecked);
                planName1.setTextColor(textNoChecked);

                originalPrice2.setTextColor(textCheckedColor);
                discount2.setTextColor(textCheckedColor);
                period2.setTextColor(textCheckedColor);
                planName2.setTextColor(textCheckedColor);

                originalPrice3.setTextColor(textNoChecked);
                discount3.setTextColor(textNoChecked);
                period3.setTextColor(textNoChecked);
                planName3.setTextColor(textNoChecked);
                break;
            case com.wallpaper.themes.launcher.R.id.u1:
                originalPrice1.setTextColor(textNoChecked);
                discount1.setTextColor(textNoChecked);
                period1.setTextColor(textNoChecked);
                planName1.setTextColor(textNoChecked);

                originalPrice2.setTextColor(textNoChecked);
                discount2.setTextColor(textNoChecked);
                period2.setTextColor(textNoChecked);
                planName2.setTextColor(textNoChecked);

                originalPrice3.setTextColor(textCheckedColor);
                discount3.setTextColor(textCheckedColor);
                period3.setTextColor(textCheckedColor);
                planName3.setTextColor(textCheckedColor);
                break;
        }
    }

    @Override
    public void onFlush(int i, Object obj) {
        // Only event code 0, carrying the plan list, is handled; other codes are ignored.
        if (i == 0) {
            List<SubscriptionPlan> arrayList = (List<SubscriptionPlan>) obj;
            // A null or empty list only logs a message, so the cards stay hidden and nothing can
            // be bought.
            if (arrayList == null) {
                DebugLog.log(formatString(com.wallpaper.themes.launcher.R.string.it, new Object[0]));
            } else if (arrayList.size() == 0) {
                DebugLog.log(formatString(com.wallpaper.themes.launcher.R.string.it, new Object[0]));
            } else {
                // All three cards become visible as soon as one plan exists, even if the list is
                // shorter; a card without a plan keeps its layout text and has no tag.
                planCard1.setVisibility(View.VISIBLE);
                planCard2.setVisibility(View.VISIBLE);
                planCard3.setVisibility(View.VISIBLE);
                /**第一项**/
                SubscriptionPlan plan1 = arrayList.get(0);
                // The tag links the card to its plan; onClick reads it back when the card is
                // selected.
                planCard1.setTag(plan1);
                // Without an intro price, the card shows the regular monthly price and hides the
                // original-price view. With one, the original-price view shows the regular monthly
                // price, the discount view shows the saving, and the main price shows the intro
                // monthly price.
                if (plan1.getIntroPrice().isEmpty()) {
                    ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.tt)).setText(formatPrice(plan1, false));
                    originalPrice1.setVisibility(View.GONE);
                } else {
                    originalPrice1.setText(formatPrice(plan1, false));
                    discount1.setText(formatDiscount(plan1));
                    ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.tt)).setText(formatPrice(plan1, true));
                }
                // A period containing "p1m" shows this card's badge and selects the card through
                // onClick; if several plans match, the later card wins because each call resets
                // the others.
                if(plan1.getPeriod().toLowerCase().contains("p1m")){
                    badge1.setVisibility(View.VISIBLE);
                    onClick(planCard1);
                }
                ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.u5)).setText(getPeriodLabel(plan1));
                // Stops after the first card when the list holds one plan; the same check follows
                // card 2.
                if (arrayList.size() <= 1) {
                    return;
                }
                /**第二项**/
                SubscriptionPlan plan2 = arrayList.get(1);
                planCard2.setTag(plan2);
                if (plan2.getIntroPrice().isEmpty()) {
                    ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.tu)).setText(formatPrice(plan2, false));
                    originalPrice2.setVisibility(View.GONE);
                } else {
                    originalPrice2.setText(formatPrice(plan2, false));
                    discount2.setText(formatDiscount(plan2));
                    ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.tu)).setText(formatPrice(plan2, true));
                }
                if(plan2.getPeriod().toLowerCase().contains("p1m")){
                    badge2.setVisibility(View.VISIBLE);
                    onClick(planCard2);
                }
                ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.u6)).setText(getPeriodLabel(plan2));
                if (arrayList.size() <= 2) {
                    return;
                }
                /**第三项**/
                SubscriptionPlan plan3 = arrayList.get(2);
                // Entries after the third are never shown.
                planCard3.setTag(plan3);
                if (plan3.getIntroPrice().isEmpty()) {
                    ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.tv)).setText(formatPrice(plan3, false));
                    originalPrice3.setVisibility(View.GONE);
                } else {
                    originalPrice3.setText(formatPrice(plan3, false));
                    discount3.setText(formatDiscount(plan3));
                    ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.tv)).setText(formatPrice(plan3, true));
                }
                if(plan3.getPeriod().toLowerCase().contains("p1m")){
                    badge3.setVisibility(View.VISIBLE);
                    onClick(planCard3);
                }
                ((TextView) findViewById(com.wallpaper.themes.launcher.R.id.u7)).setText(getPeriodLabel(plan3));
            }
        }
    }

    /**
     * Percentage saved by the intro price, rounded half up to a whole number: intro 2,990,000 and
     * regular 9,990,000 micros give (1 - 0.2993) * 100 = 70.07, shown as "(70% OFF)". Returns ""
     * without an intro price. A zero regular price makes the ratio non-finite, which BigDecimal's
     * constructor rejects with NumberFormatException.
     */
    private String formatDiscount(SubscriptionPlan plan){
        if(!TextUtils.isEmpty(plan.getIntroPrice())){
            float discount = (1-plan.getIntroPriceMicros()/(float)plan.getPriceMicros())*100;
            return "("+new BigDecimal(discount).setScale(0, BigDecimal.ROUND_HALF_UP).toString()+"% OFF)";
        }else{
            return "";
        }

    }

    private String formatPrice(SubscriptionPlan plan, boolean useIntroPrice) {
        // Maps the period code to months, counting any unrecognized code as one month, so the
        // shown value is a per-month price.
        int month;
        switch (plan.getPeriod().toLowerCase()) {
            case "p1m":
                month = 1;
                break;
            case "p3m":
                month = 3;
                break;
            case "p6m":
                month = 6;
                break;
            case "p1y":
                month = 12;
                break;
            default:
                month = 1;
                break;
        }
        long price;
        // With useIntroPrice, the amount and its currency string both come from the intro fields;
        // otherwise both come from the regular ones.
        if (useIntroPrice) {
            price = plan.getIntroPriceMicros();
        } else {
            price = plan.getPriceMicros();
        }
        // A zero amount yields an empty string, leaving the price text blank.
        if (price == 0) {
            return "";
        }
        String currency;
        if (useIntroPrice) {
            currency = plan.getIntroPrice();
        } else {
            currency = plan.getPrice();
        }
        // price / month is long division and truncates before the float division: a yearly
        // 59,990,000 micros gives 4,999,166, then 4.999166, rounded to 5.00, so "$59.99" becomes
        // "$5.00".
        return getCurrencyPrefix(currency) + new BigDecimal(price / month / 1.0E6f)
                .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Matches the whole lowercased period code exactly, unlike the contains check in onFlush; any
     * other code yields the literal "unknown".
     */
    private String getPeriodLabel(SubscriptionPlan plan) {
        switch (plan.getPeriod().toLowerCase()) {
            case "p6m":
                return formatString(com.wallpaper.themes.launcher.R.string.c2, new Object[0]);
            case "p1m":
                return formatString(com.wallpaper.themes.launcher.R.string.c4, new Object[0]);
            case "p1y":
                return formatString(com.wallpaper.themes.launcher.R.string.c_, new Object[0]);
            case "p3m":
                return formatString(com.wallpaper.themes.launcher.R.string.c7, new Object[0]);
            default:
                return "unknown";
        }
    }

    /**
     * Returns the characters before the first digit of a formatted price: "US$4.99" gives "US$",
     * while "4,99 €" or a string with no digit gives "", so a symbol placed after the number is
     * dropped.
     */
    private String getCurrencyPrefix(String currency) {
        char[] toCharArray = currency.toCharArray();
        for (int i = 0; i < toCharArray.length; i++) {
            if (Character.isDigit(toCharArray[i])) {
                return currency.substring(0, i);
            }
        }
        return "";
    }

    /**
     * Looks the shimmer container up in contentView on each call rather than keeping a reference.
     */
    public void startShimmer() {
        ((ShimmerLayout) contentView.findViewById(com.wallpaper.themes.launcher.R.id.a27)).startShimmerAnimation();
    }

    public void stopShimmer() {
        ((ShimmerLayout) contentView.findViewById(com.wallpaper.themes.launcher.R.id.a27)).stopShimmerAnimation();
    }

    @Override
    public int init() {
        return com.wallpaper.themes.launcher.R.layout.a8;
    }
}
