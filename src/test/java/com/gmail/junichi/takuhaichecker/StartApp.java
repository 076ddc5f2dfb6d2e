package com.gmail.junichi.takuhaichecker;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the carriers' stand-in, launches MainActivity under
 * Robolectric, looks up each number of -Dnumbers (NUMBER or NUMBER:CARRIER, comma-separated) on
 * the detail screen, as a user would, and prints what the main screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        CarrierStandIn.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String entry : System.getProperty("numbers", "").split(",")) {
            if (entry.isEmpty()) {
                continue;
            }
            String[] numberAndCarrier = entry.split(":");
            DetailActivity detail = CarrierStandIn.search(numberAndCarrier[0], numberAndCarrier.length > 1 ? Integer.parseInt(numberAndCarrier[1]) : 0);
            System.out.println(entry + ": " + detail.txtStatus.getText());
        }
        ListView list = main.findViewById(R.id.listView);
        System.out.println("Main screen, " + list.getAdapter().getCount() + " parcels:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.textTitle)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.textSub)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.textSub2)).getText());
        }
    }
}
