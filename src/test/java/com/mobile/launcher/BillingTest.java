package com.mobile.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import com.mobile.launcher.ui.ActivitySub101;
import com.mobile.launcher.ui.TermsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Subscription screen (action.upgrade) and upgrade prompt (action.offer) over the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
  private static final int W = com.wallpaper.themes.launcher.R.id.yw; // id of the close buttons
  private final List<Integer> bus = new ArrayList<>();

  @After
  public void clearPurchases() {
    BillingClientImpl.clearPurchasesForTest();
  }

  /** Starts the activity the manifest gives for the action, after the start messages. */
  private <T extends Activity> T open(String action) {
    shadowOf(Looper.getMainLooper()).idle();
    ModularApplication.getInstance().registerSubHandler(new BaseSubHandler() {
      @Override public void handleMessage(Message msg) { bus.add(msg.what); }
    });
    Intent intent = new Intent(action).addCategory("com.mobile.launcher.category.DEFAULT");
    String name = LauncherApplication.getAppContext().getPackageManager()
        .resolveActivity(intent, 0).activityInfo.name;
    try {
      return (T) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static int visible(Activity a, int... ids) {
    int n = 0;
    for (int id : ids) n += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
    return n;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  @Test
  public void unpaidScreenShowsNoPlansAndBuyingChangesNothing() {
    ActivitySub101 screen = open("com.mobile.launcher.action.upgrade");
    assertEquals(0, visible(screen, com.wallpaper.themes.launcher.R.id.tz,
        com.wallpaper.themes.launcher.R.id.u0, com.wallpaper.themes.launcher.R.id.u1));

    screen.findViewById(com.wallpaper.themes.launcher.R.id.a26).performClick();
    ((BillingPresenter) screen.mPresenter).purchaseSubscription(new SubscriptionPlan(
        "launcher_sub_1_monthly", "subs", "$2.99", 2990000L, "P1M", "", 0L));
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(bus.contains(R.id.msg_sub_success));
    assertFalse(LauncherApplication.getAppContext().isbSubscription());

    screen.findViewById(W).performClick();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void markedPlanIsListedAndBuyingItSubscribes() {
    BillingClientImpl.setPurchasedForTest("launcher_sub_1_monthly");
    assertTrue(LauncherApplication.getAppContext().isbSubscription());

    ActivitySub101 screen = open("com.mobile.launcher.action.upgrade");
    assertEquals(View.VISIBLE, screen.findViewById(com.wallpaper.themes.launcher.R.id.tz).getVisibility());
    assertEquals("$2.99", text(screen, com.wallpaper.themes.launcher.R.id.tt));
    assertEquals("1 month", text(screen, com.wallpaper.themes.launcher.R.id.u5));
    // the monthly plan carries the badge and is preselected, so the buy button goes straight on
    assertEquals(View.VISIBLE, screen.findViewById(com.wallpaper.themes.launcher.R.id.uh).getVisibility());

    screen.findViewById(com.wallpaper.themes.launcher.R.id.a26).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(bus.contains(R.id.msg_sub_success));
  }

  @Test
  public void upgradePromptButtonsUpgradeCloseAndOpenTerms() {
    Activity prompt = open("com.mobile.launcher.action.offer");
    assertTrue(prompt instanceof UpgradePromptActivity);
    prompt.findViewById(com.wallpaper.themes.launcher.R.id.td).performClick();
    Intent terms = shadowOf(prompt).getNextStartedActivity();
    assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
    assertEquals("Terms of Service", terms.getStringExtra("html_title"));
    assertNotNull(terms.getStringExtra("html_url"));

    prompt.findViewById(com.wallpaper.themes.launcher.R.id.x8).performClick();
    Intent upgrade = shadowOf(prompt).getNextStartedActivity();
    assertEquals("com.mobile.launcher.action.upgrade", upgrade.getAction());
    assertTrue(upgrade.hasCategory("com.mobile.launcher.category.DEFAULT"));
    assertTrue(prompt.isFinishing());

    Activity other = open("com.mobile.launcher.action.offer");
    other.findViewById(W).performClick();
    assertTrue(other.isFinishing());
  }
}
