/*
 * Tests MainActivity's list rows, the tap that opens DetailActivity, how carrier switches reach
 * sCheckMode, and the menu backup and restore. Parcels are written with Parcels.save before the
 * activity is built, so the activity's list query finds them. Row layouts are read through the
 * adapter's getView, and started activities through Robolectric's shadow of the activity.
 */
package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The row background must be a plain ColorDrawable for this cast to work.
     */
    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.mainlist_item).getBackground()).getColor();
    }

    @Test
    public void mainScreenListsSavedParcels() {
        // A stored status is a carrier-name line followed by tab-separated event lines. The title
        // joins the number and the first line with a space. The subtitle shows the next line with
        // its tabs turned into spaces, and textSub2 shows the memo.
        Parcels.save(1, "123456789012", 1, "宅急便\n12/15 10:00\t荷物受付\t東京ベース店", "本", false);
        Parcels.save(2, "223456789012", 3, "飛脚宅配便\n12/16\t配達完了", "靴", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        View first = list.getAdapter().getView(0, null, list);
        assertEquals("123456789012 宅急便", text(first, R.id.textTitle));
        assertEquals("12/15 10:00 荷物受付 東京ベース店", text(first, R.id.textSub));
        assertEquals("本", text(first, R.id.textSub2));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("靴", text(second, R.id.textSub2));
        // A parcel that is not done gets BackColor_Done2, and a done parcel gets BackColor_Done1.
        assertEquals(activity.getColor(R.color.BackColor_Done2), background(first));
        assertEquals(activity.getColor(R.color.BackColor_Done1), background(second));
    }

    @Test
    public void tappingARowOpensItsDetail() {
        Parcels.save(1, "123456789012", 3, "飛脚宅配便\n12/15\t配達中\t東京", "本", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listView);
        // The intent started by the row click is replayed into a DetailActivity. It must show the
        // number, the memo, carrier 3 as the spinner position, and the stored status and info.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("123456789012", detail.txtTracingNo.getText().toString());
        assertEquals("本", detail.txtMemo.getText().toString());
        assertEquals(3, detail.spinner.getSelectedItemPosition());
        assertTrue(detail.txtStatus.getText().toString().contains("配達中"));
        assertTrue(detail.txtInfo.getText().toString().contains("03-1234-5678"));
    }

    @Test
    public void settingSwitchesReachSerchTaskThroughCheckMode() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Right after setup, sCheckMode holds the default from the string resource, because
        // nothing is stored yet.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.SerchSettinfDefult), MainActivity.sCheckMode);

        SerchSettingActivity setting = Robolectric.buildActivity(SerchSettingActivity.class).setup().get();
        ((Switch) setting.findViewById(R.id.sw_3)).setChecked(false);
        ((Switch) setting.findViewById(R.id.sw_18)).setChecked(false);
        // Each switch writes CheckMode as soon as it changes, with no separate save step. Turning
        // off switches 3 and 18 puts '0' at positions 3 and 18 of the 32-character string.
        String saved = setting.getSharedPreferences("CheckMode", Context.MODE_PRIVATE).getString("CheckMode", "");
        assertEquals("0110" + "11111111111111" + "0" + "1111111111111", saved);

        // The running main screen's sCheckMode matches the saved string only after a pause and
        // resume.
        main.pause().resume();
        assertEquals(saved, MainActivity.sCheckMode);
    }

    @Test
    public void backUpThenRestoreBringsTheParcelsBack() {
        // Six parcels share a three-event status, with done set on the even IDs. A seventh parcel
        // has an empty status.
        String status = "飛脚宅配便\n12/14 10:00\t集荷\t東京営業所\n12/15 08:00\t輸送中\t大阪中継センター\n12/16 14:00\t配達完了\t京都営業所";
        for (int i = 1; i <= 6; i++) {
            Parcels.save(i, "22345678901" + i, 3, status, "靴" + i, i % 2 == 0);
        }
        Parcels.save(7, "223456789017", 3, "", "靴7", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.backup));
        assertEquals("バックアップしました", ShadowToast.getTextOfLatestToast());
        // The backup goes to a file named TakuhaibinChecker.backup in external storage and must be
        // larger than 1024 bytes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "TakuhaibinChecker.backup").length() > 1024);

        // After Realm.init the parcel is expected to be absent, so whatever is found after the
        // restore came back from the backup file.
        Realm.init(activity);
        assertNull(Parcels.find("223456789011"));
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.restore));
        // Restore reports the 7 parcels it read, and each one returns with its item type, carrier,
        // status, memo and done flag unchanged.
        assertEquals("7件を復元しました", ShadowToast.getTextOfLatestToast());
        assertEquals("宅急便 1個", Parcels.find("223456789017").getItemType());
        for (int i = 1; i <= 6; i++) {
            Item restored = Parcels.find("22345678901" + i);
            assertEquals(3, restored.getBagaggeID());
            assertEquals(status, restored.getStatus());
            assertEquals("靴" + i, restored.getMemo());
            assertEquals(i % 2 == 0, restored.getDone());
        }
    }
}
