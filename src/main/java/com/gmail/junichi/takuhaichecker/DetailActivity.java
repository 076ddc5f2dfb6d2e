/*
 * Shows one tracked parcel, lets the user search its delivery status again, and stores the outcome
 * in Realm. onCreate fills the tracking number, memo, status, info and carrier spinner from the
 * launching Intent, and onClickSerch validates the number and starts a SerchTask. setDisplay takes
 * a result string, may let the user pick one of several carrier candidates, and passes the chosen
 * block to saveData through sSaveData. setStatus and setInfo turn raw tab- and newline-separated
 * text into HTML for display and keep the raw text in bufStatus and bufInfo, which saveData
 * writes. fBackOnHold blocks back navigation from the start of a search until setDisplay runs, and
 * saveEdit stores memo edits when the activity is destroyed.
 */
package com.gmail.junichi.takuhaichecker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DetailActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity"; //デバッグ用

    /**
     * Set in onCreate to the most recently created DetailActivity; serchError compares against it
     * and only shows its dialog when this activity is that one.
     */
    private static DetailActivity instance = null;
    public static DetailActivity getInstance() { return instance; }

    TextView txtTracingNo; //検索番号
    TextView txtMemo;
    TextView txtStatus; //ステータス
    TextView txtInfo; //情報
    Spinner spinner; //配達業者
    ImageView imgBagagge;
    Item item;

    boolean fDone=false; //状態 = true：完了 false：未配達
    /**
     * Spinner position and carrier ID at once: it indexes spinnerImages, is passed to SerchTask,
     * keys saveEdit's query and is overwritten by the Intent extra and by saveData.
     */
    int iTrader  = 0; //配達業者リストから選択した業者
    /**
     * Raw status text kept by setStatus before HTML formatting; saveData stores this, not the
     * rendered text.
     */
    String bufStatus ="";
    /**
     * Raw info text kept by setInfo, or emptied by saveData when a result has no info; saveData
     * stores it.
     */
    String bufInfo ="";

    private static Toast tst; //トースト保持用
    Boolean fTest = false; //true:Test表示モード
    /**
     * Seek bar value in the range 0–10; 5 is the neutral step, and setFontSize shifts both text
     * sizes by iFontSize - 5.
     */
    private int iFontSize = 5 ; //DetailActivity詳細画面のフォントサイズ
    /**
     * Read from the "SerchMode" preference and passed unchanged as the fourth argument of the
     * SerchTask call.
     */
    private int iSerchMode = 0 ;
    /**
     * onClickSerch rejects a search when the trimmed memo is longer than this.
     */
    private int iMemoMaxChar = 32; //メモの最大文字数

    /**
     * The 19 entries are indexed 0–18, the same range getBagageName maps to names. The spinner
     * position is used directly as the carrier ID, so reordering entries changes which ID is
     * stored for a carrier.
     */
    private static final String[] spinnerImages = {
            "find",
            "kuroneko",
            "jpost",
            "sagawa",
            "seinou",
            "kwe",
            "fukuyama",
            "katolec",
            "amazon_dp",
            "ssx",
            "daiichi",
            "chuetsu",
            "toll",
            "rakutenexp",
            "sbs",
            "nippon_exp",
            "kbr",
            "meitetsu",
            "tonami"
    };

    /**
     * Holds one result block between setDisplay (or the candidate dialog) and saveData, which
     * reads it and then clears it to "".
     */
    private String sSaveData = ""; //一時的に保持する為の場所
    /**
     * Drives bolNavigation_Flag in onCreate and the flag set chosen by fullScreenControl.
     */
    private int iDisplayMode = 0; //0:通常表示 1:ナビゲーションバー非表示 2:ステータスバー・ナビゲーションバー非表示

    private AdView mAdView;

    //ナビゲーションバーの表示管理用フラッグ
    boolean bolNavigation_Flag = true;

    //検索中の誤操作防止用
    boolean fBackOnHold = false; //true = 検索中

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);

        // Must be set before any search, since serchError only acts when this activity is the
        // stored instance.
        instance = this; //インスタンスをstaticに保持

        fBackOnHold = false; //バックキー誤操作防止用


        //Admob関連の設定
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");//アプリごとのIDをセット

        //xmlで指定
        mAdView = findViewById(R.id.adView_sub);
        // The banner request is built with default options and loaded into the adView_sub view
        // from the layout.
        AdRequest request = new AdRequest.Builder().build();

        mAdView.loadAd(request);

        // spinner: 配達業者リスト
        spinner =  findViewById(R.id.spinner);
        // The adapter gets the carrier image names; the selected position becomes iTrader.
        spinnerAdapter adapter = new spinnerAdapter(getApplicationContext(),
                R.layout.spinner_list,
                spinnerImages);

        spinner.setAdapter(adapter);
        // Programmatic setSelection calls can also reach this listener, which then stores the same
        // position again.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //Spinnerのリストが選択された処理
                iTrader = position; //配達業者IDを取得
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //無選択時
            }
        });
        //コントロールの表示
        txtTracingNo = findViewById(R.id.txtTrackingNo);
        txtMemo = findViewById(R.id.txtMemo);
        txtStatus  = findViewById(R.id.txtStatus);
        txtInfo = findViewById(R.id.txtInfo);
        imgBagagge = findViewById(R.id.imgBagagge);

        // Hints only show while the views are empty, such as before any status or info is set.
        txtStatus.setHint(R.string.tx_status);
        txtInfo.setHint(R.string.tx_info);

        //Spinnerを初期化 0=その他
        iTrader  = 0;
        // Temporary default; it is replaced below by the carrier ID from the Intent.
        spinner.setSelection(iTrader);

        //Preferenceに保存されたフォントサイズ情報を取得
        SharedPreferences prefsDetailFontSize = getSharedPreferences("DetailFontSize", Context.MODE_PRIVATE);
        // With the default 5, setFontSize gives status 14 and info 12.
        iFontSize = prefsDetailFontSize.getInt("DetailFontSize", 5); //第二引数は見つからなかった場合の初期値
        setFontSize(); //フォントサイズ調整

        //Preferenceに保存された検索先を取得
        SharedPreferences prefsSerchMode = getSharedPreferences("SerchMode", Context.MODE_PRIVATE);
        iSerchMode = prefsSerchMode.getInt("SerchMode", 0); //第二引数は見つからなかった場合の初期値


        //テキストのリンク機能
        if(fTest){
            int nMask = Linkify.WEB_URLS | Linkify.PHONE_NUMBERS;
            txtInfo.setAutoLinkMask(nMask);
        }else {
            MovementMethod movementMethod = LinkMovementMethod.getInstance();
            txtInfo.setMovementMethod(movementMethod);
        }


        //Intentデータの受け取り
        Intent intent = getIntent();
        // Each field comes from an Intent extra with the key shown; missing numeric extras fall
        // back to 0 or false, and missing strings come back as null.
        item = new Item();
        item.setID (intent.getLongExtra("ID", 0));
        item.setSerchNo (intent.getStringExtra("No"));
        item.setSerchMemo (intent.getStringExtra("Memo"));
        item.setStatus (intent.getStringExtra("Stetus"));
        item.setInfo (intent.getStringExtra("Info"));
        item.setBagaggeID(intent.getIntExtra("BagaggeID", 0));
        item.setSerchDone(intent.getBooleanExtra("Done",false));


        if (item != null) {
            //各コントロールにデータを表示
            txtTracingNo.setText(item.getSerchNo());
            txtMemo.setText(item.getMemo());
            // iTrader is set before setStatus and setInfo so the spinner and later saveEdit query
            // use the carrier stored with the item.
            iTrader = item.getBagaggeID();

            //ステータス
            setStatus(item.getStatus() , iTrader);

            //情報
            setInfo (item.getInfo(),  iTrader );

            //配達業者
            spinner.setSelection(iTrader);
        }

        //SharedPreferencesの読み込み(ナビゲーションモードの保持情報)
        SharedPreferences prefsDisplayMode = getSharedPreferences("DisplayMode", Context.MODE_PRIVATE);
        // Mode 0 keeps the navigation bar visible; 1 and 2 both set the flag that the listener
        // below uses to hide it.
        iDisplayMode = prefsDisplayMode.getInt("DisplayMode", 0);

        //ナビゲーションバーの表示管理
        if (iDisplayMode == 0){
            //表示
            bolNavigation_Flag =true;
        }else {
            //非表示
            bolNavigation_Flag =false;
        }

        final View decorView = getWindow().getDecorView();
        // Re-applies the wanted navigation state whenever the system changes visibility, for
        // example when a swipe shows a hidden navigation bar.
        decorView.setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // フラグに応じたナビゲーションバーの表示状態
                        final int uiOptions = bolNavigation_Flag ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                        // 前回の状態と違う場合だけ setSystemUiVisibility を呼ぶ
                        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != uiOptions) {
                            // Clears only the hide-navigation bit and ORs in the wanted value, so
                            // other flags such as fullscreen survive. Example: flag false, the
                            // system reports 0, 0 != HIDE_NAVIGATION, so the bit is set again.
                            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | uiOptions);
                        }
                    }
                });
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * saveEdit runs on every destroy, including after finish from the menu, so memo edits made
     * without a search are still stored.
     */
    @Override
    protected void onDestroy() {
        //編集した項目を保存する
        saveEdit();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While a search runs, the back key press is consumed here so the activity cannot be left
        // before setDisplay resets fBackOnHold.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch(event.getKeyCode()){
                case KeyEvent.KEYCODE_BACK:
                    //ユーザの誤操作防止に使用
                    if(fBackOnHold){
                        return true;
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //メニューXMLを読み込むインフレーターを取得
        MenuInflater inflater = getMenuInflater();

        // どのレイアウトファイルから、メニューを読み込むか指定
        inflater.inflate(R.menu.menu_detail,  menu);

        return super.onCreateOptionsMenu(menu);
    }

    //設定したNavigation設定に従いSystemUiVisibilityFlagsを適用する
    private void fullScreenControl() {

        // Resets to visible first, so switching from mode 2 to mode 1 does not leave the status
        // bar hidden.
        final View decorView = getWindow().getDecorView();

        //最初にいったん表示状態にする。
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Mode 1 hides only the navigation bar and mode 2 also hides the status bar;
        // IMMERSIVE_STICKY lets bars reappear briefly on a swipe.
        if (iDisplayMode != 0) {
            //デフォルトがVISIBLEなのでVISIBLEの場合には何もしない。
            if(iDisplayMode == 1){
                //ナビゲーションバー非表示
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }else if(iDisplayMode == 2){
                //ステータスバー・ナビゲーションバー非表示
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    /**
     * Example: iFontSize 0 gives status 9 and info 7; iFontSize 10 gives 19 and 17 (setTextSize
     * with one argument uses sp).
     */
    private void setFontSize(){

        int iMoji = iFontSize - 5;
        txtStatus.setTextSize(14 + iMoji);
        txtInfo.setTextSize(12 + iMoji);

    }

    /**
     * The seek bar shows the current size and changes the text live as it moves. Only OK writes
     * the value to preferences, so closing the dialog another way keeps the new size on screen
     * until the next onCreate reads the saved one.
     */
    public void showFontSizeDialog(){

        // ダイアログのビルダー作成
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final SeekBar seekBar = new SeekBar(this);

        //シークバーの最大数
        seekBar.setMax(10);

        //すでに実行されている設定内容をシークバーに表示
        seekBar.setProgress(iFontSize);

        //ダイアログの設定
        builder.setIcon(R.mipmap.ic_launcher_takuhaichk_round);
        builder.setTitle(R.string.dilg_FontSizeCng);
        builder.setView(seekBar);

        //リスナーを設定
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // 変更開始操作をしたときの処理（シークバーのつまみをドラッグ）
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // 「シークバーのつまみをドラッグ」から「ドラッグをやめる」に移行したときの処理
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
            // 「変更操作」を開始してからシークバーの値が変わったときの処理
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is already limited to 0–10 by setMax.
                iFontSize = progress ;

                //フォントサイズ調整
                setFontSize();
            }
        });

        //OKボタンのクリックリスナー
        builder.setPositiveButton(R.string.dilg_OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //ダイアログを閉じる
                dialog.dismiss();

                //環境設定に保存する
                SharedPreferences prefsDetailFontSize = getSharedPreferences("DetailFontSize", Context.MODE_PRIVATE);
                // Stored under the same file and key that onCreate reads.
                SharedPreferences.Editor editor =prefsDetailFontSize.edit();
                editor.putInt("DetailFontSize", iFontSize);
                editor.apply();
            }
        });

        //ダイアログを表示
        builder.create();
        // show() builds the dialog itself, so the create() result above is not needed to display
        // it.
        builder.show();
    }

    /**
     * Each finish path respects fBackOnHold, so the menu cannot leave during a search either.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //メニューが選択された時の処理記述

        // 押されたメニューのIDを取得
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                //ActionBarの戻るボタンが押された処理
                //戻る処理の実行
                if(!fBackOnHold) {
                    finish();
                }
                break;

            case R.id.FontSize:
                //フォントサイズ調整
                showFontSizeDialog();
                break;

            case R.id.home:
                //戻る処理の実行
                if(!fBackOnHold) {
                    finish();
                }
                showFontSizeDialog();
                break;
            // Closes only this activity; the menu item's effect beyond that depends on the calling
            // screen.
            case R.id.finish:
                //終了処理の実行
                if(!fBackOnHold) {
                    finish();
                }
                break;
        }

        // The superclass still receives every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Status and info text is left in place, so the hints only appear if those views were already
     * empty.
     */
    public void onClickClear(View view) {
        txtTracingNo.setText("");
        txtMemo.setText("");
        txtStatus.setHint(R.string.tx_status);
        txtInfo.setHint(R.string.tx_info);

        //Spinnerを初期化 0=その他
        iTrader  = 0;
        spinner.setSelection(iTrader);
    }

    /**
     * Validates the number and memo, normalizes the number, then starts an asynchronous search
     * whose result comes back through setDisplay.
     */
    public void onClickSerch(View view) {
        //配達状況の検索

        final String sTrackngNo = txtTracingNo.getText().toString().trim();
        final String sMemo = txtMemo.getText().toString().trim();

        //使用できない文字が入っているかチェック
        Pattern mPattern = Pattern.compile("^[0-9a-zA-Z@¥.¥_¥-]+$"); //英数字と@¥._-以外は入れさせない
        // The whole trimmed number must match, and the + needs at least one character, so an empty
        // number is rejected here with the character message.
        Matcher mMatcher = mPattern.matcher(sTrackngNo);
        if (!mMatcher.find()) {
            tst = Toast.makeText(DetailActivity.this, "追跡番号に使用できない文字が入力されています", Toast.LENGTH_SHORT);
            tst.show();
            return;
        }
        //追跡番号からーを外す
        String strNew = sTrackngNo.replace("-", "");

        //入力された追跡情報を再セット
        txtTracingNo.setText(strNew);

        // Limits apply after hyphens are removed: "1234-5678-9012" becomes 12 characters and
        // passes. fDone true also blocks the search with the same message.
        if (fDone || strNew.length() == 0 || strNew.length() > 20 || sMemo.length() > iMemoMaxChar) {
            tst = Toast.makeText(DetailActivity.this, "追跡番号は20文字・メモの最大文字数は" + iMemoMaxChar + "文字です", Toast.LENGTH_SHORT);
            tst.show();
            return;
        }

        //取得中の表示
        tst = Toast.makeText(DetailActivity.this, "取得中…", Toast.LENGTH_SHORT);
        // From here back navigation is blocked until setDisplay clears fBackOnHold. The task gets
        // the cleaned number, the carrier index and the search mode as strings, plus the "Detail"
        // tag.
        tst.show();

        //ユーザの誤操作防止用に設定
        fBackOnHold = true;

        //デコレーション
        txtStatus.setText(Html.fromHtml("<font color=#0509C0>・・・検索中です・・・<br>検索終了までお待ちください。<br></font><font color=#e9015e>注意：検索中はメインリストに＜戻る＞事が出来ません。</font>"));
        // Info is emptied so old details are not shown next to the waiting message.
        txtInfo.setText("");

        //非同期的に実行されるように設定
        SerchTask sTask = new SerchTask(this);

        //非同期的に実行する
        sTask.execute(strNew ,Integer.toString(iTrader), "Detail", Integer.toString(iSerchMode));
    }

    //配達業者名を文字列変数にセット
    private String getBagageName(int iBagageID){
        // IDs outside 0–18 fall through to bagagename999.
        return (iBagageID == 0)? getResources().getString(R.string.bagagename0):
                (iBagageID == 1)? getResources().getString(R.string.bagagename1):
                        (iBagageID == 2)? getResources().getString(R.string.bagagename2):
                                (iBagageID == 3)? getResources().getString(R.string.bagagename3):
                                        (iBagageID == 4)? getResources().getString(R.string.bagagename4):
                                                (iBagageID == 5)? getResources().getString(R.string.bagagename5):
                                                        (iBagageID == 6)? getResources().getString(R.string.bagagename6):
                                                                (iBagageID == 7)? getResources().getString(R.string.bagagename7):
                                                                        (iBagageID == 8)? getResources().getString(R.string.bagagename8):
                                                                                (iBagageID == 9)? getResources().getString(R.string.bagagename9):
                                                                                        (iBagageID == 10)? getResources().getString(R.string.bagagename10):
                                                                                                (iBagageID == 11)? getResources().getString(R.string.bagagename11):
                                                                                                        (iBagageID == 12)? getResources().getString(R.string.bagagename12):
                                                                                                                (iBagageID == 13)? getResources().getString(R.string.bagagename13):
                                                                                                                        (iBagageID == 14)? getResources().getString(R.string.bagagename14):
                                                                                                                                (iBagageID == 15)? getResources().getString(R.string.bagagename15):
                                                                                                                                        (iBagageID == 16)? getResources().getString(R.string.bagagename16):
                                                                                                                                                (iBagageID == 17)? getResources().getString(R.string.bagagename17):
                                                                                                                                                        (iBagageID == 18)? getResources().getString(R.string.bagagename18):
                                                                                                                                                                getResources().getString(R.string.bagagename999);
    }

    /**
     * result holds one or more carrier blocks separated by form feeds. In each block the first
     * line starts with the numeric carrier ID before a comma and has the title after a tab, and
     * the third line has the status before "<Info>". One block is saved directly; otherwise up to
     * four are turned into candidates.
     */
    public void setDisplay(String  result) {
        String[] s1 = {"", "", "", ""}; //自作ダイアログ用
        // String.split drops trailing empty strings, so "A\fB\f\f" yields two blocks; empty middle
        // blocks stay and are checked with equals("") below.
        String[] bagage = result.split("\f");

        //ユーザの誤操作防止用に設定
        fBackOnHold = false;


        //抜き出し時のエラー処理
        if (result.contains("Error")) {
            // Any "Error" text anywhere in result takes this path, even when other blocks are
            // usable.
            serchError();
        }else {
            //複数の検索結果が有った場合の処理
            if (bagage.length == 1) {
                //単一検索結果用


                //Status保存処理(1件の場合は単純にstatusに来るデータを保持)
                sSaveData = bagage[0];
                // A single block is saved as is, without the "失敗" check used for multiple blocks.
                saveData();

            } else {
                //複数検索結果用

                int iBagageID = 0;
                // Each flag marks that the block of the same index produced a candidate, so a true
                // flag always means a non-empty s1 entry.
                boolean f1 = false; //true:データあり
                boolean f2 = false;
                boolean f3 = false;
                boolean f4 = false;

                //******** bagage[0]の処理(0件目) ********
                String aa1 = bagage[0];
                //すべてのデータの共通DB
                String[] sMainDB = aa1.split("\n");

                //ヘッダー情報(カンマ区切り)
                String[] sHead = sMainDB[0].split(",");

                //タイトルタブの取り出し
                String[] sTitle = sMainDB[0].split("\t");

                // Blocks containing "失敗" are skipped and leave their s1 entry "". parseInt throws
                // NumberFormatException if the header does not start with a number.
                if (!aa1.contains("失敗")) {
                    //ID
                    iBagageID = Integer.parseInt(sHead[0]); //配達業者数字ID

                    //従来配送便用
                    String[] sBody = sMainDB[2].split("<Info>");
                    // Candidate text is carrier name, the title after the first tab, a newline and
                    // the status part before "<Info>".
                    s1[0] = getBagageName(iBagageID) + " " + sTitle[1] + "\n" + sBody[0]; //タイトル名と状態のみ
                    f1 = true;
                }


                //******** bagage[1]の処理(1件目) ********
                String aa2 = bagage[1];
                //すべてのデータの共通DB
                String[] sMainDB2 = aa2.split("\n");

                //ヘッダー情報(カンマ区切り)
                String[] sHead2 = sMainDB2[0].split(",");

                //タイトルタブの取り出し
                String[] sTitle2 = sMainDB2[0].split("\t");


                if (!aa2.contains("失敗")) {
                    //ID
                    iBagageID = Integer.parseInt(sHead2[0]); //配達業者数字ID

                    //従来配送便用
                    String[] sBody2 = sMainDB2[2].split("<Info>");
                    s1[1] = getBagageName(iBagageID) + " " + sTitle2[1] + "\n" + sBody2[0]; //タイトル名と状態のみ
                    f2 = true;
                }


                //******** bagage[2]の処理(2件目) ********
                if (bagage.length >= 3) {
                    // Block 2 is read only when present and non-empty, and block 3 only inside
                    // that branch, so an empty third block skips the fourth one too.
                    String aa3 = bagage[2];
                    if (!aa3.equals("")) {
                        //すべてのデータの共通DB
                        String[] sMainDB3 = aa3.split("\n");

                        //ヘッダー情報(カンマ区切り)
                        String[] sHead3 = sMainDB3[0].split(",");

                        //タイトルタブの取り出し
                        String[] sTitle3 = sMainDB3[0].split("\t");


                        if (!aa3.contains("失敗")) {
                            //ID
                            iBagageID = Integer.parseInt(sHead3[0]); //配達業者数字ID

                            //従来配送便用
                            String[] sBody3 = sMainDB3[2].split("<Info>");
                            s1[2] = getBagageName(iBagageID) + " " + sTitle3[1] + "\n" + sBody3[0]; //タイトル名と状態のみ
                            f3 = true;
                        }

                        //******** bagage[3]の処理(3件目) ********
                        if (bagage.length >= 4) {
                            String aa4 = bagage[3];
                            if (!aa4.equals("")) {
                                //すべてのデータの共通DB
                                String[] sMainDB4 = aa4.split("\n");

                                //ヘッダー情報(カンマ区切り)
                                String[] sHead4 = sMainDB4[0].split(",");

                                //タイトルタブの取り出し
                                String[] sTitle4 = sMainDB4[0].split("\t");

                                if (!aa4.contains("失敗")) {
                                    //ID
                                    iBagageID = Integer.parseInt(sHead4[0]); //配達業者数字ID

                                    //従来配送便用
                                    String[] sBody4 = sMainDB4[2].split("<Info>");
                                    s1[3] = getBagageName(iBagageID) + " " + sTitle4[1] + "\n" + sBody4[0]; //タイトル名と状態のみ
                                    f4 = true;
                                }
                            }
                        }
                    }
                }

                //候補一覧の作成(取得できた件目までの長さ)
                if (f4) {
                    // s1 is cut to 4 entries if block 3 gave a candidate, 3 if block 2 did, else
                    // 2; skipped blocks inside that length stay "".
                    s1 = new String[]{s1[0], s1[1], s1[2], s1[3]};
                } else if (f3) {
                    s1 = new String[]{s1[0], s1[1], s1[2]};
                } else {
                    s1 = new String[]{s1[0], s1[1]};
                }

                //空白列の除去
                int i = 0;
                // Counts the candidates that were actually filled.
                for (int m = 0; m <= s1.length - 1; m++) {
                    if (!s1[m].equals("")) i++;
                }

                String[] sList;
                // sList is sized to the candidate count; with 0 candidates it is s1 itself, made
                // only of empty strings.
                if (i == 1) {
                    sList = new String[]{""};
                } else if (i == 2) {
                    sList = new String[]{"", ""};
                } else if (i == 3) {
                    sList = new String[]{"", "", ""};
                } else if (i == 4) {
                    sList = new String[]{"", "", "", ""};
                } else {
                    sList = s1;
                }


                int cnt = 0;
                int[] iPos = {0, 0, 0, 0}; // Each candidate's index in bagage, for the dialog below.
                // Moves non-empty entries to the front and records their block index. Example: s1
                // {"A", "", "C"} gives sList {"A", "C"} and iPos {0, 2, 0, 0}.
                for (int l = 0; l <= s1.length - 1; l++) {
                    if (!s1[l].equals("")) {
                        sList[cnt] = s1[l];
                        iPos[cnt] = l;
                        cnt++;
                    }
                }


                // With one candidate exactly one flag is true, and the matching block is saved
                // without a dialog.
                if (cnt == 1) {
                    if (f1) {
                        //Status保存処理
                        sSaveData = bagage[0];
                        saveData();
                    } else if (f2) {
                        //Status保存処理
                        sSaveData = bagage[1];
                        saveData();
                    } else if (f3) {
                        //Status保存処理
                        sSaveData = bagage[2];
                        saveData();
                    } else if (f4) {
                        //Status保存処理
                        sSaveData = bagage[3];
                        saveData();
                    }
                } else {
                    //複数の結果データ抜き出しの場合のダイアログ
                    final String[] b = bagage;
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);

                    builder.setIcon(R.mipmap.ic_launcher_takuhaichk_round);
                    builder.setTitle(R.string.dilg_Multiple_candidates);
                    // リストに項目を追加
                    builder.setItems(sList, (dialog, which) -> {
                        // iPos turns the chosen row back into the block index. With zero
                        // candidates every row maps to 0, so any choice saves block 0.
                        switch (iPos[which]) {
                            case 0:
                                //Status保存処理
                                sSaveData = b[0];
                                saveData();
                                break;

                            case 1:
                                //Status保存処理
                                sSaveData = b[1];
                                saveData();
                                break;

                            case 2:
                                //Status保存処理
                                sSaveData = b[2];
                                saveData();
                                break;

                            case 3:
                                //Status保存処理
                                sSaveData = b[3];
                                saveData();
                                break;
                            default:
                                break;
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    //取得したデータをStatusテーブルに保存
    public void saveData() {
        // Block layout read here: comma field 0 is the carrier ID, field 1 the done state (0 means
        // not done) and field 2 the status, optionally followed by "<Info>" and the info text.
        String sTmpData = sSaveData;


        String[] AA0 = sTmpData.split("\t");
        String[] BB0 = sTmpData.split(",");
        String[] Info0 = null;
        int iNo = Integer.parseInt(BB0[0]); //番号で取得
        // Both parseInt calls throw NumberFormatException when the first two comma fields are not
        // numbers, and a block without a comma fails on BB0[1].
        int stateDone = Integer.parseInt(BB0[1]);

        if (sTmpData.indexOf("<Info>") != -1) {
            //情報データがある場合

            //配達状況(配送状態,配送便番号など)の分解
            Info0 = BB0[2].split("<Info>");

            // The carrier from the result replaces the spinner choice made before the search.
            iTrader = iNo;

            //状態(配送状態,配送便番号など)の分解
            setStatus(Info0[0], iNo);

            //情報(○○支店 0120-⚫⚫⚫-⚫⚫⚫など)の分解
            if (Info0.length > 1) {
                //情報有り
                setInfo(Info0[1], iTrader);
            } else {
                //情報無し
                txtInfo.setText("");
                bufInfo = "";
            }

            //配達業者
            spinner.setSelection(iTrader);
        } else {
            //情報データが無い場合

            //配達状況(配送状態,配送便番号など)の分解
            String Info = "";
            // Without "<Info>", the third comma field is the status, or the whole block when there
            // are fewer than three fields.
            if (BB0.length > 2) {
                //情報有り
                Info = BB0[2];
            } else {
                //情報無し
                Info = sTmpData;
            }

            //状態(配送状態,配送便番号など)の分解
            iTrader = iNo;
            setStatus(Info, iNo);

            //情報
            txtInfo.setText("");
            bufInfo = "";

            //配達業者
            spinner.setSelection(iTrader);
        }

        //時刻の取得
        Date d = new Date();
        // The saved date is Item.getNowDate() parsed with this pattern; if parsing fails, d keeps
        // the current time created above.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        try {
            String sdate = Item.getNowDate().toString();
            d = sdf.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Realmインスタンスを取得
        Realm realm = Realm.getDefaultInstance();

        //追跡ナンバーの検索
        String sTrackngNo = txtTracingNo.getText().toString().trim();
        // The number comes from the text view, which onClickSerch set to the hyphen-free form, so
        // it matches records saved by earlier searches.
        RealmQuery<Item> query = realm.where(Item.class);
        query.equalTo("serchNo", sTrackngNo);
        //クエリの実行
        Item mItem = query.findFirst();

        //ID
        long ID = 1;
        // A known number keeps its record ID; a new one takes the largest ID plus one. Example:
        // largest ID 7 gives 8, and an empty table gives 1.
        if (mItem == null) {
            //検索に引っかからなかった
            //レコードのIDの最大値をキーとしてデータを取得(DBが空だとnullになる)
            Number num = realm.where(Item.class).max("ID");

            if (num == null) { //DBが一つも存在しない場合
                ID = 1;
            } else { //nullでない場合はすでにレコードが存在するので＋１でIDを取得
                ID = num.longValue() + 1;
            }
        } else {
            //検索に引っかかった
            ID = mItem.getID();
        }

        //情報を保存
        Item item = new Item();

        // Status and info below come from bufStatus and bufInfo, which setStatus and setInfo
        // filled above (bufInfo is emptied when the result has no info), so those calls must run
        // first. If either was given null it returned early, and its buffer still holds the
        // earlier value.
        item.setID(ID);

        //追跡ナンバー
        item.setSerchNo(sTrackngNo);

        //登録日
        item.setDate(d);

        //配達ID
        item.setBagaggeID(iNo);

        //メモ
        item.setSerchMemo(txtMemo.getText().toString().trim());

        //状態
        item.setStatus(bufStatus.trim());

        //情報
        item.setInfo(bufInfo.trim());


        //登録荷物種別判定
        if (AA0.length > 2) {
            // With more than two tab-separated parts, the item type is the second part up to its
            // first newline; otherwise the type is "Non".
            AA0 = AA0[1].split("\n");
            item.setItemType(AA0[0]);
        } else {
            item.setItemType("Non");
        }

        //追跡完了
        if (stateDone == 0) {
            // Only a done state of exactly 0 counts as not finished; any other number marks the
            // search done.
            item.setSerchDone(false);
        } else {
            item.setSerchDone(true);
        }


        //情報保存
        // The write runs asynchronously. sSaveData is cleared right after, without waiting for the
        // write to finish.
        realm.executeTransactionAsync(
                new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // copyToRealmOrUpdate needs Item to have a primary key; the ID chosen
                        // above decides whether the stored record is replaced or a new one is
                        // added.
                        realm.copyToRealmOrUpdate(item);
                    }

                }
        );
        realm.close();

        //SaveDataをクリアする
        sSaveData = "";
    }

    //現在表示している荷物のメモ編集内容を保存・編集しない場合は即return
    private void saveEdit(){
        // Looks the record up by the displayed number and the current iTrader, so after the
        // carrier changes in the spinner without a search, no record is found and nothing is
        // written.
        String sTrackngNo;

        //Realmインスタンスを取得
        Realm realm = Realm.getDefaultInstance();

        //追跡番号と配達業者で検索
        sTrackngNo = txtTracingNo.getText().toString().trim();
        RealmQuery<Item> query = realm.where(Item.class);
        query.equalTo("serchNo", sTrackngNo);
        query.equalTo("bagaggeid", iTrader);

        Item item = query.findFirst();
        if(item != null){
            //MEMO行の変更が有った場合だけ処理する

            //メモの内容を保存
            String sMemo = txtMemo.getText().toString().trim();
            // Only a changed memo triggers a write; the other fields are copied from the stored
            // record so the update replaces it with only the memo changed.
            if(!item.getMemo().equals(sMemo)){
                //変更があるので保存処理
                final Item mItem = new Item();
                mItem.setSerchMemo(sMemo);
                //ID
                mItem.setID(item.getID());
                //追跡ナンバー
                mItem.setSerchNo(item.getSerchNo());
                //ID
                mItem.setBagaggeID(item.getBagaggeID());
                //荷物種別
                mItem.setItemType(item.getItemType());
                //情報
                mItem.setInfo(item.getInfo());
                //状態
                mItem.setStatus(item.getStatus());
                //追跡完了
                mItem.setSerchDone(item.getDone());
                //登録日
                mItem.setDate(item.getDate());

                // The write runs as a separate transaction and may finish after this method and
                // onDestroy have returned.
                realm.executeTransactionAsync(
                        new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(mItem);
                            }

                        }
                );
            }
        }
        // Runs whether or not a record was found or written.
        realm.close();
    }



    /**
     * Three known messages are replaced by red HTML text before the buffer is set, so bufStatus
     * then holds that HTML. Trader is not used in the body.
     */
    private void setStatus(String Status, int Trader) {

        int iLen = 0; //行数取得用

        //nullの場合の処理
        if (Status == null) { return; }

        //メッセージ文字列の編集
        if (Status.equals("追跡情報なし")) {
            //追跡情報なし
            Status = "<font color=#e9015e>まだ追跡情報が登録されていないか、情報の取得が出来ませんでした。</font>";

        } else if (Status.equals("Communication Error!"))  {
            //情報の取得 失敗
            Status = "<font color=#e9015e>情報の取得に失敗しました。状況が改善しない場合、アプリが最新であることを確認の上、追跡番号・Androidのバージョンとともに作者までご連絡ください。E-Mail:<a href=\"support@mail.example\">support@mail.example</a></font>";
        } else if (Status.equals("情報の取得に失敗しました")) {
            //情報の取得 失敗
            Status = "<font color=#e9015e>情報の取得に失敗しました。状況が改善しない場合、アプリが最新であることを確認の上、追跡番号・Androidのバージョンとともに作者までご連絡ください。E-Mail:<a href=\"support@mail.example\">support@mail.example</a></font>";
        }

        bufStatus = Status; //一時保存用

        //タグを加工
        //注意：<font><a>タグ等の特殊タグの中に記号がある場合は加工が出来ない
        String str2 = "";

        // Each newline-separated line becomes one HTML line, its tab-separated fields joined with
        // spaces.
        String[] AA = Status.split("\n");
        iLen = AA.length; //行数を取得

        for (int i = 0; i <= iLen - 1; i++) {
            //タブ区切りを取得
            String[] BB = AA[i].split("\t");

            //日時行を切り出す処理
            if (i == 0) {
                //すべて共通
                try{
                    // A first line without a tab has no second field; the exception is caught and
                    // the line is shown as is.
                    BB[1] = "<font color=#e9015e>" + BB[1] + "</font>"; //返送,配送先不明
                }catch(ArrayIndexOutOfBoundsException e){
                    //indexの範囲外
                }

            } else if (i == 1) {
                //すべて共通
                //2行目

            } else {
                //3行目以降の処理
                if (BB[0].indexOf("/") != -1 || BB[0].indexOf(":") != -1 || BB[0].indexOf("日") != -1) {
                    //１つ目のブロック 日時部分
                    BB[0] = "<font color=#0198e9>" + BB[0] + "</font>"; //20日
                }

                // A line without a tab has no second field and only gets the optional date colour
                // on its first field.
                if(BB.length>1) {
                    if (i > 1) {
                        BB[1] = "<font color=#e9015e>" + BB[1] + "</font>"; //～
                    }
                }
            }
            // Each field gets a leading space, so "A\tB" becomes " A B" before the colour tags are
            // counted.
            for (int l = 0; l <= BB.length - 1; l++) {
                str2 += " " + BB[l];
            }
            //1ライン追加
            str2 += " <br>";
        }
        //最後の改行を削除

        int iLength = str2.length();
        // Cuts the last "<br>" but keeps its leading space. Example: "A\tB\nC" ends as " A <font
        // color=#e9015e>B</font> <br> C ". An empty status still gives a string of at least six
        // characters here, so substring never fails.
        str2 = str2.substring(0, iLength - 4);


        //テキストの色を指定
        txtStatus.setTextColor(Color.rgb(18, 18, 18));

        // The colour is reset because other paths may have changed it; the font tags inside still
        // colour their parts.
        txtStatus.setText(Html.fromHtml(str2));

    }

    /**
     * The raw text is buffered before the thanks phrase is removed, so saveData stores the phrase
     * too. Trader is not used in the body.
     */
    private void setInfo(String Info, int Trader) {

        int iLen = 0; //行数取得用

        //nullの場合の処理
        if (Info == null) { return; }

        bufInfo = Info; //一時保存用

        //不要な文字列を削除
        Info = Info.replace("ご利用いただきありがとうございました。", "");

        //タグを加工
        //注意：<font><a>タグ等の特殊タグの中に記号がある場合は加工が出来ない
        String str2 = "";

        //改行で分割
        String[] AA = Info.split("\n");

        iLen = AA.length; //行数を取得


        // Tabs become spaces so a single split on spaces gives one token per word or field.
        for (int i = 0; i <= iLen - 1; i++) {
            //タブを半角スペースに変換
            AA[i] = AA[i].replace("\t", " ");

            //半角スペース句切りを取得
            String[] BB = AA[i].split(" ");

            //テキスト加工処理
            for (int l = 0; l <= BB.length - 1; l++) {

                //http処理
                if (BB[l].indexOf("map.yahoo") != -1) {
                    //Yahooマップ
                    BB[l] = BB[l].replace(" ", "");
                    // Yahoo map tokens are checked before the generic http case, so they get the
                    // [Yahoo!地図] label instead of [詳細Link].
                    BB[l] = "<a href=\"" + BB[l] + "\">[Yahoo!地図]</a>";
                } else if (BB[l].indexOf("http") != -1) {
                    //HTTP
                    BB[l] = "<a href=\"" + BB[l] + "\">[詳細Link]</a>";
                } else if ((BB[l].indexOf("0") != -1 && BB[l].indexOf("-") != -1 && BB[l].indexOf("FAX") == -1)
                        || BB[l].indexOf("TEL") != -1) {
                    //電話番号 FAX番号を含むものは無視
                    //電話番号
                    BB[l] = BB[l].replace("TEL", "");
                    BB[l] = BB[l].replace(":", "");
                    BB[l] = BB[l].replace("：", "");
                    // Example: "TEL：012-345" loses TEL and the colon and becomes <a
                    // href="tel:012-345">012-345</a>. Tokens containing FAX are only linked if
                    // they also contain TEL.
                    BB[l] = "<a href=\"" + "tel:" + BB[l] + "\">" + BB[l] + "</a>";

                }
            }
            for (int l = 0; l <= BB.length - 1; l++) {
                str2 += " " + BB[l];
            }

            //1ライン追加
            str2 += " <br>";
        }
        //一応最後の改行を削除
        int iLength = str2.length();
        // Same trim as setStatus: the final "<br>" goes and its leading space stays.
        str2 = str2.substring(0, iLength - 4);


        // Test mode shows the text after phrase removal without link or HTML formatting.
        if (fTest) {
            //デバッグ用
            txtInfo.setText(Info); //デバッグ用
        } else {
            //通常
            txtInfo.setTextColor(Color.rgb(18, 18, 18));
            txtInfo.setText(Html.fromHtml(str2));
        }
    }

    /**
     * The builder is made first, but the dialog and status change only happen when this activity
     * is the stored instance.
     */
    private void serchError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(this == instance){
            //表示中のActivityの時だけ通信エラー処理を行う
            builder.setMessage("インターネットに接続できませんでした。電波状況と接続設定を確認してください。")
                    .setTitle(R.string.app_name)
                    .setIcon(R.mipmap.ic_launcher_takuhaichk_round)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();

            txtStatus.setTextColor(Color.rgb(18, 18, 18));
            // The status hint is replaced by a retry message; info was already cleared by
            // onClickSerch.
            txtStatus.setText(Html.fromHtml("再度検索してください。"));

        }

    }

}
