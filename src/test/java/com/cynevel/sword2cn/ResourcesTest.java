/*
 * Checks under Robolectric that the app's generated R constants match its packaged resources: the
 * manifest's label, theme, icon and banner, that each view id sits in exactly one inflated layout,
 * and that every R constant resolves back to its own type and entry name. All three tests read
 * from one shared application context.
 */
package com.cynevel.sword2cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * Robolectric supplies the application, so resources and manifest data come from the built app
     * without a device.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void manifestGivesTheAppItsNameThemeIconAndBanner() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals("sword2cn", context.getString(R.string.app_name));
        assertEquals("sword2cn", info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(R.drawable.app_icon, info.icon);
        assertEquals(R.drawable.app_banner, info.banner);
    }

    @Test
    public void eachIdIsFoundInTheLayoutThatItsNumberPlacesItIn() throws Exception {
        int[] layouts = {R.layout.mobvista_playercommon_player_view, R.layout.mobvista_reward_activity_ad_end_hor,
            R.layout.mobvista_reward_activity_ad_end_land, R.layout.mobvista_reward_activity_ad_vast_end,
            R.layout.mobvista_reward_activity_mvrewardvideo};
        // Smallest id of each layout, ascending and paired by index with layouts, so each layout's
        // ids form one block starting at its entry.
        int[] firstIds = {0x7f070000, 0x7f070004, 0x7f070011, 0x7f07001f, 0x7f070024};
        View[] roots = new View[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            roots[i] = LayoutInflater.from(context).inflate(layouts[i], null);
        }
        for (Field field : R.id.class.getFields()) {
            int id = field.getInt(null);
            int home = firstIds.length - 1;
            // Steps down until id is at least the block start, so home is the last layout starting
            // at or below id; e.g. 0x7f070012 passes 0x7f070024 and 0x7f07001f and stops at index
            // 2. An id below 0x7f070000 would drive home to -1 and throw.
            while (id < firstIds[home]) {
                home--;
            }
            for (int i = 0; i < roots.length; i++) {
                View found = roots[i].findViewById(id);
                // The id must appear in its home layout and in no other.
                if (i == home) {
                    assertNotNull(field.getName(), found);
                } else {
                    assertNull(field.getName(), found);
                }
            }
        }
    }

    @Test
    public void everyConstantOfRNamesAPackedResourceOfItsTypeAndName() throws Exception {
        Resources resources = context.getResources();
        // Each nested class of R is one resource type, such as id or color.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int value = field.getInt(null);
                assertEquals(type.getSimpleName(), resources.getResourceTypeName(value));
                assertEquals(field.getName(), resources.getResourceEntryName(value));
            }
        }
        // getColor returns an ARGB int, so the alpha sits in the top byte.
        assertEquals(0xff000000, resources.getColor(R.color.mobvista_reward_black, null));
        assertEquals(0x99000000, resources.getColor(R.color.mobvista_reward_six_black_transparent, null));
    }
}
