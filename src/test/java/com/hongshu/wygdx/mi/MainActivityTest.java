/*
 * Robolectric tests that start MainActivity and check three things for each ad: what it puts in
 * its container, which states it reports, and how it reacts to the ids and switches in Global.
 * Tests replace Global's static fields. restoreSettings puts back the lists captured when the test
 * instance was built and clears both switches, so no test leaks its settings into the next.
 * start() must run before any helper that reads activity. Showing an ad again with record sends
 * that ad's later states into states, in order.
 */
package com.hongshu.wygdx.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.hs.Global;
import com.hs.enums.AdState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when JUnit builds the instance for a test, before the test body can replace the
     * list.
     */
    private final List<String> bannerIds = Global.AD_BANNER_ID;
    private final List<String> templetIds = Global.AD_NATIVE_TEMPLET_ID;
    private final List<AdState> states = new ArrayList<>();
    private final ValueCallback<AdState> record = states::add;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void restoreSettings() {
        Global.AD_BANNER_ID = bannerIds;
        Global.AD_NATIVE_TEMPLET_ID = templetIds;
        Global.IS_SHEN_HE = false;
        Global.IS_SHIELD_AREA = false;
    }

    private void start() {
        // setup() runs create, start and resume, so all three ads are already shown when this
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ViewGroup container(int id) {
        return activity.findViewById(id);
    }

    /**
     * The ad view is the container's first child, and its child 1 is the close control, whose
     * click removes the view and reports CLOSE.
     */
    private static void closeAd(ViewGroup container) {
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
    }

    private void showTemplet() {
        // Shows the top template again with record as its callback, for a 1 by 1 screen that is
        // upright.
        activity.mNativeTemplet.show(1, 1, record, true);
    }

    @Test
    public void startShowsTheThreeAdsAndDestroyEmptiesThem() {
        start();
        // LogUtils writes under the tag "hs" and joins the label and the state with a space.
        String logged = ShadowLog.getLogsForTag("hs").toString();
        assertTrue(logged.contains("Banner SHOW"));
        assertTrue(logged.contains("NativeTemplet SHOW"));
        assertTrue(logged.contains("NativeTempletBottom SHOW"));
        int[] ids = {R.id.bannerContainer, R.id.interTemContainer, R.id.nativeTemContainer_Bottom};
        for (int id : ids) {
            assertEquals(1, container(id).getChildCount());
        }
        // Destroying the activity runs onDestroy, which must leave every container empty.
        controller.destroy();
        for (int id : ids) {
            assertEquals(0, container(id).getChildCount());
        }
    }

    @Test
    public void bannerReportsShowClickAndCloseAndReusesARenderedBanner() {
        start();
        ViewGroup banner = container(R.id.bannerContainer);
        View ad = banner.getChildAt(0);
        // A banner that is already rendered is reused rather than loaded again, yet the new
        // callback still gets SHOW.
        activity.mBanner.show(record);
        assertSame(ad, banner.getChildAt(0));
        ad.performClick();
        closeAd(banner);
        assertEquals(Arrays.asList(AdState.SHOW, AdState.CLICK, AdState.CLOSE), states);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bannerSkipsEmptyIdsAndFailedLoadsAndReportsErrorOncePastTheLastId() {
        // The empty and the blank id both fail to load, so the banner moves on to "banner" and
        // ends with one view.
        Global.AD_BANNER_ID = Arrays.asList("", " ", "banner");
        start();
        assertEquals(1, container(R.id.bannerContainer).getChildCount());
        // An empty list and a list of only blank ids both run past the last id; each must report
        // ERROR exactly once and leave the container empty.
        for (List<String> ids : Arrays.asList(Arrays.<String>asList(), Arrays.asList("", " "))) {
            Global.AD_BANNER_ID = ids;
            // destroy first, so that show loads instead of reusing the current view.
            activity.mBanner.destroy();
            states.clear();
            activity.mBanner.show(record);
            assertEquals(Arrays.asList(AdState.ERROR), states);
            assertEquals(0, container(R.id.bannerContainer).getChildCount());
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerInLandscapeIsScaledAndSizedFromTheScreenWidth() {
        start();
        ViewGroup banner = container(R.id.bannerContainer);
        // In landscape the banner container is scaled to 0.7 and given a bottom margin of -30.
        assertEquals(0.7f, banner.getScaleX(), 0f);
        assertEquals(0.7f, banner.getScaleY(), 0f);
        assertEquals(-30, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).bottomMargin);
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams size = banner.getChildAt(0).getLayoutParams();
        assertEquals(screen.widthPixels, size.width);
        // The height keeps a 90:600 ratio to the width; for a 480 pixel screen, 480 * 90 / 600.0 =
        // 72.0, so 72.
        assertEquals((int) (screen.widthPixels * 90 / 600.0), size.height);
    }

    @Test
    public void bannerHideKeepsItsViewAndDestroyMakesTheNextShowLoad() {
        start();
        ViewGroup banner = container(R.id.bannerContainer);
        View ad = banner.getChildAt(0);
        // hide only makes the container GONE; show makes it visible again with the same view.
        activity.mBanner.hide();
        assertEquals(View.GONE, banner.getVisibility());
        activity.mBanner.show(record);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertSame(ad, banner.getChildAt(0));
        // Only the two shows made with record add to states, one SHOW each.
        activity.mBanner.destroy();
        assertEquals(0, banner.getChildCount());
        activity.mBanner.show(record);
        assertNotSame(ad, banner.getChildAt(0));
        assertEquals(Arrays.asList(AdState.SHOW, AdState.SHOW), states);
    }

    @Test
    public void templetShowsWithItsCloseButtonAndDismissHidesIt() {
        start();
        // A separate close button from the layout, visible while the top template is shown.
        View close = activity.findViewById(R.id.tempInterClose);
        ViewGroup templet = container(R.id.interTemContainer);
        View ad = templet.getChildAt(0);
        assertEquals(View.VISIBLE, close.getVisibility());
        showTemplet();
        assertSame(ad, templet.getChildAt(0));
        // Closing the ad hides the button as INVISIBLE, not GONE.
        closeAd(templet);
        assertEquals(View.INVISIBLE, close.getVisibility());
        assertEquals(Arrays.asList(AdState.SHOW, AdState.CLOSE), states);
    }

    @Test
    public void templetLoadsIndexOneThenZeroAndErrorsOnAFailedLoadOrNoIds() {
        // start() already loaded index 1, so after each hide, which discards the template, the
        // first show loads index 0, which is empty, and reports ERROR. The second show loads index
        // 1 and reports SHOW. With no ids at all the last show reports ERROR.
        Global.AD_NATIVE_TEMPLET_ID = Arrays.asList("", "templet", "bottom");
        start();
        for (int i = 0; i < 2; i++) {
            activity.mNativeTemplet.hide();
            showTemplet();
        }
        Global.AD_NATIVE_TEMPLET_ID = Arrays.asList();
        activity.mNativeTemplet.hide();
        showTemplet();
        assertEquals(Arrays.asList(AdState.ERROR, AdState.SHOW, AdState.ERROR), states);
    }

    @Test
    public void templetCloseButtonStaysHiddenUnderReviewOrInAShieldedArea() {
        start();
        View close = activity.findViewById(R.id.tempInterClose);
        for (int i = 0; i < 2; i++) {
            // Run 0 sets only IS_SHEN_HE and run 1 only IS_SHIELD_AREA; destroy forces a fresh
            // load under each switch.
            Global.IS_SHEN_HE = i == 0;
            Global.IS_SHIELD_AREA = i == 1;
            activity.mNativeTemplet.destroy();
            showTemplet();
            assertEquals(View.INVISIBLE, close.getVisibility());
        }
    }

    @Test
    public void pressOnTheTempletCloseButtonHidesItAndIsNotConsumed() {
        start();
        View close = activity.findViewById(R.id.tempInterClose);
        long now = SystemClock.uptimeMillis();
        // A press at (1, 1) is not consumed by the button, so it can reach the views underneath,
        // yet the button still hides.
        MotionEvent press = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertFalse(close.dispatchTouchEvent(press));
        assertEquals(View.INVISIBLE, close.getVisibility());
    }

    @Test
    public void templetHideAndDestroyDiscardTheTemplate() {
        start();
        ViewGroup templet = container(R.id.interTemContainer);
        View ad = templet.getChildAt(0);
        // Unlike the banner, hide removes the template's view, and so does destroy; the next show
        // then loads a new one.
        activity.mNativeTemplet.hide();
        assertEquals(0, templet.getChildCount());
        showTemplet();
        activity.mNativeTemplet.destroy();
        assertEquals(0, templet.getChildCount());
        showTemplet();
        assertNotSame(ad, templet.getChildAt(0));
        assertEquals(Arrays.asList(AdState.SHOW, AdState.SHOW), states);
    }

    @Test
    public void bottomTempletUsesTheThirdIdReusesAndDiscardsOnHide() {
        start();
        ViewGroup bottom = container(R.id.nativeTemContainer_Bottom);
        View ad = bottom.getChildAt(0);
        // A rendered bottom template is reused on a second show.
        activity.mNativeTempletBottom.show(1, 1, record, true);
        assertSame(ad, bottom.getChildAt(0));
        closeAd(bottom);
        activity.mNativeTempletBottom.show(1, 1, record, true);
        activity.mNativeTempletBottom.hide();
        assertEquals(0, bottom.getChildCount());
        // With index 2 empty and the view discarded by hide, the next load fails and reports
        // ERROR.
        Global.AD_NATIVE_TEMPLET_ID = Arrays.asList("a", "b", "");
        activity.mNativeTempletBottom.show(1, 1, record, true);
        assertEquals(Arrays.asList(AdState.SHOW, AdState.CLOSE, AdState.SHOW, AdState.ERROR), states);
    }
}
