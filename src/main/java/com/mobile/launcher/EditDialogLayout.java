package com.mobile.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The editor of the favourite apps or of the tools, shown over the swipe panel: every choice
 * with a check box, the stored ones checked. OK stores the checked choices through SFProvider,
 * in the order of the choices, when they differ from the stored ones.
 */
public class EditDialogLayout extends FrameLayout {

    public interface OnDialogListener {
        void onDialogConfirm(View v);

        void onDialogCancel(View v);
    }

    private final boolean tools;
    private final LinearLayout list;
    private OnDialogListener listener;
    private ArrayList<?> choices = new ArrayList<>();
    private ArrayList<String> storedKeys = new ArrayList<>();
    private boolean changed;

    /**
     * @param tools true for the tools editor, false for the favourites editor.
     */
    public EditDialogLayout(Context context, boolean tools) {
        super(context);
        this.tools = tools;
        setVisibility(GONE);
        setClickable(true);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText(tools ? R.string.swipe_edit_tools : R.string.swipe_edit_favorites);
        title.setTextSize(18);
        panel.addView(title);
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        panel.addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(R.string.swipe_cancel);
        cancel.setOnClickListener(v -> listener.onDialogCancel(this));
        Button ok = new Button(context);
        ok.setText(R.string.swipe_ok);
        ok.setOnClickListener(v -> confirm());
        buttons.addView(cancel);
        buttons.addView(ok);
        panel.addView(buttons);
        int margin = DensityUtils.dpToPx(context, 32);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(margin, margin, margin, margin);
        addView(panel, params);
    }

    public void setOnDialogListener(OnDialogListener listener) {
        this.listener = listener;
    }

    /**
     * @param stored  the stored favourites (AppItem) or tools (SwipeToolItem).
     * @param choices every app or tool.
     */
    public void show(Context context, ArrayList<?> stored, ArrayList<?> choices) {
        this.choices = choices;
        storedKeys = new ArrayList<>();
        for (Object item : stored) storedKeys.add(keyOf(item));
        list.removeAllViews();
        for (Object item : choices) {
            CheckBox box = new CheckBox(context);
            box.setText(item instanceof AppItem ? ((AppItem) item).label : ((SwipeToolItem) item).title);
            box.setChecked(storedKeys.contains(keyOf(item)));
            list.addView(box);
        }
        changed = false;
        setVisibility(VISIBLE);
    }

    private static String keyOf(Object item) {
        return item instanceof AppItem ? ((AppItem) item).componentName.flattenToString() : ((SwipeToolItem) item).action;
    }

    private void confirm() {
        ArrayList<Object> checked = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            if (((CheckBox) list.getChildAt(i)).isChecked()) {
                checked.add(choices.get(i));
                keys.add(keyOf(choices.get(i)));
            }
        }
        changed = !keys.equals(storedKeys);
        if (changed) {
            save(checked);
        }
        listener.onDialogConfirm(this);
    }

    private void save(ArrayList<Object> items) {
        Context ctx = getContext();
        ArrayList<ContentValues> values = new ArrayList<>();
        if (tools) {
            ctx.getContentResolver().delete(LauncherContract.ItemsUri.getContentUri(ctx), "item_type=?", new String[]{"2"});
            for (Object item : items) values.add(((SwipeToolItem) item).toContentValues(values.size()));
        } else {
            new AppItem().deleteByType(ctx);
            for (Object item : items) {
                ContentValues cv = ((AppItem) item).toContentValues(ctx, values.size(),
                        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ctx.getPackageManager());
                if (cv != null) values.add(cv);
            }
        }
        new AppItem().insertInto(ctx, values.toArray(new ContentValues[0]));
    }

    public boolean isFavoriteChanged() {
        return changed;
    }

    public boolean isToolsChanged() {
        return changed;
    }
}
