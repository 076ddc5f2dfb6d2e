/*
 * Tests DetailActivity on its own under Robolectric. It covers the input checks made before a
 * search, saving a changed memo when the screen is torn down, storing the font size chosen in the
 * dialog, and clearing the form. No test here reaches a carrier: each one either stops at a
 * validation toast or never searches.
 */
package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Validation fails before any task is queued, so the latest toast right after the click is the
     * one this input caused.
     */
    private static String toastFor(DetailActivity detail, String number, String memo) {
        detail.txtTracingNo.setText(number);
        detail.txtMemo.setText(memo);
        detail.onClickSerch(null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void inputMistakesGiveTheirToasts() {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // A space in the number, or an empty number, gives the bad-character toast. A 21-character
        // number, a 33-character memo, or a number made only of hyphens gives the length toast.
        assertEquals("追跡番号に使用できない文字が入力されています", toastFor(detail, "1234 5678", ""));
        assertEquals("追跡番号に使用できない文字が入力されています", toastFor(detail, "", ""));
        String tooLong = "追跡番号は20文字・メモの最大文字数は32文字です";
        assertEquals(tooLong, toastFor(detail, "123456789012345678901", ""));
        assertEquals(tooLong, toastFor(detail, "1234", "123456789012345678901234567890123"));
        assertEquals(tooLong, toastFor(detail, "----", ""));
    }

    @Test
    public void aChangedMemoIsSavedWhenTheScreenCloses() {
        // The stored parcel has ID 7 and a status made of a carrier line followed by a
        // tab-separated event.
        Item item = Parcels.save(7, "123456789012", 1, "宅急便\n12/15\t荷物受付", "本", false);
        Intent intent = new Intent()
                .putExtra("ID", item.getID()).putExtra("No", item.getSerchNo()).putExtra("Memo", item.getMemo())
                .putExtra("Stetus", item.getStatus()).putExtra("Info", item.getInfo())
                .putExtra("BagaggeID", item.getBagaggeID()).putExtra("Done", item.getDone());
        // The screen opens with every extra MainActivity sends and is then torn down with pause,
        // stop and destroy. The teardown must write the new memo to the stored parcel while
        // keeping its ID of 7 and its status.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        controller.get().txtMemo.setText("母への贈り物");
        controller.pause().stop().destroy();

        Item saved = Parcels.find("123456789012");
        assertEquals("母への贈り物", saved.getMemo());
        assertEquals(7, saved.getID());
        assertEquals("宅急便\n12/15\t荷物受付", saved.getStatus());
    }

    /**
     * Searches the view tree depth-first for the first SeekBar and returns null when there is
     * none.
     */
    private static SeekBar seekBar(View view) {
        if (view instanceof SeekBar) {
            return (SeekBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SeekBar found = seekBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fontSizeIsStoredOnOk() {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.FontSize));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Moving the bar to 8 resizes the status text to 17 at once, before OK is pressed.
        seekBar(dialog.getWindow().getDecorView()).setProgress(8);
        assertEquals(14 + 3, detail.txtStatus.getTextSize(), 0.01);
        // OK stores the progress under DetailFontSize, read here with a default of 5. A newly
        // opened screen then sizes its info text to 15 from that value.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(8, detail.getSharedPreferences("DetailFontSize", Context.MODE_PRIVATE).getInt("DetailFontSize", 5));
        DetailActivity reopened = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertEquals(12 + 3, reopened.txtInfo.getTextSize(), 0.01);
    }

    @Test
    public void clearEmptiesTheForm() {
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        // Clear must empty both fields and reset both the spinner and iTrader to carrier 0.
        detail.txtTracingNo.setText("123456789012");
        detail.txtMemo.setText("本");
        detail.spinner.setSelection(5);
        detail.onClickClear(null);
        assertEquals("", detail.txtTracingNo.getText().toString());
        assertEquals("", detail.txtMemo.getText().toString());
        assertEquals(0, detail.spinner.getSelectedItemPosition());
        assertEquals(0, detail.iTrader);
    }
}
