package com.hs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's ad settings: the ad unit ids issued for it, and the switches that hide the template's
 * close button.
 */
public class Global {
    // Banner ids, tried in order; empty ones are skipped.
    public static List<String> AD_BANNER_ID = new ArrayList<>(Arrays.asList("wygdx_banner"));
    // Template ids: NativeTemplet alternates between 1 and 0, NativeTempletBottom uses 2.
    public static List<String> AD_NATIVE_TEMPLET_ID = new ArrayList<>(Arrays.asList(
            "wygdx_templet_a", "wygdx_templet_b", "wygdx_templet_bottom"));
    // Set while the app is under review.
    public static boolean IS_SHEN_HE = false;
    // Set where the area's rules forbid the close button.
    public static boolean IS_SHIELD_AREA = false;
}
