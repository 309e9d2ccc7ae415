package com.mobile.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.PathParser;

import com.mobile.launcher.graphics.IconShapeOverride;
import com.mobile.launcher.states.RotationHelper;
import com.mobile.launcher.util.ItemInfoMatcher;
import com.mobile.launcher.widget.PendingAddWidgetInfo;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The home screen: page 0 is the left page, then pages of icons for the installed apps and the
 * launcher's own entries (getAllCustomAppInfo), kept in the launcher database. Tapping an icon
 * starts it. Bus messages reach subHandleMessage, and the LauncherCallbacks hear each lifecycle
 * step. Each resume applies the settings screen's rotation switch and icon shape.
 */
public class Launcher extends AppCompatActivity implements MessageReceiver {

    static final int COLUMNS = 4;
    static final int ROWS = 5;
    static final int DEFAULT_PAGE = 1;
    private static final int APPWIDGET_HOST_ID = 1024;
    private static final int REQUEST_BIND_APPWIDGET = 11;

    protected BaseLauncherApplication imContext;
    protected boolean isNeedShowGuide;
    protected Workspace mWorkspace;

    private LauncherCallbacks mLauncherCallbacks;
    private LeftPageLayout mLeftPage;
    private View mHotseat;
    private ModelWriter mModelWriter;
    private AppWidgetHost mAppWidgetHost;
    private boolean mLoaded;
    private final List<ItemInfo> mItems = new ArrayList<ItemInfo>();
    private final Map<ComponentName, AppInfo> mApps = new HashMap<ComponentName, AppInfo>();
    private PendingAddWidgetInfo mPendingWidget;
    private int mPendingWidgetId;
    private String mIconShape;

    private final BaseSubHandler mHandler = new BaseSubHandler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                subHandleMessage(msg);
            }
        }
    };

    private final BroadcastReceiver mPackageRemoved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            HashSet<ComponentName> components = new HashSet<ComponentName>();
            for (ItemInfo item : mItems) {
                ComponentName component = item.getTargetComponent();
                if (component != null && component.getPackageName().equals(packageName)) {
                    components.add(component);
                }
            }
            ItemInfoMatcher matcher = ItemInfoMatcher.ofComponents(components, android.os.Process.myUserHandle());
            bindWorkspaceComponentsRemoved(matcher);
            getModelWriter().deleteItemsFromDatabase(matcher);
        }
    };

    public void setLauncherCallbacks(LauncherCallbacks callbacks) {
        mLauncherCallbacks = callbacks;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imContext = (BaseLauncherApplication) getApplication();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onCreate(savedInstanceState);
        }
        setContentView(R.layout.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.setLauncher(this);
        mHotseat = findViewById(R.id.hotseat);
        mLeftPage = (LeftPageLayout) getLayoutInflater().inflate(R.layout.launcher_left_page, mWorkspace, false);
        mModelWriter = new ModelWriter(this);
        mAppWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        imContext.registerSubHandler(mHandler);
        IntentFilter removed = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        removed.addDataScheme("package");
        registerReceiver(mPackageRemoved, removed);
        initLeftPage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onStart();
        }
        mAppWidgetHost.startListening();
        if (!mLoaded) {
            mLoaded = true;
            loadWorkspace();
        }
    }

    /**
     * Drops items whose app is gone, places apps that are not on the workspace yet and installed
     * shortcuts, then binds.
     * An empty database means a first start, which asks for the default-launcher guide.
     */
    private void loadWorkspace() {
        List<AppInfo> apps = loadAllApps();
        List<ItemInfo> items = mModelWriter.loadItems();
        isNeedShowGuide = items.isEmpty();
        List<ItemInfo> unplaced = new ArrayList<ItemInfo>();
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo item = it.next();
            if (item.itemType == ItemInfo.ITEM_TYPE_APPLICATION && !mApps.containsKey(item.getTargetComponent())) {
                mModelWriter.deleteItem(item);
                it.remove();
            } else if (item.screenId == ItemInfo.NO_SCREEN) {
                // an installed shortcut not placed yet: stored again below with its cell
                mModelWriter.deleteItem(item);
                it.remove();
                unplaced.add(item);
            }
        }
        HashSet<ComponentName> placed = new HashSet<ComponentName>();
        for (ItemInfo item : items) {
            placed.add(item.getTargetComponent());
        }
        mItems.clear();
        mItems.addAll(items);
        for (AppInfo app : apps) {
            if (!placed.contains(app.getTargetComponent())) {
                unplaced.add(app);
            }
        }
        for (ItemInfo item : unplaced) {
            place(item);
            mModelWriter.addItem(item);
            mItems.add(item);
        }
        List<ItemInfo> all = new ArrayList<ItemInfo>(mItems);
        mItems.clear();
        bindItems(all, false);
        mWorkspace.snapToPage(DEFAULT_PAGE);
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.bindAllApplications(new ArrayList<AppInfo>(apps));
        }
    }

    /** The launcher's own entries, the desk booster, then the installed apps. */
    private List<AppInfo> loadAllApps() {
        PackageManager pm = getPackageManager();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        List<String> own = new ArrayList<String>(getAllCustomAppInfo());
        String deskBooster = LauncherPrefs.getInstance().getString("DESK_BOOSTER_COMPONENT_ACTIVITY_NAME", null);
        if (deskBooster != null && !own.contains(deskBooster)) {
            own.add(deskBooster);
        }
        for (String className : own) {
            try {
                ActivityInfo info = pm.getActivityInfo(new ComponentName(getPackageName(), className), 0);
                apps.add(new AppInfo(new ComponentName(info.packageName, info.name), info.loadLabel(pm), info.loadIcon(pm)));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            apps.add(new AppInfo(component, info.loadLabel(pm), info.loadIcon(pm)));
        }
        mApps.clear();
        for (AppInfo app : apps) {
            mApps.put(app.getTargetComponent(), app);
        }
        return apps;
    }

    /** Puts the item in the first free cells that fit it, page by page. */
    private void place(ItemInfo item) {
        for (int screen = 0; ; screen++) {
            item.screenId = screen;
            if (placeOnScreen(item)) {
                return;
            }
        }
    }

    private boolean isFree(int screen, int x, int y, int spanX, int spanY) {
        for (ItemInfo other : mItems) {
            if (other.screenId == screen && x < other.cellX + other.spanX && other.cellX < x + spanX
                    && y < other.cellY + other.spanY && other.cellY < y + spanY) {
                return false;
            }
        }
        return true;
    }

    public void bindItems(List<ItemInfo> items, boolean animateIcons) {
        mItems.addAll(items);
        rebuildPages();
    }

    private void rebuildPages() {
        long lastScreen = 0;
        for (ItemInfo item : mItems) {
            lastScreen = Math.max(lastScreen, item.screenId);
        }
        List<View> pages = new ArrayList<View>();
        pages.add(mLeftPage);
        List<GridLayout> grids = new ArrayList<GridLayout>();
        for (int i = 0; i <= lastScreen; i++) {
            GridLayout grid = new GridLayout(this);
            grid.setColumnCount(COLUMNS);
            grid.setRowCount(ROWS);
            grids.add(grid);
            pages.add(grid);
        }
        int cell = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                LauncherAppWidgetProviderInfo.CELL_DP, getResources().getDisplayMetrics()));
        for (ItemInfo item : mItems) {
            View view = item.itemType == ItemInfo.ITEM_TYPE_APPWIDGET ? createWidgetView(item) : createIcon(item);
            if (view == null) {
                continue;
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(item.cellY, item.spanY), GridLayout.spec(item.cellX, item.spanX));
            lp.width = cell * item.spanX;
            lp.height = cell * item.spanY;
            grids.get((int) item.screenId).addView(view, lp);
        }
        int current = mWorkspace.getCurrentItem();
        mWorkspace.setPages(pages);
        mWorkspace.snapToPage(Math.min(current, pages.size() - 1));
    }

    private View createIcon(final ItemInfo item) {
        AppInfo app = mApps.get(item.getTargetComponent());
        TextView icon = new TextView(this);
        icon.setGravity(Gravity.CENTER_HORIZONTAL);
        icon.setSingleLine(true);
        icon.setEllipsize(TextUtils.TruncateAt.END);
        icon.setTextColor(Color.WHITE);
        icon.setText(app != null ? app.title : item.title);
        setIconDrawable(icon, app != null ? app.icon
                : item.iconBitmap != null ? new BitmapDrawable(getResources(), item.iconBitmap) : null);
        icon.setTag(item);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's screen rect, which screens such as the desk booster animate from.
                int[] pos = new int[2];
                v.getLocationOnScreen(pos);
                item.intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
                try {
                    startActivity(item.intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return icon;
    }

    private void setIconDrawable(TextView icon, Drawable drawable) {
        if (drawable != null) {
            int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    getResources().getDisplayMetrics()));
            drawable.setBounds(0, 0, size, size);
            String shape = IconShapeOverride.getAppliedValue(this);
            if (!shape.isEmpty()) {
                // the chosen shape's mask path is drawn in a 100 x 100 box
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(size / 100f, size / 100f);
                canvas.clipPath(PathParser.createPathFromPathData(shape));
                canvas.scale(100f / size, 100f / size);
                drawable.draw(canvas);
                drawable = new BitmapDrawable(getResources(), bitmap);
                drawable.setBounds(0, 0, size, size);
            }
        }
        icon.setCompoundDrawables(null, drawable, null, null);
    }

    private View createWidgetView(ItemInfo item) {
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
        if (info == null) {
            return null;
        }
        AppWidgetHostView view = mAppWidgetHost.createView(this, item.appWidgetId, info);
        view.setTag(item);
        return view;
    }

    /**
     * Binds a widget id for the pending widget, asking the user when the launcher may not bind
     * widgets on its own, and places it on the given screen.
     */
    public void addPendingItem(PendingAddWidgetInfo info, long container, long screenId, int[] cell,
                               int spanX, int spanY) {
        info.container = container;
        info.screenId = screenId;
        info.spanX = spanX;
        info.spanY = spanY;
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.providerName)) {
            completeAddWidget(info, appWidgetId);
        } else {
            mPendingWidget = info;
            mPendingWidgetId = appWidgetId;
            Intent bind = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.providerName);
            startActivityForResult(bind, REQUEST_BIND_APPWIDGET);
        }
    }

    private void completeAddWidget(PendingAddWidgetInfo info, int appWidgetId) {
        ItemInfo widget = new ItemInfo();
        widget.itemType = ItemInfo.ITEM_TYPE_APPWIDGET;
        widget.appWidgetId = appWidgetId;
        widget.providerName = info.providerName;
        widget.container = info.container;
        widget.spanX = Math.min(info.spanX, COLUMNS);
        widget.spanY = Math.min(info.spanY, ROWS);
        widget.screenId = info.screenId;
        if (!placeOnScreen(widget)) {
            place(widget);
        }
        mModelWriter.addItem(widget);
        mItems.add(widget);
        rebuildPages();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onLauncherProviderChange();
        }
    }

    private boolean placeOnScreen(ItemInfo item) {
        for (int y = 0; y + item.spanY <= ROWS; y++) {
            for (int x = 0; x + item.spanX <= COLUMNS; x++) {
                if (isFree((int) item.screenId, x, y, item.spanX, item.spanY)) {
                    item.cellX = x;
                    item.cellY = y;
                    return true;
                }
            }
        }
        return false;
    }

    public LeftPageLayout getLeftPageLayout() {
        return mLeftPage;
    }

    public View getHotseat() {
        return mHotseat;
    }

    public ModelWriter getModelWriter() {
        return mModelWriter;
    }

    public void bindWorkspaceComponentsRemoved(ItemInfoMatcher matcher) {
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo item = it.next();
            ComponentName component = item.getTargetComponent();
            if (component != null && matcher.matches(item, component)) {
                it.remove();
                mApps.remove(component);
            }
        }
        rebuildPages();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onLauncherProviderChange();
        }
    }

    /** Shows the given drawable on the desk booster's icon. */
    public void updateIcon(int drawableRes) {
        String deskBooster = LauncherPrefs.getInstance().getString("DESK_BOOSTER_COMPONENT_ACTIVITY_NAME", null);
        for (View page : mWorkspace.getPages()) {
            if (!(page instanceof GridLayout)) {
                continue;
            }
            GridLayout grid = (GridLayout) page;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View child = grid.getChildAt(i);
                ComponentName component = ((ItemInfo) child.getTag()).getTargetComponent();
                if (child instanceof TextView && component != null && component.getClassName().equals(deskBooster)) {
                    setIconDrawable((TextView) child, getResources().getDrawable(drawableRes));
                }
            }
        }
    }

    public List<String> getAllCustomAppInfo() {
        return new ArrayList<String>();
    }

    public void initLeftPage() {
    }

    public void onPageSelected(int page) {
    }

    public void onPageScrolling(int page, int offset, boolean isForward) {
    }

    /** Sends the message to this screen after the delay; an earlier one with the same id is dropped. */
    public void sendEmptyMessage(int what, long delay) {
        mHandler.removeMessages(what);
        mHandler.sendEmptyMessageDelayed(what, delay);
    }

    /**
     * A newly installed package (msg_mob_status_apk_installed, obj = its name) gets its icons; a
     * stored shortcut (msg_install_shortcut) is placed.
     */
    @Override
    public void subHandleMessage(Message msg) {
        if (msg.what == R.id.msg_mob_status_apk_installed && mLoaded) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage((String) msg.obj);
            PackageManager pm = getPackageManager();
            for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
                AppInfo app = new AppInfo(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                        info.loadLabel(pm), info.loadIcon(pm));
                if (mApps.put(app.getTargetComponent(), app) == null) {
                    place(app);
                    mModelWriter.addItem(app);
                    mItems.add(app);
                }
            }
            rebuildPages();
        } else if (msg.what == R.id.msg_install_shortcut && mLoaded) {
            loadWorkspace();
        }
    }

    public void doOnResume() {
    }

    public void doOnPause() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        setRequestedOrientation(Utilities.getPrefs(this).getBoolean("pref_allowRotation",
                RotationHelper.getAllowRotationDefaultValue())
                ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        String shape = IconShapeOverride.getAppliedValue(this);
        if (mIconShape != null && !mIconShape.equals(shape)) {
            rebuildPages();
        }
        mIconShape = shape;
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onResume();
        }
        doOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onPause();
        }
        doOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onStop();
        }
        mAppWidgetHost.stopListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imContext.unregisterSubHandler(mHandler);
        unregisterReceiver(mPackageRemoved);
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onDestroy();
        }
        mModelWriter.close();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            if (mLauncherCallbacks != null) {
                mLauncherCallbacks.onHomeIntent(false);
            }
            mWorkspace.snapToPage(DEFAULT_PAGE);
        }
    }

    @Override
    public void onBackPressed() {
        if (mLauncherCallbacks == null || !mLauncherCallbacks.handleBackPressed()) {
            mWorkspace.snapToPage(DEFAULT_PAGE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_APPWIDGET && mPendingWidget != null) {
            if (resultCode == RESULT_OK) {
                completeAddWidget(mPendingWidget, mPendingWidgetId);
            } else {
                mAppWidgetHost.deleteAppWidgetId(mPendingWidgetId);
            }
            mPendingWidget = null;
        }
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onTrimMemory(level);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.onDetachedFromWindow();
        }
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        if (mLauncherCallbacks == null || !mLauncherCallbacks.startSearch(initialQuery, selectInitialQuery, appSearchData)) {
            super.startSearch(initialQuery, selectInitialQuery, appSearchData, globalSearch);
        }
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        if (mLauncherCallbacks != null) {
            mLauncherCallbacks.dump(prefix, fd, writer, args);
        }
    }
}
