/*
 * Drives parcel searches end to end against the carrier server that CarrierStandIn starts. The
 * searches run through DetailActivity, the candidates dialog, the main list, the menu refresh, and
 * SerchTask called directly. Each test begins with a fresh MainActivity, whose onResume loads the
 * check mode that decides which carriers are asked. Searches queue AsyncTasks, so the tests wait
 * with CarrierStandIn.waitForTasks and let the main looper run before they check the store through
 * Parcels and the views. Carrier 0 on the spinner asks every enabled carrier. RECORDS gives, for
 * each carrier, a number together with the status and earlier event its lookup must return.
 */
package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Looking numbers up through the carriers' stand-in, as the app's screens and SerchTask do. */
@RunWith(RobolectricTestRunner.class)
public class CarrierSearchTest {
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        // Starts the server only on the first call in this JVM; later calls return at once.
        CarrierStandIn.start();
        // setup runs create and resume, so the list is attached and sCheckMode holds the stored or
        // default value before any search.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aDetailSearchShowsSavesAndListsTheParcel() throws Exception {
        // Carrier 3 is picked explicitly, so only its answer is expected. The parcel must be saved
        // under carrier 3 and must show a status and info.
        DetailActivity detail = CarrierStandIn.search("130000000001", 3);
        assertTrue(detail.txtStatus.getText().toString().contains("輸送中"));
        assertEquals(3, Parcels.find("130000000001").getBagaggeID());
        assertTrue(detail.txtInfo.getText().length() > 0);

        ListView list = main.findViewById(R.id.listView);
        // The saved parcel appears as the only row, and its title is its number followed by a
        // space.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.textTitle)).getText().toString().startsWith("130000000001 "));
    }

    @Test
    public void twoCarriersAnsweringGiveTheCandidatesDialog() throws Exception {
        // With carrier 0, two carriers answer this number, so a dialog lists both. Picking
        // position 1, whose entry starts with carrier 3's name, must save the parcel under carrier
        // 3.
        CarrierStandIn.search("100200300400", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dilg_Multiple_candidates), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView candidates = ((AlertDialog) dialog).getListView();
        assertEquals(2, candidates.getAdapter().getCount());
        assertTrue(candidates.getAdapter().getItem(1).toString().startsWith(main.getString(R.string.bagagename3)));
        candidates.performItemClick(null, 1, 1);
        // The result of the pick is posted to the main looper, which has to run before the store
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Parcels.find("100200300400").getBagaggeID());
    }

    @Test
    public void aFailedCarrierIsLeftOutOfTheCandidatesAndTheirPicks() throws Exception {
        // One of the carriers asked fails for this number and is left out, so the two positions
        // follow the carriers that answered: position 0 maps to carrier 2.
        CarrierStandIn.search("100200300401", 0);
        ListView candidates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, candidates.getAdapter().getCount());
        candidates.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Parcels.find("100200300401").getBagaggeID());
    }

    @Test
    public void aCarrierSwitchedOffIsNotAsked() throws Exception {
        // The 32-character string has '0' at position 3, which switches carrier 3 off. onResume is
        // called directly so that sCheckMode picks up the new string. Only carrier 1 then answers
        // the number from the two-candidate test, so no dialog appears and the parcel is saved
        // under carrier 1.
        main.getSharedPreferences("CheckMode", Context.MODE_PRIVATE).edit()
                .putString("CheckMode", "0110" + "1111111111111111111111111111").apply();
        main.onResume();
        CarrierStandIn.search("100200300400", 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, Parcels.find("100200300400").getBagaggeID());
    }

    @Test
    public void anUnknownNumberShowsNoTracking() throws Exception {
        // A number that no carrier knows leaves the no-tracking message in the status text,
        // compared after trimming.
        DetailActivity detail = CarrierStandIn.search("999999999999", 0);
        assertEquals("まだ追跡情報が登録されていないか、情報の取得が出来ませんでした。", detail.txtStatus.getText().toString().trim());
    }

    @Test
    public void aResultWithoutInfoReplacesTheOpenedParcelsInfo() throws Exception {
        // The screen is opened with only the number, the info and carrier 1 in its intent, as for
        // an existing parcel. A search answer with no info must then blank both the field and the
        // stored info.
        Item item = Parcels.save(1, "110000000009", 1, "古い状態", "本", false);
        Intent intent = new Intent().putExtra("No", item.getSerchNo()).putExtra("Info", item.getInfo()).putExtra("BagaggeID", 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        detail.onClickSerch(null);
        CarrierStandIn.waitForTasks();
        assertEquals("", detail.txtInfo.getText().toString());
        assertEquals("", Parcels.find("110000000009").getInfo());
    }

    @Test
    public void refreshAllReplacesAStaleStatus() throws Exception {
        // The menu refresh queues one task per stored parcel. Once the tasks finish, the stale
        // status is replaced, the memo is kept, and the row's second line is no longer empty.
        Parcels.save(1, "110000000001", 1, "古い状態", "本", false);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        CarrierStandIn.waitForTasks();
        Item refreshed = Parcels.find("110000000001");
        assertTrue(refreshed.getStatus().contains("ステータス：配達中"));
        assertEquals("本", refreshed.getMemo());
        ListView list = main.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.textSub)).getText().length() > 0);
    }

    /** Carrier, number, its latest status and an earlier event as the app shows them, for each carrier's record. */
    private static final String[][] RECORDS = {
            {"1", "110000000001", "配達中", "荷物受付"},
            {"2", "120000000001", "到着", "引受"},
            {"3", "130000000001", "輸送中", "集荷"},
            {"4", "140000000001", "支店到着", "出荷"},
            {"5", "150000000001", "仕分中", "受付"},
            {"6", "160000000001", "持出中", "集荷"},
            {"7", "700000000007", "配達完了", "配送センターに入荷"},
            {"8", "800000000008", "配達中", "お荷物を出荷"},
            {"9", "900000000009", "到着", "集荷"},
            {"10", "710000000010", "輸送中", "集荷"},
            {"11", "711000000011", "発送", "受付"},
            {"12", "712000000012", "配達完了の可能性", "受け渡し"},
            {"13", "813000000013", "配達中", "集荷 大阪南営業所"},
            {"14", "814000000014", "配達完了", "集荷"},
            {"15", "815000000015", "到着", "発送"},
            {"16", "816000000016", "他社委託", "荷物受付"},
            {"17", "817000000017", "輸送中", "受付"},
            {"18", "818000000018", "持ち帰り", "荷受"},
    };

    /**
     * Sets up a DetailActivity first, then calls doInBackground directly on the test thread. The
     * result string therefore comes back at once, with no dialog and nothing saved. The arguments
     * are the number, the carrier as a string, the caller tag Detail and search mode 0.
     */
    private static String lookUp(MainActivity main, String number, String carrier) {
        Robolectric.buildActivity(DetailActivity.class).setup();
        return new SerchTask(main).doInBackground(number, carrier, "Detail", "0");
    }

    @Test
    public void eachCarrierGivesItsRecordsLatestStatusAndHistory() {
        // Each result starts with the carrier ID and a comma, then holds the labelled status line
        // and the earlier event.
        for (String[] record : RECORDS) {
            String result = lookUp(main, record[1], record[0]);
            assertTrue(result, result.startsWith(record[0] + ","));
            assertTrue(result, result.contains("ステータス：" + record[2]));
            assertTrue(result, result.contains(record[3]));
        }
    }

    @Test
    public void theDoneFlagCountsCompletionButNotCustomsClearance() {
        // The second comma-separated field is the done flag; these three carrier 10 numbers give
        // 0, 1 and 1.
        assertTrue(lookUp(main, "710000000020", "10").startsWith("10,0,"));
        assertTrue(lookUp(main, "710000000021", "10").startsWith("10,1,"));
        assertTrue(lookUp(main, "710000000022", "10").startsWith("10,1,"));
    }

    @Test
    public void anyCarrierSearchFindsANumberOfTheLaterCarriers() {
        // Carrier 0 asks every enabled carrier, and the result starts with the carrier that
        // answered, here 12 and 16.
        assertTrue(lookUp(main, "712000000012", "0").startsWith("12,"));
        assertTrue(lookUp(main, "816000000016", "0").startsWith("16,"));
    }
}
