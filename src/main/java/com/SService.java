/*
 * Runs in the background to turn edge gestures into a swipe panel of recent apps, favorite apps
 * and tool toggles. initComponents sizes six edge catch views from stored settings, attaches those
 * of the chosen side, builds the SwipeWindow, wires this service in as listener for its angle
 * view, dialogs and drag events, registers receivers and a settings observer, and starts the
 * model's loader. Slides on the catch views pass through canSlide and SwipeManager before a panel
 * opens. The bind callbacks then fill the angle view. onDestroy detaches the views and unregisters
 * what initComponents registered.
 */
package com;

import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;

import com.mobile.launcher.R;
import com.mobile.launcher.BluetoothToggle;
import com.mobile.launcher.NetworkUtils;
import com.mobile.launcher.AngleItemView;
import com.mobile.launcher.EdgeCatchView;
import com.mobile.launcher.LauncherDbHelper;
import com.mobile.launcher.SwipeToolItem;
import com.mobile.launcher.ToolSwitcher;
import com.mobile.launcher.AngleView;
import com.mobile.launcher.EditDialogLayout;
import com.mobile.launcher.AngleLayout;
import com.mobile.launcher.SwipeWindow;
import com.mobile.launcher.AppItem;
import com.mobile.launcher.SwipeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Background service that places the edge catch views on screen and opens the swipe panel.
 */
public class SService extends Service implements LM.Callbacks, EdgeCatchView.OnEdgeSlidingListener,
        AngleView.OnAngleClickListener,
        EditDialogLayout.OnDialogListener, AngleLayout.OnDragItemListener {
    /**
     * Created in initComponents with this service as its callbacks; it supplies the recent,
     * favorite, tool and all-app lists bound into the angle view.
     */
    LM model;

    private SwipeWindow layout;

    /**
     * Top edges are given side 1 and bottom edges side 2 in resizeEdges, and releaseEdges attaches
     * them by that same grouping.
     */
    private EdgeCatchView topLeftEdge, topRightEdge, topCenterEdge, bottomLeftEdge, bottomRightEdge, bottomCenterEdge;

    /**
     * Base pixel sizes read from dimension resources; resizeEdges grows each of them by the stored
     * area scale.
     */
    private int catchViewWidth;
    private int catchViewHeight;
    private int catchViewBroadSize;

    /**
     * Set true only at the end of initComponents and reset in onDestroy, so a start command after
     * a completed setup does not register receivers and observers a second time.
     */
    private boolean initialized;

    Context context;

    /**
     * Zero at first, so the first tool click always passes isClickAllowed.
     */
    private long lastClickTime = 0L;

    /**
     * Created while the service is being constructed, so it uses that thread's looper and the
     * settings observer's onChange runs there.
     */
    private Handler handler = new Handler();
    private CloseDialogReceiver dialogReceiver = new CloseDialogReceiver();

    private SettingsObserver2 settingsObserver;

    /**
     * Binder handed to clients so they can reach this service.
     */
    IBinder binder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        initialized = false;
        initComponents();
    }

    private void initComponents() {
        catchViewWidth = getResources().getDimensionPixelSize(R.dimen.catch_view_width);
        catchViewHeight = getResources().getDimensionPixelSize(R.dimen.catch_view_height);
        catchViewBroadSize = getResources().getDimensionPixelSize(R.dimen.catch_view_broad_size_base);
        // The application context is kept so it outlives any single component that uses it.
        context = getApplication();

        LauncherDbHelper dbHelper = new LauncherDbHelper(this.getApplicationContext());
        model = new LM(this.getApplicationContext(), dbHelper);
        model.setCallbacks(this);

        // The stored scale is divided by 10, so a stored 5 becomes 0.5 and each catch area grows
        // to 1.5 times its base size.
        float scale = SwipeManager.getInstance().getSwipeAreaScale() / 10.0F;
        topLeftEdge = new EdgeCatchView(getBaseContext());
        topLeftEdge.setOnEdgeSlidingListener(this);

        topRightEdge = new EdgeCatchView(getBaseContext());
        topRightEdge.setOnEdgeSlidingListener(this);

        topCenterEdge = new EdgeCatchView(getBaseContext());
        topCenterEdge.setOnEdgeSlidingListener(this);

        bottomLeftEdge = new EdgeCatchView(getBaseContext());
        bottomLeftEdge.setOnEdgeSlidingListener(this);

        bottomRightEdge = new EdgeCatchView(getBaseContext());
        bottomRightEdge.setOnEdgeSlidingListener(this);

        bottomCenterEdge = new EdgeCatchView(getBaseContext());
        bottomCenterEdge.setOnEdgeSlidingListener(this);

        // Sizes must be set before attaching, because releaseEdges only attaches and does not lay
        // the views out again.
        resizeEdges(scale);
        releaseEdges(SwipeManager.getInstance().getSwipeArea());

        layout = new SwipeWindow(getApplicationContext());

        // The service receives item clicks, dialog results and drag events from the window's
        // parts, so the window must exist before these calls.
        layout.getAngleLayout().getAngleView().setOnAngleClickListener(this);
        layout.getEditFavoriteLayout().setOnDialogListener(this);
        layout.getEditToolsLayout().setOnDialogListener(this);
        layout.getAngleLayout().setOnDragItemListener(this);

        stateReceiver = new StateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // All four actions share one receiver, and each one only refreshes the tool states shown
        // in the angle view.
        registerReceiver(stateReceiver, filter);

        settingsObserver = new SettingsObserver2(handler);
        // A single observer watches four setting URIs with notifyForDescendants false, so only
        // changes to these exact entries trigger onChange.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor("mobile_data"),
                false, settingsObserver);
        getContentResolver().registerContentObserver(Settings.System.getUriFor("accelerometer_rotation"),
                false, settingsObserver);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                false, settingsObserver);
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE),
                false, settingsObserver);

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(dialogReceiver, intentFilter);

        // Starts loading last; the load reports back through the bind callbacks, which need the
        // layout built above.
        model.startLoader();
        initialized = true;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs setup again only after onDestroy has cleared the flag, or when it was never
        // completed.
        if (!initialized) {
            initComponents();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Everything runs in one try block, so if any detach or unregister throws, the steps after
        // it are skipped and initialized stays true.
        try {
            topLeftEdge.detach();
            topRightEdge.detach();
            topCenterEdge.detach();
            bottomLeftEdge.detach();
            bottomRightEdge.detach();
            bottomCenterEdge.detach();

            unregisterReceiver(stateReceiver);
            getContentResolver().unregisterContentObserver(settingsObserver);
            unregisterReceiver(dialogReceiver);
            initialized = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attach a view to the swipe window.
     */
    public void attachView(View view) {
        layout.attachView(view);
    }

    public boolean isLayoutVisible() {
        return layout.isShowing();
    }

    public void refreshAngle() {
        layout.getAngleLayout().refresh();
    }

    /**
     * Applies the stored area scale and side to the catch views, and refreshes the panel.
     */
    public void refresh() {
        // Detaches all six views first, so views of a side that is no longer selected stay off
        // screen after releaseEdges.
        for (EdgeCatchView edge : new EdgeCatchView[]{topLeftEdge, topRightEdge, topCenterEdge,
                bottomLeftEdge, bottomRightEdge, bottomCenterEdge}) {
            edge.detach();
        }
        // Same scale rule as initComponents: the stored value divided by 10.
        resizeEdges(SwipeManager.getInstance().getSwipeAreaScale() / 10.0F);
        releaseEdges(SwipeManager.getInstance().getSwipeArea());
        refreshAngle();
    }

    public boolean isReady() {
        return initialized;
    }

    /**
     * Opens the panel of the given side (1 left, 2 right) without a gesture.
     */
    public void setSwipeStatus(int status) {
        switchPanel(status);
    }

    /**
     * Attaches the catch views of the given side: 0 for both sides, 1 or 2 for a single side.
     *
     * @param side the side whose catch views are attached.
     */
    public void releaseEdges(int side) {
        // 0 attaches all six views, 1 only the top three, 2 only the bottom three; any other value
        // attaches none.
        if (side == 0) {
            topLeftEdge.attach();
            topRightEdge.attach();
            topCenterEdge.attach();

            bottomLeftEdge.attach();
            bottomRightEdge.attach();
            bottomCenterEdge.attach();
        } else if (side == 1) {
            topLeftEdge.attach();
            topRightEdge.attach();
            topCenterEdge.attach();
        } else if (side == 2) {
            bottomLeftEdge.attach();
            bottomRightEdge.attach();
            bottomCenterEdge.attach();
        }
    }

    /**
     * scale the height and width of the catch-views
     *
     * @param scale
     */
    public void resizeEdges(float scale) {
        // Each size is base plus base times scale. For example, a base of 20 px and scale 0.5 give
        // 30 px.
        topLeftEdge.setCatchArea(1,
                0, 0,   //x,y
                (int) (catchViewBroadSize + catchViewBroadSize * scale),  //width
                (int) (catchViewHeight + catchViewHeight * scale));        //height
        topLeftEdge.updateLayout();

        topRightEdge.setCatchArea(1,
                0, 0,
                (int) (catchViewWidth + catchViewWidth * scale),
                (int) (catchViewBroadSize + catchViewBroadSize * scale));
        topRightEdge.updateLayout();

        // The center areas cast before multiplying, so a broad size of 15 with scale 0.5 gives
        // 22.5, truncated to 22, then 44 wide and 88 tall.
        topCenterEdge.setCatchArea(1,
                0, 0,
                (int) (catchViewBroadSize + catchViewBroadSize * scale) * 2,
                (int) (catchViewBroadSize + catchViewBroadSize * scale) * 4);
        topCenterEdge.updateLayout();

        bottomLeftEdge.setCatchArea(2,
                0, 0,
                (int) (catchViewBroadSize + catchViewBroadSize * scale),
                (int) (catchViewHeight + catchViewHeight * scale));
        bottomLeftEdge.updateLayout();

        bottomRightEdge.setCatchArea(2,
                0, 0,
                (int) (catchViewWidth + catchViewWidth * scale),
                (int) (catchViewBroadSize + catchViewBroadSize * scale));
        bottomRightEdge.updateLayout();

        bottomCenterEdge.setCatchArea(2,
                0, 0,
                (int) (catchViewBroadSize + catchViewBroadSize * scale) * 2,
                (int) (catchViewBroadSize + catchViewBroadSize * scale) * 4);
        bottomCenterEdge.updateLayout();
    }

    @Override
    public void onLeftEdgeSlide() {
        if (!canSlide()) return;
        // Returns without showing anything when SwipeManager.canSwipe(1) is true; this path shows
        // the left panel but neither records a swipe start nor calls showNow.
        if (SwipeManager.getInstance().canSwipe(1)) return;
        layout.showLeft();

    }

    @Override
    public void onRightEdgeSlide() {
        if (!canSlide()) return;
        if (SwipeManager.getInstance().canSwipe(2)) return;
        layout.showRight();

    }

    @Override
    public void onSlideScale(float scale) {
        // Follows the finger only while the window is attached and sliding is enabled, scaling the
        // angle layout and fading the background by the same factor.
        if (layout.isAttached()) {
            if (!layout.isSlideEnabled()) return;
            layout.getAngleLayout().setAngleLayoutScale(scale);
            layout.setSwipeBackgroundViewAlpha(scale);
        }
    }

    @Override
    public void onSlideEnd(View view, boolean open) {
        if (!canSlide()) return;
        if (!layout.isSlideEnabled()) return;
        // The catch view's state is used as the side: 1 opens the left panel, 2 the right, and any
        // other value opens nothing in openPanel.
        int state = ((EdgeCatchView) view).getState();
        if (SwipeManager.getInstance().canSwipe(state)) return;

        if (open) {
            openPanel(state);
            layout.getAngleLayout().openAnimated();
        } else {
            float scale = layout.getAngleLayout().getAngleLayoutScale();
            // When the slide ends without opening, the current scale decides. At 0.05 the layout
            // closes from that scale, while at 0.3 the panel opens and animates on from 0.3.
            if (scale < 0.1) {
                layout.getAngleLayout().closeFrom(scale, 1);
            } else if (scale >= 0.1) {
                openPanel(state);
                layout.getAngleLayout().openFrom(scale);
            }
        }
        // Runs after either outcome, so the recent and all-app lists are rebound even when the
        // panel closes.
        updateAppList();
    }

    private void openPanel(int state) {
        // Marks the swipe start in SwipeManager with the same side number that the panel was
        // opened on.
        if (state == 1) {
            layout.showLeft();
            SwipeManager.getInstance().onSwipeStart(1);
        } else if (state == 2) {
            layout.showRight();
            SwipeManager.getInstance().onSwipeStart(2);
        }
    }

    /**
     * Reloads recent apps from the model on each call and binds them together with the data of the
     * full app list.
     */
    public void updateAppList() {
        layout.getAngleLayout().
                 getAngleView()
                .bindRecentApps(model.loadRecentApps(this), model.getAllAppsList().data);
    }

    @Override
    public void startBinding() {

    }

    @Override
    public void bindFavoriteApps(ArrayList<AppItem> list) {
        layout.getAngleLayout().getAngleView().setFavoriteApps(list);
    }

    @Override
    public void bindAllApps(ArrayList<AppItem> list) {

    }

    @Override
    public void bindTools(ArrayList<SwipeToolItem> list) {
        layout.getAngleLayout().
                 getAngleView()
                .setTools(list);
    }

    @Override
    public void finishBinding() {
        layout.getAngleLayout().getAngleView().refreshItems();
    }

    @Override
    public void onAngleItemClick(View v) {
        Object object = v.getTag();

        AngleItemView angleView;

        if (v instanceof AngleItemView)
            angleView = (AngleItemView) v;
        else
            angleView = null;
        if (angleView == null) return;
        // A recent-task tag is opened through the package's launch intent taken from the item
        // view's info; when the package has no launch intent, the panel stays open.
        if (object instanceof ActivityManager.RecentTaskInfo) {
            PackageManager pm = getPackageManager();
            String packageName = angleView.info.intent.getComponent().getPackageName();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            if (intent != null) {
                startActivity(intent);
                layout.dismiss();
            }
        } else if (object instanceof AppItem) {
            AppItem appItem = (AppItem) object;
            // items of type 3 are passed to the registered callback instead of being launched
            if (appItem.getItemType() == 3) {
                // The title goes to the callback only when one is registered, but the panel is
                // dismissed either way.
                if (SwipeManager.getInstance().getCallback() != null) {
                    SwipeManager.getInstance().getCallback().onResult(appItem.getTitle());
                }
                layout.dismiss();
                return;
            }
            // If launching throws, the item is deleted by its intent, and the view is reloaded
            // only when at least one row was removed; the panel stays open.
            try {
                startActivity(((AppItem) v.getTag()).launchIntent);
                layout.dismiss();
            } catch (Exception e) {
                if (appItem.deleteByIntent(this) > 0) {
                    layout.getAngleLayout().  getAngleView().reloadItems();
                }
            }
        } else if (object instanceof SwipeToolItem) {
            // Tool toggles are debounced, so a second tap within 600 ms does nothing.
            if (!isClickAllowed()) return;
            SwipeToolItem ti = (SwipeToolItem) v.getTag();
            ToolSwitcher.getInstance().toggle(this, angleView, ti, layout);
            layout.getAngleLayout().getAngleView().refreshToolStates();
            layout.getAngleLayout().getAngleView().requestLayout();
        }
    }

    public void switchPanel(int side) {
        if (!canSlide()) return;

        // Side 2 is checked against canSwipe(2) and every other value against canSwipe(1). When
        // opening, only side 1 shows the left panel and every other value shows the right.
        if (2 == side) {
            if (SwipeManager.getInstance().canSwipe(2)) return;
        } else {
            if (SwipeManager.getInstance().canSwipe(1)) return;
        }
        if (1 == side) {
            layout.showLeft();
            SwipeManager.getInstance().onSwipeStart(1);
        } else {
            layout.showRight();
            SwipeManager.getInstance().onSwipeStart(2);
        }
        // Unlike a gesture, which scales the layout open, this shows the window at once and then
        // rebinds the app lists.
        layout.showNow();
        updateAppList();
    }

    /**
     * Debounces clicks: allows one click per 600 ms.
     */
    public boolean isClickAllowed() {
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        // Uses wall-clock milliseconds. With the last click at 1000, a click at 1500 is rejected
        // and the time is kept, while a click at 1601 is allowed and becomes the new last time.
        // Exactly 600 ms apart is rejected.
        if (currentClickTime - lastClickTime > 600) {
            lastClickTime = currentClickTime;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onAngleItemDelete(View v) {
        Object tag = v.getTag();
        // Reloads the angle view only when the delete removed rows; tags that are neither AppItem
        // nor SwipeToolItem are ignored.
        if(tag instanceof AppItem) {
            if (((AppItem)tag).deleteByIntent(this) > 0)
                layout.getAngleLayout().getAngleView().reloadItems();
        } else {
            if (tag instanceof SwipeToolItem) {
                if (((SwipeToolItem)tag).delete(this) > 0)
                    layout.getAngleLayout().getAngleView().reloadItems();
            }
        }
    }

    @Override
    public void onDialogConfirm(View v) {
        // The dialog is hidden first. Favorites or tools are reloaded from storage only when the
        // editor reports a change, and the angle layout then leaves edit mode with state 0.
        if(v == layout.getEditFavoriteLayout()) {
            layout.hideEditFavoriteLayout();
            if(layout.getEditFavoriteLayout().isFavoriteChanged()) {
                layout.getAngleLayout().getAngleView().setFavoriteApps(model.loadFavoriteApps((Context) this));
                layout.getAngleLayout().getAngleView().refreshItems();
                layout.getAngleLayout().setEditState(0);
            }
        } else if(v == layout.getEditToolsLayout()) {
            layout.hideEditToolsLayout();
            if (layout.getEditToolsLayout().isToolsChanged()) {
                layout.getAngleLayout().getAngleView().setTools(model.loadTools(this));
                layout.getAngleLayout().getAngleView().refreshItems();
                layout.getAngleLayout().setEditState(0);
            }
        }
    }

    @Override
    public void onDialogCancel(View v) {
        if(v == layout.getEditFavoriteLayout()) {
            layout.hideEditFavoriteLayout();
        } else if(v == layout.getEditToolsLayout()) {
            layout.hideEditToolsLayout();
        }
    }

    @Override
    public void onEditStateClick(int editState) {
        // Edit state 2 opens the favorites editor and 1 the tools editor, each given the stored
        // list and the list currently in the angle view; other states do nothing.
        if (editState == 2) {
            ArrayList<AppItem> appList = layout.getAngleLayout().getAngleView().getItemApplications();
            layout.getEditFavoriteLayout().show(this, model.loadFavoriteApps((Context) this), appList);
        } else if(editState == 1) {
            ArrayList<SwipeToolItem> toolList = layout.getAngleLayout().getAngleView().getToolsArrayList();
            layout.getEditToolsLayout().show(this, model.loadTools(this), toolList);
        }
    }


    private boolean isTopAppInList() {
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        // Reads only the topmost task; an empty result throws here, and canSlide catches that and
        // reports false.
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
        ComponentName cn = runningTaskInfo.get(0).topActivity;
        String packageName = cn.getPackageName();
        String className = cn.getClassName();
        // Matches the top activity against every loaded app's launch component by both package and
        // class name.
        for (int i = 0; i < model.getAllAppsList().apps.size(); i++) {
            AppItem ai = model.getAllAppsList().apps.get(i);
            if (packageName.equals(ai.launchIntent.getComponent().getPackageName())
                    && className.equals(ai.launchIntent.getComponent().getClassName()))
                return true;
        }
        return false;
    }

    public boolean canSlide() {
        // Checks run in order: the swipe toggle, then portrait orientation, then the environment
        // test, and any failing check returns false.
        if (!SwipeManager.getInstance().isSwipeToggled())
            return false;
        boolean tmp = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (!tmp)
            return false;
        try {
            // environment 0 slides only while a home screen (the apps list) is in front; a failing
            // lookup disables sliding
            if (SwipeManager.getInstance().getSwipeEnvironment() == 0) {
                if (isTopAppInList() && !isDisabled())
                    return true;
            } else if (!isDisabled())
                return true;
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean isDisabled() {
        return false;
    }

    /**
     * Refreshes the tool states when an observed system setting changes.
     */
    class SettingsObserver2 extends ContentObserver {
        /**
         * The handler decides which thread onChange runs on.
         */
        public SettingsObserver2(Handler handler) {
            super(handler);
        }


        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Every observed setting causes the same refresh of tool states and a new layout pass.
            layout.getAngleLayout().getAngleView().refreshToolStates();
            layout.getAngleLayout().getAngleView().requestLayout();
        }

    }

    private StateChangeReceiver stateReceiver;

    /**
     * Refreshes the tool states on wifi, network, ringer and bluetooth changes.
     */
    class StateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All four actions trigger the same tool-state refresh and layout request.
            if (intent != null) {
                String action = intent.getAction();
                if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    layout.getAngleLayout().getAngleView().refreshToolStates();
                    layout.getAngleLayout().getAngleView().requestLayout();
                    NetworkUtils.isWifiEnabled(context);
                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    layout.getAngleLayout().getAngleView().refreshToolStates();
                    layout.getAngleLayout().getAngleView().requestLayout();
                } else if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                    layout.getAngleLayout().getAngleView().refreshToolStates();
                    layout.getAngleLayout().getAngleView().requestLayout();
                } else if(action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
                    layout.getAngleLayout().getAngleView().refreshToolStates();
                    layout.getAngleLayout().getAngleView().requestLayout();
                    BluetoothToggle.getInstance().isEnabled();
                }
            }
        }
    }

    /**
     * Closes the angle layout when the system dialogs are closed (home, recents, lock, assist).
     */
    class CloseDialogReceiver extends BReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // The four reasons handled here all close the angle layout; any other reason leaves it
            // open.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if ("homekey".equals(reason)) {
                    layout.getAngleLayout().close();
                } else if ("recentapps".equals(reason)) {
                    layout.getAngleLayout().close();
                } else if ("lock".equals(reason)) {
                    layout.getAngleLayout().close();
                }else if("assist".equals(reason)) {
                    layout.getAngleLayout().close();
                }
            }
        }
    }

    /**
     * Returns the running service instance itself, so only clients in the same process can call
     * its methods directly.
     */
    public class LocalBinder extends Binder {
        public SService getService() {
            return SService.this;
        }
    }
}
