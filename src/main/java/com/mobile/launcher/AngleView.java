package com.mobile.launcher;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.LM;

import java.util.ArrayList;
import java.util.List;

/**
 * The fan of the swipe panel, drawn from a bottom corner (side 1 left, 2 right): recent apps on
 * the inner arc, favourites on the middle one and tools on the outer one. The favourite and tool
 * arcs end with a "+" item that opens their editor; a long press on one of their items puts that
 * arc in edit state, where a tap deletes the item.
 */
public class AngleView extends ViewGroup implements View.OnClickListener {

    public interface OnAngleClickListener {
        void onAngleItemClick(View v);

        void onAngleItemDelete(View v);
    }

    /**
     * Arc kinds; TOOLS and FAVORITES are also the edit states of their arcs.
     */
    static final int RECENT = 0, TOOLS = 1, FAVORITES = 2;
    private static final int MAX_RECENT = 4;
    /** Arc radii by kind. */
    private static final int[] RADIUS_DP = {100, 260, 180};

    private final ArrayList<AngleItemView>[] arcs = new ArrayList[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
    private final ArrayList<AngleItemView> recentViews = new ArrayList<>();
    private ArrayList<AppItem> apps = new ArrayList<>();
    private ArrayList<AppItem> favorites = new ArrayList<>();
    private ArrayList<SwipeToolItem> tools = new ArrayList<>();
    private OnAngleClickListener clickListener;
    AngleLayout.OnDragItemListener dragListener;
    int side = 1;
    private int editState;
    private final int itemSize;
    private final Paint fanPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AngleView(Context context) {
        super(context);
        itemSize = DensityUtils.dpToPx(context, 56);
        fanPaint.setColor(0xCC263238);
        setWillNotDraw(false);
    }

    public void setOnAngleClickListener(OnAngleClickListener listener) {
        clickListener = listener;
    }

    /**
     * Shows the recent tasks that belong to one of the given apps, one item per app.
     */
    public void bindRecentApps(List<ActivityManager.RecentTaskInfo> tasks, ArrayList<AppItem> apps) {
        this.apps = apps;
        recentViews.clear();
        ArrayList<String> packages = new ArrayList<>();
        for (ActivityManager.RecentTaskInfo task : tasks) {
            ComponentName cn = task.baseIntent.getComponent();
            if (cn == null || packages.contains(cn.getPackageName()) || recentViews.size() == MAX_RECENT) continue;
            for (AppItem app : apps) {
                if (app.componentName.getPackageName().equals(cn.getPackageName())) {
                    packages.add(cn.getPackageName());
                    recentViews.add(newItem(task, app, new BitmapDrawable(getResources(), app.icon)));
                    break;
                }
            }
        }
        refreshItems();
    }

    public void setFavoriteApps(ArrayList<AppItem> list) {
        favorites = list;
    }

    public void setTools(ArrayList<SwipeToolItem> list) {
        tools = list;
    }

    /**
     * Rebuilds the items from the current lists.
     */
    public void refreshItems() {
        removeAllViews();
        for (ArrayList<AngleItemView> arc : arcs) arc.clear();
        arcs[RECENT].addAll(recentViews);
        for (AppItem app : favorites) {
            arcs[FAVORITES].add(newItem(app, app, new BitmapDrawable(getResources(), app.icon)));
        }
        for (SwipeToolItem tool : tools) {
            SwipeItem info = new SwipeItem();
            info.title = tool.title;
            arcs[TOOLS].add(newItem(tool, info, ToolSwitcher.getInstance().getIcon(getContext(), tool)));
        }
        for (int kind = TOOLS; kind <= FAVORITES; kind++) {
            final int state = kind;
            AngleItemView add = new AngleItemView(getContext());
            add.setText("+");
            add.setTextSize(24);
            add.setOnClickListener(v -> dragListener.onEditStateClick(state));
            arcs[kind].add(add);
        }
        for (int kind = RECENT; kind <= FAVORITES; kind++) {
            for (AngleItemView v : arcs[kind]) {
                v.deletable = kind != RECENT && kind == editState && v.getTag() != null;
                addView(v);
            }
        }
    }

    private AngleItemView newItem(Object tag, AppItem app, Drawable icon) {
        SwipeItem info = new SwipeItem();
        info.title = app.label;
        info.intent = app.launchIntent;
        return newItem(tag, info, icon);
    }

    private AngleItemView newItem(Object tag, SwipeItem info, Drawable icon) {
        AngleItemView v = new AngleItemView(getContext());
        v.info = info;
        v.setText(info.title);
        v.setIcon(icon);
        v.setTag(tag);
        v.setOnClickListener(this);
        if (!(tag instanceof ActivityManager.RecentTaskInfo)) {
            v.setOnLongClickListener(view -> {
                setEditState(tag instanceof SwipeToolItem ? TOOLS : FAVORITES);
                return true;
            });
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        if (((AngleItemView) v).deletable) {
            clickListener.onAngleItemDelete(v);
        } else {
            clickListener.onAngleItemClick(v);
        }
    }

    void setEditState(int state) {
        editState = state;
        refreshItems();
    }

    /**
     * Reads the favourites and tools again from the store.
     */
    public void reloadItems() {
        favorites = LM.loadFavoriteApps(getContext());
        tools = LM.loadTools(getContext());
        refreshItems();
    }

    public void refreshToolStates() {
        for (AngleItemView v : arcs[TOOLS]) {
            if (v.getTag() instanceof SwipeToolItem) {
                v.setIcon(ToolSwitcher.getInstance().getIcon(getContext(), (SwipeToolItem) v.getTag()));
            }
        }
    }

    /**
     * Every launchable app, the choice of the favourites editor.
     */
    public ArrayList<AppItem> getItemApplications() {
        return apps;
    }

    /**
     * Every tool, the choice of the tools editor.
     */
    public ArrayList<SwipeToolItem> getToolsArrayList() {
        return new SwipeToolsList(getContext()).items;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int spec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        measureChildren(spec, spec);
    }

    /**
     * Spreads each arc's items evenly over the quarter circle of its radius around the corner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l, h = b - t;
        setPivotX(side == 1 ? 0 : w);
        setPivotY(h);
        for (int kind = RECENT; kind <= FAVORITES; kind++) {
            int radius = DensityUtils.dpToPx(getContext(), RADIUS_DP[kind]);
            int n = arcs[kind].size();
            for (int i = 0; i < n; i++) {
                double angle = Math.toRadians(90.0 * (i + 0.5) / n);
                int x = (int) (radius * Math.cos(angle));
                int y = h - (int) (radius * Math.sin(angle));
                if (side != 1) x = w - x;
                arcs[kind].get(i).layout(x - itemSize / 2, y - itemSize / 2, x + itemSize / 2, y + itemSize / 2);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = DensityUtils.dpToPx(getContext(), RADIUS_DP[TOOLS]) + itemSize * 0.75f;
        canvas.drawCircle(side == 1 ? 0 : getWidth(), getHeight(), radius, fanPaint);
    }
}
