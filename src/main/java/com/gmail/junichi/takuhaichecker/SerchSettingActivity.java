/*
 * Shows eighteen switches and keeps their on/off states as one string in the "CheckMode" shared
 * preferences. The string holds one '0' or '1' character per switch, with switch n at index n, so
 * index 0 is never read or written here. onCreate reads the stored string, or the resource default
 * when nothing is stored, and sets every switch from it. Only after that does it attach the
 * listeners. Each listener rewrites its own character in sCheckMode and calls changeSave, which
 * writes the whole string back under the same key.
 */
package com.gmail.junichi.takuhaichecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The screen's state lives in sCheckMode while it is open. Listeners edit that field, not the
 * stored value, so the field and the switches must stay in step.
 */
public class SerchSettingActivity extends AppCompatActivity {

  private static SerchSettingActivity instance = null;

  /**
   * Fallback mode string read from resources in onCreate. It is used only when no value is stored
   * under "CheckMode".
   */
  String defCheckMode = "";
  /**
   * Current mode string. Index n ('0' or '1') holds the state of sw_n for n from 1 to 18, so the
   * string needs at least 19 characters.
   */
  String sCheckMode = "";
  /** 検索設定 検索最大数 */
  int  iSerchMaxNum = 18;

  /**
   * sw_1 to sw_18 are bound in onCreate. The digit in each name is the index of its character in
   * sCheckMode and the index its listener writes.
   */
  Switch sw_1;
  Switch sw_2;
  Switch sw_3;
  Switch sw_4;
  Switch sw_5;
  Switch sw_6;
  Switch sw_7;
  Switch sw_8;
  Switch sw_9;
  Switch sw_10;
  Switch sw_11;
  Switch sw_12;
  Switch sw_13;
  Switch sw_14;
  Switch sw_15;
  Switch sw_16;
  Switch sw_17;
  Switch sw_18;

  public static SerchSettingActivity getInstance(){
    return instance;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before findViewById, or every lookup below returns null.
    setContentView(R.layout.activity_setting);
    sw_1 = findViewById(R.id.sw_1);
    sw_2 = findViewById(R.id.sw_2);
    sw_3 = findViewById(R.id.sw_3);
    sw_4 = findViewById(R.id.sw_4);
    sw_5 = findViewById(R.id.sw_5);
    sw_6 = findViewById(R.id.sw_6);
    sw_7 = findViewById(R.id.sw_7);
    sw_8 = findViewById(R.id.sw_8);
    sw_9 = findViewById(R.id.sw_9);
    sw_10 = findViewById(R.id.sw_10);
    sw_11 = findViewById(R.id.sw_11);
    sw_12 = findViewById(R.id.sw_12);
    sw_13 = findViewById(R.id.sw_13);
    sw_14 = findViewById(R.id.sw_14);
    sw_15 = findViewById(R.id.sw_15);
    sw_16 = findViewById(R.id.sw_16);
    sw_17 = findViewById(R.id.sw_17);
    // All eighteen ids must exist in activity_setting, because the loop and the listeners call
    // methods on each switch without a null check.
    sw_18 = findViewById(R.id.sw_18);
    //アクションバーに戻るボタンを表示
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    //SharedPreferences読み込み
    defCheckMode = getString(R.string.SerchSettinfDefult);
    // Opens the same file name and key that changeSave writes, so a value saved on an earlier
    // visit is restored here.
    SharedPreferences mPreferences = getSharedPreferences("CheckMode",
            Context.MODE_PRIVATE);
    // With nothing stored, getString returns defCheckMode. The default resource must therefore
    // follow the same layout: at least 19 characters of '0' or '1'.
    sCheckMode = mPreferences.getString("CheckMode",defCheckMode);

    String sTempSW = "";
    // Runs iCnt from 1 to iSerchMaxNum (18) inclusive, matching the switch numbers. A count higher
    // than the number of branches below reads characters that set no switch.
    for(int iCnt = 1; iCnt <= iSerchMaxNum; iCnt++) {
      // Takes the single character at index iCnt; for "0101..." with iCnt 1 this is "1". A stored
      // string shorter than iCnt + 1 characters makes substring throw
      // StringIndexOutOfBoundsException, and onCreate fails.
      sTempSW = sCheckMode.substring(iCnt,iCnt + 1);
      // Each branch picks the switch whose number equals iCnt. Only the exact text "1" turns it
      // on; any other character, including '0', turns it off.
      if (iCnt == 1) {
        if (sTempSW.equals("1")) {
          sw_1.setChecked(true);
        } else {
          sw_1.setChecked(false);
        }
      } else if (iCnt == 2) {
        if (sTempSW.equals("1")) {
          sw_2.setChecked(true);
        } else {
          sw_2.setChecked(false);
        }
      } else if (iCnt == 3) {
        if (sTempSW.equals("1")) {
          sw_3.setChecked(true);
        } else {
          sw_3.setChecked(false);
        }
      } else if (iCnt == 4) {
        if (sTempSW.equals("1")) {
          sw_4.setChecked(true);
        } else {
          sw_4.setChecked(false);
        }
      } else if (iCnt == 5) {
        if (sTempSW.equals("1")) {
          sw_5.setChecked(true);
        } else {
          sw_5.setChecked(false);
        }
      } else if (iCnt == 6) {
        if (sTempSW.equals("1")) {
          sw_6.setChecked(true);
        } else {
          sw_6.setChecked(false);
        }
      } else if (iCnt == 7) {
        if (sTempSW.equals("1")) {
          sw_7.setChecked(true);
        } else {
          sw_7.setChecked(false);
        }
      } else if (iCnt == 8) {
        if (sTempSW.equals("1")) {
          sw_8.setChecked(true);
        } else {
          sw_8.setChecked(false);
        }
      } else if (iCnt == 9) {
        if (sTempSW.equals("1")) {
          sw_9.setChecked(true);
        } else {
          sw_9.setChecked(false);
        }
      } else if (iCnt == 10) {
        if (sTempSW.equals("1")) {
          sw_10.setChecked(true);
        } else {
          sw_10.setChecked(false);
        }
      } else if (iCnt == 11) {
        if (sTempSW.equals("1")) {
          sw_11.setChecked(true);
        } else {
          sw_11.setChecked(false);
        }
      } else if (iCnt == 12) {
        if (sTempSW.equals("1")) {
          sw_12.setChecked(true);
        } else {
          sw_12.setChecked(false);
        }
      } else if (iCnt == 13) {
        if (sTempSW.equals("1")) {
          sw_13.setChecked(true);
        } else {
          sw_13.setChecked(false);
        }
      } else if (iCnt == 14) {
        if (sTempSW.equals("1")) {
          sw_14.setChecked(true);
        } else {
          sw_14.setChecked(false);
        }
      } else if (iCnt == 15) {
        if (sTempSW.equals("1")) {
          sw_15.setChecked(true);
        } else {
          sw_15.setChecked(false);
        }
      } else if (iCnt == 16) {
        if (sTempSW.equals("1")) {
          sw_16.setChecked(true);
        } else {
          sw_16.setChecked(false);
        }
      } else if (iCnt == 17) {
        if (sTempSW.equals("1")) {
          sw_17.setChecked(true);
        } else {
          sw_17.setChecked(false);
        }
      } else if (iCnt == 18) {
        if (sTempSW.equals("1")) {
          sw_18.setChecked(true);
        } else {
          sw_18.setChecked(false);
        }
      }
    }
    //リスナ登録
    // Listeners are registered only after the restore loop, so setting the saved states above
    // fires no listener and causes no save.
    sw_1.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                // Copies the current string so one character can be replaced. For sCheckMode
                // "0000..." turning sw_1 on gives "0100...". Each of the eighteen listeners below
                // repeats this with its own index.
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  // Index 1 belongs to sw_1. The other listeners use their own switch number as
                  // the index, and none touches index 0.
                  sb.setCharAt(1, '1');
                  sCheckMode = sb.toString();
                  // Saving on every toggle keeps the stored string matching the switches, so no
                  // separate save step is needed when the screen closes.
                  changeSave();
                } else {
                  sb.setCharAt(1, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_2.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(2, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(2, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_3.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(3, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(3, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_4.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(4, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(4, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_5.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(5, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(5, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_6.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(6, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(6, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_7.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(7, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(7, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_8.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(8, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(8, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_9.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(9, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(9, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_10.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(10, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(10, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_11.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(11, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(11, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_12.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(12, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(12, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_13.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(13, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(13, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_14.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(14, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(14, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_15.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(15, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(15, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_16.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(16, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(16, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    sw_17.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(17, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(17, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });

    // Index 18 is the highest one written. setCharAt throws if the string has fewer than 19
    // characters, so toggling sw_18 on a short string fails.
    sw_18.setOnCheckedChangeListener(
            (cButton, isChecked) -> {
                StringBuilder sb = new StringBuilder(sCheckMode);
                if (isChecked) {
                  sb.setCharAt(18, '1');
                  sCheckMode = sb.toString();
                  changeSave();
                } else {
                  sb.setCharAt(18, '0');
                  sCheckMode = sb.toString();
                  changeSave();
                }
            });



  }

  @Override
  //アクションバーのメニュー（戻るボタン）選択時の処理
  public boolean onOptionsItemSelected(MenuItem item) {
    // The platform's up-arrow id closes this screen and returns to the one below it in the back
    // stack.
    if (item.getItemId() == android.R.id.home) {
      // アクションバーの戻るボタンが押されたときの処理
      finish();
    }
    int id = item.getItemId();
    // The app's own home and finish menu ids also close the screen. The return value still comes
    // from the superclass, so this method does not itself report the item as handled.
    switch (id) {
      case R.id.home:
        finish();
        break;
      case R.id.finish:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Writes the whole current sCheckMode under the "CheckMode" key of the "CheckMode" file that
   * onCreate reads, replacing the previous value.
   */
  private void changeSave(){
    SharedPreferences mPreferences = getSharedPreferences("CheckMode",
            Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString("CheckMode", sCheckMode);
    // apply updates the in-memory preferences at once and writes to disk in the background.
    // Toggling many switches quickly therefore does not wait on storage.
    editor.apply();
  }
}
