package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        CarrierStandIn.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DetailActivity search(String number, int carrier) throws InterruptedException {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.txtTracingNo.setText(number);
        detail.spinner.setSelection(carrier);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(carrier, detail.iTrader);
        detail.onClickSerch(null);
        CarrierStandIn.waitForTasks();
        return detail;
    }

    @Test
    public void aDetailSearchShowsSavesAndListsTheParcel() throws Exception {
        DetailActivity detail = search("130000000003", 3);
        assertTrue(detail.txtStatus.getText().toString().contains(latest(3, "130000000003")));
        assertEquals(3, Parcels.find("130000000003").getBagaggeID());
        assertTrue(detail.txtInfo.getText().length() > 0);

        ListView list = main.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.textTitle)).getText().toString().startsWith("130000000003 "));
    }

    @Test
    public void twoCarriersAnsweringGiveTheCandidatesDialog() throws Exception {
        search("100200300400", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.dilg_Multiple_candidates), shadowOf(dialog).getTitle().toString());
        ListView candidates = ((AlertDialog) dialog).getListView();
        assertEquals(2, candidates.getAdapter().getCount());
        assertTrue(candidates.getAdapter().getItem(1).toString().startsWith(main.getString(R.string.bagagename3)));
        candidates.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, Parcels.find("100200300400").getBagaggeID());
    }

    @Test
    public void aCarrierSwitchedOffIsNotAsked() throws Exception {
        main.getSharedPreferences("CheckMode", Context.MODE_PRIVATE).edit()
                .putString("CheckMode", "0110" + "1111111111111111111111111111").apply();
        main.onResume();
        search("100200300400", 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, Parcels.find("100200300400").getBagaggeID());
    }

    @Test
    public void anUnknownNumberShowsNoTracking() throws Exception {
        DetailActivity detail = search("999999999999", 0);
        assertEquals("まだ追跡情報が登録されていないか、情報の取得が出来ませんでした。", detail.txtStatus.getText().toString().trim());
    }

    @Test
    public void refreshAllReplacesAStaleStatus() throws Exception {
        Parcels.save(1, "110000000001", 1, "古い状態", "本", false);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        CarrierStandIn.waitForTasks();
        Item refreshed = Parcels.find("110000000001");
        assertTrue(refreshed.getStatus().contains(latest(1, "110000000001")));
        assertEquals("本", refreshed.getMemo());
        ListView list = main.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.textSub)).getText().length() > 0);
    }

    /** "carrier TAB number" -> {latest status, every status} of each record in the stand-in's data file. */
    private static Map<String, String[]> records() throws Exception {
        Map<String, String[]> records = new LinkedHashMap<>();
        List<String> lines = Files.readAllLines(Paths.get("stubs/carriers/parcels.tsv"), StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] f = line.split("\t", -1);
            if (!line.startsWith("#") && f.length > 5 && f[2].equals("event")) {
                String[] record = records.computeIfAbsent(f[0] + "\t" + f[1], key -> new String[]{"", ""});
                record[0] = f[5];
                record[1] += f[5] + "\n";
            }
        }
        return records;
    }

    private static String latest(int carrier, String number) throws Exception {
        return records().get(carrier + "\t" + number)[0];
    }

    @Test
    public void eachCarrierGivesItsRecordsLatestStatusAndHistory() throws Exception {
        Robolectric.buildActivity(DetailActivity.class).setup();
        Map<String, String> found = new LinkedHashMap<>();
        for (Map.Entry<String, String[]> record : records().entrySet()) {
            String carrier = record.getKey().split("\t")[0];
            String number = record.getKey().split("\t")[1];
            if (!found.containsKey(carrier)) {
                String result = new SerchTask(main).doInBackground(number, carrier, "Detail", "0");
                assertTrue(carrier + ": " + result, result.startsWith(carrier + ","));
                for (String status : record.getValue()[1].split("\n")) {
                    assertTrue(carrier + " " + status + ": " + result, result.contains(status));
                }
                found.put(carrier, result);
            }
        }
        assertEquals(18, found.size());
    }

    @Test
    public void anyCarrierSearchFindsANumberOfTheLaterCarriers() throws Exception {
        Robolectric.buildActivity(DetailActivity.class).setup();
        assertTrue(new SerchTask(main).doInBackground("712000000012", "0", "Detail", "0").startsWith("12,"));
        assertTrue(new SerchTask(main).doInBackground("816000000016", "0", "Detail", "0").startsWith("16,"));
    }
}
