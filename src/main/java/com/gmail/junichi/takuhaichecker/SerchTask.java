/*
 * Looks up parcel tracking status on carrier web pages in the background and turns the answers
 * into stored item updates or a display string. doInBackground reads a caller tag ("Detail",
 * "Main" or "Service") and, after a network check, calls serchData. serchData walks trader numbers
 * 1 to 18 and calls serch for each one that is selected, then joins the useful answers as
 * "trader,done,text" records ended by a form feed. serch builds one carrier-specific request,
 * sometimes preceded by page fetches that collect cookies or form values, and hands the decoded
 * page to SerchBaggage.allSerchBagage. For Main and Service the records are written back to Realm;
 * for Detail the joined string reaches onPostExecute, which reads sCaller (set on the background
 * thread) and then clears it.
 */
package com.gmail.junichi.takuhaichecker;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Locale;

/**
 * Takes String parameters, reports no progress and yields one String: the joined records for
 * Detail, an empty string after Main or Service updates, or sErrMsg when the lookup cannot start.
 */
public class SerchTask extends AsyncTask<String, Integer, String> {

    private ProgressDialog progressDialog;
    /**
     * Highest trader number that serchData scans. It is also used as an index into the
     * 32-character mode string, so that string needs more than 18 characters; serchData pads short
     * strings to guarantee this.
     */
    private int iSerchMaxNum = 18;
    /**
     * Default result of doInBackground and serch. Because it contains "Error", serchData discards
     * any answer equal to it, so failed requests never become records.
     */
    private String sErrMsg = "Communication Error!";
    /**
     * Written in doInBackground and read in onPostExecute to route the result; cleared at the end
     * of onPostExecute.
     */
    private String sCaller;
    /**
     * Status text used when no trader returns data. serchData also filters on it.
     */
    private String sNonData = "追跡情報なし";

    // コンストラクタ
    SerchTask(AppCompatActivity objActivity){

    }

    /**
     * Expected params: [0] tracking number, [1] trader number to start from, [2] caller tag, [3]
     * trader or search type. For Service, [3] holds the previously stored status and [4] the
     * search type.
     */
    @Override
    protected String doInBackground(String... params){
        // The caller tag is read before any length check, so every call needs at least three
        // parameters.
        sCaller = params[2];
        String serchtype = "0";
        String sReturn = sErrMsg;

        // Service takes its search type from index 4 and other callers from index 3, so Service
        // calls need five parameters and the others four.
        if(params.length >= 3) {
            if(sCaller.equals("Service")) {
                serchtype = params[4];
            } else {
                serchtype = params[3];
            }
        }

        // Each caller checks connectivity against the context it has; Service borrows
        // MainActivity's context. With no network the error message is returned and no request is
        // made.
        if(sCaller.equals("Detail") && !Util.netWorkCheck(DetailActivity.getInstance().getApplicationContext())){
            return sReturn;
        }else if(sCaller.equals("Main") && !Util.netWorkCheck(MainActivity.getInstance().getApplicationContext())){
            return sReturn;
        }else if(sCaller.equals("Service") && !Util.netWorkCheck(MainActivity.getInstance().getApplicationContext())){
            return sReturn;
        }

        // Detail passes its own start trader and search type straight through and returns
        // serchData's form-feed-joined records for display.
        if(sCaller.equals("Detail")) {
            sReturn = serchData(params[0],params[1], params[3]);
        }else if (sCaller.equals("Main") || sCaller.equals("Service")) {

            // The stored row is copied field by field into an unmanaged Item inside
            // try-with-resources, so its values stay readable after the Realm instance is closed.
            final Item item = new Item();
            try(Realm realm = Realm.getDefaultInstance()){
                // Only the first row with this tracking number is used; any further matches are
                // ignored.
                RealmResults<Item> items = realm.where(Item.class).equalTo("serchNo", params[0]).findAll();
                item.setID(items.get(0).getID());
                item.setSerchNo(items.get(0).getSerchNo());
                item.setBagaggeID(items.get(0).getBagaggeID());
                item.setSerchMemo(items.get(0).getMemo());
                item.setSerchDone(items.get(0).getDone());
                item.setItemType(items.get(0).getItemType());
                item.setStatus(items.get(0).getStatus());
                item.setInfo(items.get(0).getInfo());
                item.setDate(items.get(0).getDate());
            } catch (ArrayIndexOutOfBoundsException e) {
                return sReturn;
            }

            // Only "1" is passed on; every other search type becomes "0". In serchData, "0" scans
            // traders 1→18 and "1" scans 18→1.
            String type = "0";
            if (serchtype.equals("1")){
                type = serchtype;
            }
            // The stored trader ID acts as the start trader: 0 queries every trader enabled in the
            // mode string, while a value such as 5 queries only trader 5.
            String result = serchData(item.getSerchNo(), String.valueOf(item.getBagaggeID()), type);
            // serchData ends every record with a form feed and always returns at least one record.
            // String.split drops the trailing empty piece, so the loop sees only real records.
            String serchContent[] = result.split("\f");

            for(int i = 0;i < serchContent.length; i++){
                String data = serchContent[i];
                // A record looks like "trader,done,text". Only the third comma field is used as
                // text, so anything after a further comma in the page text is not kept.
                String[] dataParts = data.split(",");

                // A trader field that does not parse leaves the ID at 0.
                int bagaggeID = 0;
                try{
                    bagaggeID = Integer.parseInt(dataParts[0]);
                }catch(NumberFormatException nfe){
                }

                // A missing or unparsable done flag is treated as 0, meaning tracking is not
                // finished.
                int iDone;
                try{
                    if(dataParts.length > 1) {
                        iDone = Integer.parseInt(dataParts[1]);
                    } else {
                        iDone = 0;
                    }
                }catch(NumberFormatException nfe){
                    iDone = 0;
                }

                String status;
                String info;
                // The "<Info>" marker splits the text into status and detail. For example,
                // "3,1,Out for delivery<Info>Depot A" gives status "Out for delivery" and info
                // "Depot A"; without text after the marker, info is empty.
                if(data.contains("<Info>")){
                    String strArray[] = dataParts[2].split("<Info>");
                    status = strArray[0];
                    if(strArray.length > 1) {
                        info = strArray[1];
                    } else {
                        info = "";
                    }
                }else{
                    // With no marker, data is narrowed to the third field and used as the status.
                    // A record with fewer than three fields becomes the status as a whole.
                    if(dataParts.length > 2) {
                        data = dataParts[2];
                    }
                    status = data;
                    info = "";
                }

                // The time of this check is stored as the item's date.
                Date date = new Date();
                System.out.print(date);

                // In the "<Info>" branch, data is still the whole record; otherwise it is the
                // third field. If it has more than two tab-separated columns, the item type is the
                // second column up to its first newline. For example, "a\tParcel\nsize\tb" gives
                // "Parcel"; fewer columns give "---".
                String[] columns = data.split("\t");
                // The stored ID, number and memo are carried over. Date, trader, status, info,
                // type and done flag come from this record, so every record of one lookup targets
                // the same stored item.
                final Item wItem = new Item();

                wItem.setID(item.getID());
                wItem.setSerchNo(item.getSerchNo());
                wItem.setDate(date);
                wItem.setBagaggeID(bagaggeID);
                wItem.setSerchMemo(item.getMemo());
                wItem.setStatus(status);
                wItem.setInfo(info);
                if(columns.length > 2){
                    wItem.setItemType(columns[1].split("\n")[0]);
                }else{
                    wItem.setItemType("---");
                }

                if(iDone == 0){
                    wItem.setSerchDone(false);
                }else{
                    wItem.setSerchDone(true);
                }

                // The write runs in its own asynchronous transaction. wItem is declared final
                // because the anonymous Transaction captures it.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm bgRealm) {
                        bgRealm.copyToRealmOrUpdate(wItem);
                    }
                });
                realm.close();

                // For Service, a status that differs from the one passed in params[3] produces a
                // notification through MainActivity.
                if(sCaller.equals("Service")) {
                    if (!wItem.getStatus().equals(params[3])) {
                        MainActivity.getInstance().addNotification(wItem.getSerchNo(),wItem.getStatus());
                    }
                }

            }
            // Main and Service return an empty string, which onPostExecute does not act on.
            return "";
        }

        return sReturn;
    }

    /**
     * params: [0] tracking number, [1] start trader (0 means every enabled trader), [2] scan
     * direction (0 ascending, any other number descending). The result is always at least one
     * "trader,done,text" record ended by a form feed.
     */
    private String serchData(String... params){
        int iKinds = 0;
        int iFirstNo;
        int iTraderNo = 0;

        // Character i of the mode string enables trader i when it is '1'. Index 0 is never read
        // because both loops start at 1.
        String sType = MainActivity.sCheckMode;
        String sSerchText = "";

        sSerchText = params[0];

        iTraderNo = Integer.parseInt(params[2]);
        iFirstNo = Integer.parseInt(params[1]);

        String sFirstNo = params[1];

        // serch receives [number, trader, trader]. Both trader slots are set to the loop index, so
        // serch picks the branch for exactly that trader.
        String[] strParam = {sSerchText, sFirstNo,""};

        // Keeps successful answers in query order. iKinds must stay below 9, so at most nine
        // traders may answer with usable text in one scan.
        String[] rowResult = new String[9];

        // A mode string shorter than 32 characters is replaced by one that enables traders 1 to
        // 31. This keeps substring(i, i+1) in range for every i up to 18.
        if (sType.length() < 32){
            sType = "01111111111111111111111111111111";
        }

        // Both branches query the same set of traders; only the order of the calls, and so the
        // order of the records, differs.
        if(iTraderNo == 0) {
            int serchScl = 1;
            int serchEcl = iSerchMaxNum;
            for (int i = serchScl; i <= serchEcl;i++){
                String flg = sType.substring(i, i+1);
                // Trader i is queried when it equals the start trader, or when the start trader is
                // 0 and flag i is '1'. With start 5, only trader 5 is queried whatever its flag;
                // with start 0 and mode "0110…", traders 1 and 2 are queried. Trader 100, which
                // serch also knows, is never reached from here because the loops stop at 18.
                if((iFirstNo == i) || ((iFirstNo == 0 ) && (flg.equals("1")))){

                    sFirstNo = String.valueOf(i);
                    strParam[1] = sFirstNo;
                    strParam[2] = sFirstNo;
                    String sContens = serch(strParam);

                    // Answers carrying the no-data text or "Error" (which includes sErrMsg) are
                    // skipped and not counted.
                    if(sContens.contains(sNonData) || sContens.contains("Error")){
                        continue;
                    }

                    rowResult[iKinds] = sContens;
                    iKinds++;
                }
            }
        } else {
            int serchScl = iSerchMaxNum;
            int serchEcl = 0;
            for (int i = serchScl; i >= (serchEcl +1 );i--){
                // The same selection rule as the ascending loop, walked from 18 down to 1.
                String flg = sType.substring(i, i+1);
                if((iFirstNo == i) || ((iFirstNo == 0 ) && (flg.equals("1")))){

                    sFirstNo = String.valueOf(i);
                    strParam[1] = sFirstNo;
                    strParam[2] = sFirstNo;
                    String sContens = serch(strParam);

                    if(sContens.contains(sNonData) || sContens.contains("Error")){
                        continue;
                    }

                    rowResult[iKinds] = sContens;
                    iKinds++;
                }
            }
        }

        String SerchResult = "";
        // Empty and unused slots are left out; each kept answer gets a trailing form feed.
        for (int i = 0; i < rowResult.length;i++){
            if(rowResult[i] != null) {
                if((!rowResult[i].equals(""))) {
                    SerchResult = SerchResult + rowResult[i] + "\f";
                }
            }
        }
        // When nothing usable came back, a single no-data record is built that keeps the requested
        // start trader. For example, start "3" gives "3,0," followed by sNonData and a form feed;
        // start "0" gives "0,0,…".
        if(SerchResult.equals("")){
            if (!(params[1].equals("0"))) {
                SerchResult = params[1] + ",0," + sNonData + "\f";
            } else {
                SerchResult = "0,0," + sNonData + "\f";
            }
        }
        return SerchResult;
    }

    /**
     * params: [0] tracking number, [1] desired trader ("0" means use [2]), [2] trader number. The
     * matching branch fills in URLs, body and flags; the later code performs any preliminary
     * exchange, sends the final request and parses the page. The result is "trader,done,text", or
     * sErrMsg when no branch matches or I/O fails.
     */
    private String serch(String... params) {
        // URL
        String serchURL = "";
        String preSerchURL = "";
        String detailSerchURL = "";
        String SerchResult = sErrMsg;

        // Request switches: POST instead of GET, desktop browser User-Agent, follow redirects,
        // send the device locale as Accept-Language, and write the body in the platform default
        // charset.
        boolean bPostFlg = false;
        boolean bUserAgent = false;
        boolean bRedirect = false;
        boolean bAcceptLanguage = false;
        boolean bRawPostData = false;
        boolean bAllTrust = false;
        // Response decoding: 1 and 2 read Shift_JIS, 3 reads UTF-8, and 0 reads Shift_JIS then
        // applies NcrCodec.decode. For the POST body, 1 selects Shift_JIS and other values select
        // UTF-8.
        int iCharsetDiv = 0;

        int iDesireTraderNo = Integer.parseInt(params[1]);

        String SerchNo = params[0];
        String postData = "";
        // 本検索前に行う事前アクセスの種別（0:なし）
        int iPreSerchType = 0;
        int iTraderNo;
        // Stays 0 unless a trader branch matches, and zero skips all network work.
        int iLoopCount = 0;

        iTraderNo = Integer.parseInt(params[2]);
        System.out.println("roop" + iTraderNo);
        // A branch matches when [1] is "0" and [2] is its number, or when [1] is its number. From
        // serchData both are equal, so [1]="7" with [2]="7" selects trader 7.
        if ((iTraderNo == 1 && params[1].equals("0")) || params[1].equals("1")) {
            iLoopCount = 1;
            serchURL = "http://toi.kuronekoyamato.co.jp/cgi-bin/tneko?";
            // Trader 1 posts the number as a form field, reads UTF-8 and needs no preliminary
            // step.
            postData = "number00=1&number01=\\(" + params[0] + ")";
            bPostFlg = true;
            iCharsetDiv = 3;
        } else if ((iTraderNo == 2 && params[1].equals("0")) || params[1].equals("2")) {
            serchURL = "https://trackings.post.japanpost.jp/services/srv/search/direct?locale=ja&reqCodeNo1=" + SerchNo;
            iLoopCount = 1;
            iCharsetDiv = 3;
            bUserAgent = true;
        } else if ((iTraderNo == 3 && params[1].equals("0")) || params[1].equals("3")) {
            // The number goes into the first of the form's ten number fields. The fixed form-state
            // parameters are sent unchanged with a GET, and the reply is decoded by the default
            // path.
            serchURL = "https://k2k.sagawa-exp.co.jp/p/sagawa/web/okurijoinput.jsp?jsf_tree_64=H4sIAAAAAAAAAK1Vy27TQBQdlZSCUonXgi0SSAiEnMZ20lbd0FYqTdWqEm1BKAtrak8TR%2FaMGV%2B36QaJBXvWiC9A%2FQK%2BgB1bfoIta8YTN07GF1IJIsXyHJ25955zJpOLn2Q%2BleSFkD2LJtTvMys%2BP6E%2BS9UyiUKfQii4dSgZOwCZ%2BZBJtkc57TH5qAQ3RZwIzjhsvbn%2F4%2FPOr%2B9zpNYlNz2%2FH0aBVDjZ6e6qFo1Ri0bRojHRonHVFmu75JbnX642I5qmQO7uDugpbUSU9xqKH%2FKeoi2WtE7wlrwjc12y4OWdQW25153Ys388YD6sDSW5nYNWDlojkJSfYZLJQsn%2FMGvt68Xjb3c%2BfPwyp0rn89VUj8U0fyNZ%2Fryu1vXROgHyJJ9saI36jZVZfYgja1s99jNIMjhkQwBS88KgmRRb82d9hNkI5iCYi2AtBGsj2DKCrSDYqoHN5zMvYWBTqV8fJEq0ldIePaMeGybWiZ8dM8uPPPBDKz1PgcUTtmRh%2BX7U2WY0GHVFG5i2aPDSl3EUrkGCECKG7TTd0%2BDYPiA2coCMQFWKOtQ9lirJLC2KmH5r0DRcg6bjGsQstzFHbPPwaBCzyTaPjwYxB2zzAGkQU2RjimxMkY0pcjBFDqbIMRUtxIL3BK9wuWh6zTJA5%2BoBdvj4R3lNVcGGmHLwteZhTjtulYeZ77SqPCwPp13lYRE5y1UelpqzUuVhQTqrVR6WrbtU5WFxu02DV1M%2BL5VhPZ1xb%2BqEtsMgyP%2Bn6r6QkkX6Ii9LPJtRQl3pMeXBRgYgeDHVVITvgdwAER4AlWBIqCfy1D%2Ff0%2BcOU4dF7GJ5ulh4LpaUi8XiohmsKvUPZ6jfEjJWrsc0xAS0JqJ4%2FvdLPP%2F%2B6QbfoJwzWZScSvxTAdoYiLnXwtxrYe612uXsG%2F%2F0B7QeqeGLosuq2gPc06POq5CdvRQCkuQ3JbDVj5sJAAA%3D&jsf_state_64=H4sIAAAAAAAAAM1bWYwcRxmumT3t3Rivje0kPmJjE9tK6Dn3wg9kD5sdadcbedcJIkKTmp7amd7t6epUV%2B%2FOEG3kPBCEEBICkoCUkADhjCHcCeEMCYQAMQTEC08oiPDA8cohJKiqrp57Zr093Tu01FV9Vn3%2F%2F%2F1V9VfX31f%2FBvpsAvbfM78K16GiQyOnLGZWkUrPffjau57Ya53VwwAUCdhbfx9UtqLJkh77PvCAOO0tHw2Yzma579tU05V5rEIdPfDPkXsfi%2F7rr2HQmwKDeWjlVZxF82BAxbZBSYmCfQJThNcZWaJEM3Ln5sEgP7VhDvE6%2Btnj65Bo0KDitMjT0H%2FZxuBREF6F%2FMIgBbvnlhfm09NTS6kZCg5ENlAmgtdsoq1izTBtqqxaAuT%2BCsgpQmBpXrNo8cHfHP3Ey%2FDxHhBKgV5Ley8S4g5v9PK0LGpF%2FAEKetNaNmpScGrVVFSsWDAHN2CavaisqHYGKQQZWUQQUeYQzPKKRyoVzzFNLECzb%2BD3L7x48N7XekBPCtygQjWP0hmNFqC1dgHs1jHMXoAqxSQFdtE8QVYe69miyUV%2Fxx0CxvDGIEv3sj1EQZyXX1RWoIoshUkPTVO5nJrBBRMbyKDLMKdcWLy0cP5SemYuNT%2BbTs0uNaJaQvT52fc9%2FMhzzyZ7OOkbw7wCWd2QI3WMgj6eRWUecy5POtmEk4072ZiTjTpZ0skSThYvFk2La3RflUghIVLYEWloQzOyeGNZozpiWG%2BrllB1BVPSU5Ry3WWXKKTobsIER2T26Tfu2Pzt4kthEJ4H%2FWlVh5ZFwUiVuc3wS8za9qc3xCvO647h1xqmbCyO5a0TcCsmOQWavE6lUHLgIF25C%2Bo2mmaImRWnCqZe03ooUE7eb5WsadvI6uie05TLpGBDK2BqKxRrzHospFiIrGsqOv2eTakbrv8hYYdDTeywr5lt8oNDrMK91epaRkXaqO0aAxpewURFqWyKGW6xbBqiO5jGWEfQePU4ufK7x%2F799zAIvRv0rXN5HaWEiqZT%2BCmmnnMtWoSqp6mqceIK2GCZsY4IZQ3kMtFn3JNqnYmSmRxHI84rEVONqJYVUQtGWoclzNo0O3V6n%2B3o5oTJ02hbbfBbcZ4ky5LxZLwFnALO2oxOT3COdwbnSBM4Fi15RXNLZ2jO1KFhFk9RoQJMnHpDdqwzZCMCBIPVgXKOdgph1YqIwWgmj9Q1MSJtF8KRziDs4RCyaAXaOvVU%2F%2BHO6j9cZR8Mia5lIqv32YiUPIG52b%2BmI8GYup3TDMsTmhs7Q3OoFo3sJr0AuakzIMca1ZKnBX3UymvrZTzF6wUknYT4NjG1dwycsacC%2BywFN1UNr4qlEs2kC9jIYWPTFTABtqVJCTzhI3B%2B66Ea1IdP3s%2B8vWgsG41J6GvYruDmT32gFeqDNe5oAbKepW7Qv4BJgT%2FzSBvwPRXwFNzZxLNxHNk1jSrcCpQ5lvByL0n%2Fdpq7LXOp2dnzF9MziwsLUxeZa3nxzsvLS%2Bml88ui4gM1XiSjbx8H%2B%2Fa0rhlr6byWzSIjLUb7N1c9fkU%2BnpQ8uPmYzLlLaWDXCY2Py1zejo%2FKXL4WT8g8LnPpxMbZ%2B0MqJgTpkGrYoGwmgTXmCRLmA%2Fax8tOutzspc1lRbMLJExJAQj6XkBUkZIUJCSAhASUkwIQsJyHLicvy4%2FxcOIcUDBSEIciSk7KmpHsuS07KkpOy5qSsOSlLTrKSh0yyrpYcu5JXJY4kw9Fj4AmROsdjInXxToqzpEgTIo2LNCbSSebDt9jK7mtSuK%2FJ7fRgzzuNjk3qhKUIfQTTAG9uaIBsIiEmHJtlybaD%2FPFAu4sjNXMIm%2BiKlSsqvB3xGUN1N96%2B62gJ%2F4lA4R9rMgXi4LkUYsrTWuED5aM9zT5C8INPcv%2BiSQe2gCw2F0HW9Y%2BHbKNszg0zOkojQuSFPnGhysLF49vT75cD1e8tDeaRw0QrYT8t5CuBSnCilYU4gmxhJC1BXw0U9FsaW2Veo5bN%2FTcfNf%2BFQIU41bJturI4yveG%2FfOBYj%2FeQAAycrpm5f1U%2F%2Bd20Iaq1C8l6UT5nw0QOU9e90O9TwUM8i%2BeOo7PBIzqP36o7tPBggz1eVLdpwJGdYMfqvtOwCAPem60zwWM7Jgf6nsmYJCnPavvq4H21qcbBpzyF3xoGFDzc9z5WqCSnG017tQK1Mnw8113MjcsJnNyUhvYBKlxOufMe2PeXMena6ei4pNAYN57HXbGwaKzhHkRt4ffXz46XD7a1UqkX%2FGvjU0mSnyNiIJBV87AfLVlVZvigs4yQRE0mogpDU1UUP6eULMilTIoyiGy7%2FUnn%2FrHg%2B%2BfCPOVW7kiVbOQfdEuZBB56OrDR4c%2B9ocPht1lJYZtT5PvFaGPshsjTD27GaYMNN6WpTEKQjEvhvP1oKd6bYwl7p%2BxXONihD5UsYt4V%2Bwi3touXN7aEMqPHmVExr0Q%2BY0uEpnwj8hX64lMdIXIhC9EJrwQ%2Bc0uEpn0j8hf1hOZ7AqRSV%2BITHoh8ltdJHLUPyJ%2FXk%2FkaFeIHPWFyFEvRH67i0SO%2BUfkK%2FVEjnWFyDFfiBzzQuSzXSRy3D8if1ZP5HhXiBz3hchxL0T%2BootETvhH5Mv1RE50hcgJX4ic8ELk97pI5KR%2FRP66nsjJrhA56QuRk16I%2FH7QSyftPjpE%2FWPySZfJXe4HhmgwIp3Y4gtD1A8uw7FoG8W0VMIXTQr2VYfozInwFwr2CqVURaJcr26ECKGPu4LIzCIgskW0NA98r46YfuVN1147%2BcyjV8IgNA9GaoKi%2BaMMohMSzWPFI%2FyKDIgWQIcFKTzOwznnccDvbB8HLGNB16GuZSHFRJmpCD8LKbzLvQEqWxNTqKhlgHUSIroylbUoOMMM7HYDx9meYHuS7aNsH2P7ONsn2D55uxNANJhFJjKyi4yGG5x4k3II0IAJKUXE4LXyfwwkWhEpdGuNnU2p%2FKorDiqb2yYrX81DslwykSylfwWTAqTybNB9hYJeSmzEI2qamM%2FhJj2FMKkf1ZvUtE0px%2Bd8sBSRQcE0tIPVIXdZpCOKpqlR6TH4xrARRG1iHFd1BAm7f%2BbsObP2iQMZaqQz0NLU4%2FxIR%2BtIj8Z5G4uxu%2F0ZIc%2F2lPIl3hDCm%2FWEBqOHG6v14FYlNFFuC6eb%2FzKwgGgeZ1v9M1AWKSyW5xuNzWI6V2nF1GrVekgq3ijZpITXbBF0fJ3aj3Htx7n2LTtT0Oj2hqyX3G%2FmTq9WFXy2AwRU1ebti%2F8LQYdwNQ64Dty49zWWHwS8Tv0Rz8h%2BuIMBcSY2bVNxFpi8hgr9ZAfDPCxbs0pYAlY0FIt1ss7200CRR9sgtw02%2FGg6D4%2FLELxhIdKJHD%2F%2Bv7XlF3cU2TZD7EejgfJ%2FstVCseuzbRXAKVHyIX3PNDQMRNwQ8naI2dDXy3ywPBtLMuIlRTNWsOJc6lnLMD%2BnX4UEIVLcomLxB0L4j20r40%2F8iSdv8OTPrAbmM2xVcMJLwYOrOJM2dbtl6e2YTu5gSAAPbthAGffPRB3nNN%2BiGqU4o4GKc1srw62XymufJaUY63a35QLh%2F%2FC8dau%2Fkqd0RNr%2BENpH2Yn4%2FXYOabk8%2Fx0iyea8RdYedbTiTl7kH7p3a1neHvsSY%2BKJHmY08oEeigXqQWHnxf8BpNHdyIw%2BAAA%3D&jsf_viewid=%2Fweb%2Fokurijoinput.jsp&main%3Ano1="
                    + SerchNo
                    + "&main%3Ano2=&main%3Ano3=&main%3Ano4=&main%3Ano5=&main%3Ano6=&main%3Ano7=&main%3Ano8=&main%3Ano9=&main%3Ano10=&main%3Acorrelation=1&main%3AtoiStart=%82%A8%96%E2%82%A2%8D%87%82%ED%82%B9%8AJ%8En&main_SUBMIT=1&main%3A_link_hidden_=";
            iLoopCount = 1;
        } else if ((iTraderNo == 4 && params[1].equals("0")) || params[1].equals("4")) {
            iLoopCount = 1;
            serchURL = "http://track.seino.co.jp/kamotsu/KamotsuPrintServlet?&ACTION=DETAIL&GNPNO1=" + SerchNo +"&NUMBER=0";
            iCharsetDiv = 1;
        } else if ((iTraderNo == 5 && params[1].equals("0")) || params[1].equals("5")) {
            serchURL = "https://cs.kintetsu-ls.co.jp/TR/TRGG0020/TRGG0020.aspx?ID=" + SerchNo;
            iLoopCount = 1;
            iCharsetDiv = 3;
        } else if ((iTraderNo == 6 && params[1].equals("0")) || params[1].equals("6")) {
            serchURL = "https://corp.fukutsu.co.jp/situation/tracking_no_hunt/" + SerchNo;
            iLoopCount = 1;
            iCharsetDiv = 2;
        } else if ((iTraderNo == 7 && params[1].equals("0")) || params[1].equals("7")) {
            iLoopCount = 1;
            postData = "inputDenpyo=" + params[0];

            // The hidden form-state values for this form are fixed in the body here, unlike
            // preliminary types 4 and 5, which read them from a live page.
            postData += "&__VIEWSTATE=%2FwEPDwUJNzE3MDY3MDU3ZBgBBQxUcmFja2luZ0xpc3QPPCsADAEIAgFkZWmYaj0i3VgJ%2FPlPlhvJdINeL3rorI5pQwtg1%2F4RvMA%3D" ;
            postData += "&__VIEWSTATEGENERATOR=CBF84120" ;
            postData += "&__EVENTVALIDATION=%2FwEdAAIDG1iK%2Fyox7iVJGH2WhPahi5jimmfuaC3y5dywSB%2Bk6Pb8p36G8tGRzhMA1%2FmobkKOhb65C8%2F%2FNL7RKna%2BB8%2BA";

            serchURL = "https://www6.katolec.com/tracking/amzn/tracking.aspx" ;
            bPostFlg = true;
            iCharsetDiv = 3;
        } else if ((iTraderNo == 8 && params[1].equals("0")) || params[1].equals("8")) {
            iLoopCount = 1;
            // Type 1: the init page is fetched for session cookies, and the popup search result
            // supplies two IDs that are appended to the final detail URL.
            preSerchURL = "https://track-a.tmg-tms.com" + "/cts/TmgCargoSearchAction.do?method_id=INIT";
            detailSerchURL = "https://track-a.tmg-tms.com" + "/cts/TmgCargoSearchAction.do";
            detailSerchURL += "?method_id=POPUPSEA&inputData[0].inq_no=" + SerchNo;
            serchURL = "https://track-a.tmg-tms.com" + "/cts/TmgCargoSearchAction.do" + "?method_id=DTL_SHOW";
            serchURL += "&tmp_trk_id=" + SerchNo + "&tmp_item_num=1";
            iPreSerchType = 1;
        } else if ((iTraderNo == 9 && params[1].equals("0")) || params[1].equals("9")) {
            // Type 2: the preliminary URL runs the search, and values taken from its result
            // complete the final query.
            serchURL = "http://inquire.trc.ssx.seino.co.jp/inquire/Main.jsp";
            preSerchURL = "http://inquire.trc.ssx.seino.co.jp/inquire/Main.jsp";
            preSerchURL += "?strDenpyoNo1=" + SerchNo;
            preSerchURL += "&uji.verbs=NAHS0010_find";
            preSerchURL += "&uji.bean=com.seibu.bean.na.NAHS0010Bean";
            iLoopCount = 1;
            iPreSerchType = 2;
            iCharsetDiv = 1;
        } else if ((iTraderNo == 10 && params[1].equals("0")) || params[1].equals("10")) {
            serchURL = "https://www.daiichi-kamotsu.co.jp/cgi/W3X05IM.php?KEY1=" + SerchNo
                    + "&KEY2=&KEY3=&KEY4=&KEY5=&KEY6=&KEY7=&KEY8=&KEY9=&KEY0=";
            iLoopCount = 1;
            iCharsetDiv = 3;
        } else if ((iTraderNo == 11 && params[1].equals("0")) || params[1].equals("11")) {
            iLoopCount = 1;
            postData = "kyakuno1=" + SerchNo;
            bPostFlg = true;
            serchURL = "http://asp.chuetsu-group.co.jp/who/scr/HP0310XL.asp";
        } else if ((iTraderNo == 12 && params[1].equals("0")) || params[1].equals("12")) {
            serchURL = "https://www.tollexpressjapan.com/fwexphp/inquiry/chase/search?detailList[0].genpyoNo=" + SerchNo
                    + "&detailList[1].genpyoNo=&detailList[2].genpyoNo=&detailList[3].genpyoNo=&detailList[4].genpyoNo=&detailList[5].genpyoNo=&detailList[6].genpyoNo=&detailList[7].genpyoNo=&detailList[8].genpyoNo=&detailList[9].genpyoNo=";
            iLoopCount = 1;
            bAllTrust = true;
            bUserAgent = true;
            bRedirect = true;
        } else if ((iTraderNo == 13 && params[1].equals("0")) || params[1].equals("13")) {
            iLoopCount = 1;
            postData = "tn=" + SerchNo;
            bPostFlg = true;
            iCharsetDiv = 3;
            serchURL = "https://express.rakuten.co.jp/search";
        } else if ((iTraderNo == 14 && params[1].equals("0")) || params[1].equals("14")) {
            serchURL = "https://www.saqura-web.com/sbs_ltrc/KF_5020.aspx?IraNo=" + SerchNo;
            iLoopCount = 1;
            iCharsetDiv = 3;
        } else if ((iTraderNo == 15 && params[1].equals("0")) || params[1].equals("15")) {
            // Type 3: the top page is posted, the detail page's hidden inputs are read, and they
            // are re-sent as query parameters on the final POST URL.
            detailSerchURL = "https://www20.nittsu.co.jp/sora/WEBG2020HN01_001.do?genpyo_no_0=" + SerchNo;
            preSerchURL = "https://www20.nittsu.co.jp/sora/tracetop.htm";
            serchURL = "https://www20.nittsu.co.jp/sora/WEBG2030HN01_001.do";

            iLoopCount = 1;
            iPreSerchType = 3;
            bPostFlg = true;
            bAcceptLanguage = true;
            iCharsetDiv = 1;
        } else if ((iTraderNo == 16 && params[1].equals("0")) || params[1].equals("16")) {
            // Type 4: the first page is fetched for its hidden state, posted back with this body,
            // then the detail page is posted before the final GET.
            preSerchURL = "http://www6.kinbutsurex.co.jp/genpyoshokai/" + "WGNSY010.aspx";
            detailSerchURL = "http://www6.kinbutsurex.co.jp/genpyoshokai/" + "WGNSY0201.aspx";
            detailSerchURL += "?no=1";

            postData = "GENPNO1=" + SerchNo ;
            postData += "&GENPNO2=&GENPNO3=&GENPNO4=&GENPNO5=&GENPNO6=&GENPNO7=&GENPNO8=&GENPNO9=&GENPNO10=";

            postData += "&NSSCD=&NSSGENNO1=&NSSGENNO2=&NSSGENNO3=&NSSGENNO4=&NSSGENNO5=&NSSGENNO6=&NSSGENNO7=&NSSGENNO8=&NSSGENNO9=&NSSGENNO10=";

            postData += "&__EVENTTARGET=GENPNOSearch";
            postData += "&__EVENTARGUMENT=";

            serchURL = "http://www6.kinbutsurex.co.jp/genpyoshokai/" + "WGNSY030.aspx";

            iLoopCount = 1;
            iPreSerchType = 4;
            bPostFlg = true;
            bRedirect = true;
            iCharsetDiv = 3;
        } else if ((iTraderNo == 17 && params[1].equals("0")) || params[1].equals("17")) {
            // Type 5: the final URL is fetched once to read its hidden fields, which are appended
            // to this body before it is posted.
            postData = "Repeater_Okurijo%24ctl00%24TextBox_g=" + SerchNo ;
            postData += "&Repeater_Okurijo%24ctl01%24TextBox_g=&Repeater_Okurijo%24ctl02%24TextBox_g=&Repeater_Okurijo%24ctl03%24TextBox_g=&Repeater_Okurijo%24ctl04%24TextBox_g=&Repeater_Okurijo%24ctl05%24TextBox_g=&Repeater_Okurijo%24ctl06%24TextBox_g=&Repeater_Okurijo%24ctl07%24TextBox_g=&Repeater_Okurijo%24ctl08%24TextBox_g=&Repeater_Okurijo%24ctl09%24TextBox_g=" ;
            postData += "&__EVENTTARGET=" ;
            postData += "&__EVENTARGUMENT=";
            postData += "&Button_Okuri.x=60" ;
            postData += "&Button_Okuri.y=16" ;
            postData += "&TextBox_nidp=";
            postData += "&TextBox_shnin=";

            serchURL = "https://ap.meitetsuunyu.co.jp/webtrace/webtsuiseki/webtsuiseki.aspx" ;
            iLoopCount = 1;
            iPreSerchType = 5;
            bPostFlg = true;
            iCharsetDiv = 3;
            bUserAgent = true;
            bRawPostData = true;
        } else if ((iTraderNo == 18 && params[1].equals("0")) || params[1].equals("18")) {
            // The search terms travel in the query string; the request is a POST whose body is
            // empty.
            serchURL = "https://trc1.tonami.co.jp/trc/search3/?id%5B0%5D=" + SerchNo + "&id%5B1%5D=&id%5B2%5D=&id%5B3%5D=&id%5B4%5D=&id%5B5%5D=&id%5B6%5D=&id%5B7%5D=&id%5B8%5D=&id%5B9%5D=&excSearch3=%E3%81%8A%E5%95%8F%E3%81%84%E5%90%88%E3%82%8F%E3%81%9B%E9%96%8B%E5%A7%8B";
            iLoopCount = 1;
            iCharsetDiv = 3;
            bPostFlg = true;
            bUserAgent = true;
        } else if ((iTraderNo == 100 && params[1].equals("0")) || params[1].equals("100")) {
            // Uses preliminary type 4 with an empty base body, so the posted data starts directly
            // with "&__VIEWSTATE=".
            serchURL = "https://www.askullogist.co.jp/bizplus/" ;
            preSerchURL = serchURL + "BP1A0010.do" ;
            detailSerchURL = serchURL + "BP1A0030.do" ;

            iLoopCount = 1;
            iPreSerchType = 4;
            bPostFlg = true;
            iCharsetDiv = 2;
        }

        if (iLoopCount != 0) {
            HttpURLConnection connection = null;
            try {
                // A new CookieManager becomes the process-wide default. Cookies set by the
                // preliminary requests are then sent on the final request of this call, and each
                // call starts without cookies from earlier calls.
                CookieHandler.setDefault(new CookieManager());

                if (iPreSerchType == 1) {
                    connection = (HttpURLConnection) new URL(preSerchURL).openConnection();
                    // The init page is read only for the cookies it sets; its body is discarded.
                    connection.connect();
                    readInputStream(connection.getInputStream());

                    connection = (HttpURLConnection) new URL(detailSerchURL).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.connect();
                    String readStr = readInputStream(connection.getInputStream());
                    String decRedStr = NcrCodec.decode(new String(readStr.getBytes("UTF-8"), "UTF-8"));
                    int iStart = decRedStr.indexOf("value=\"詳細情報を表示する\"");
                    if(iStart != -1){
                        // 17 is the length of the marker, so the cut starts just after it and ends
                        // at the button id, or at the end of the page if the id is missing.
                        iStart = iStart + 17;
                        int iEnd = decRedStr.indexOf("id=\"dtl_show_btn1\"");
                        if(iEnd == -1){
                            iEnd = decRedStr.length();
                        }
                        decRedStr = decRedStr.substring(iStart, iEnd);
                    }
                    // Splitting on apostrophes puts the quoted values at odd indices. Pieces 1 and
                    // 7 are the first and fourth quoted values; with fewer than eight pieces the
                    // URL stays unchanged.
                    String[] formData = decRedStr.split("'");
                    if (formData.length > 7) {
                        serchURL += "&tmp_mani_num=" + formData[1];
                        serchURL += "&tmp_cust_ord_num=" + formData[7];
                    }
                } else if (iPreSerchType == 2) {
                    connection = (HttpURLConnection) new URL(preSerchURL).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.connect();
                    String readStr = readInputStream(connection.getInputStream());
                    String decRedStr = NcrCodec.decode(new String(readStr.getBytes("UTF-8"), "UTF-8"));
                    int iStart = decRedStr.indexOf("onclick=\"nahs0030find(");
                    if(iStart != -1){
                        // 22 is the length of the onclick marker, so the cut starts at the first
                        // argument.
                        iStart = iStart + 22;
                        int iEnd = decRedStr.indexOf("><span class=\"glyphicon");
                        if(iEnd == -1){
                            iEnd = decRedStr.length();
                        }
                        decRedStr = decRedStr.substring(iStart, iEnd);
                    }
                    // For "'111','222','333')" the split gives ["", "111", ",", "222", ",", "333",
                    // ")"], seven pieces, so pieces 1, 3 and 5 become the number, branch code and
                    // auth number.
                    String[] formData = decRedStr.split("'");
                    if (formData.length > 6) {
                        serchURL += "?strDenpyoNo=" + formData[1];
                        serchURL += "&strSyukaTenCD=" + formData[3];
                        serchURL += "&strNinsyoNo=" + formData[5];
                        serchURL += "&uji.verbs=NAHS0030_find";
                        serchURL += "&uji.bean=com.seibu.bean.na.NAHS0030Bean";
                    }
                } else if (iPreSerchType == 3) {
                    // The two posts run in this order so the session cookie from the first is
                    // present on the second.
                    connection = (HttpURLConnection) new URL(preSerchURL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
                    connection.connect();
                    // The response is opened only so the POST completes and its cookies are kept.
                    // The body is not read; the stream is closed at once.
                    connection.getInputStream().close();

                    connection = (HttpURLConnection) new URL(detailSerchURL).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
                    connection.connect();
                    String readStr = readInputStream(connection.getInputStream());
                    String decRedStr = NcrCodec.decode(new String(readStr.getBytes("Shift_JIS"), "Shift_JIS"));

                    int iStart = decRedStr.indexOf("<td style=\"text-align:center;\" nowrap>");
                    if(iStart != -1){
                        // 38 is the length of the cell marker; the cut runs to "Frm2", or to the
                        // end of the page if it is missing.
                        iStart = iStart + 38;
                        int iEnd = decRedStr.indexOf("Frm2");
                        if(iEnd == -1){
                            iEnd = decRedStr.length();
                        }
                        decRedStr = decRedStr.substring(iStart, iEnd);
                    }
                    // Tabs and the hidden-input name prefixes are removed, and the param_count
                    // prefix is turned into the separator itself. What remains is a list of values
                    // split on "\" />": piece 1 is param_count and pieces 2 to 11 follow the order
                    // of the replaced names. At least 13 pieces are required.
                    String[] formData = decRedStr.replace("\t","").replace("<input type=\"hidden\" name=","").replace("\"param_count\" value=\"","\" />").replace("\"genpyo_no\" value=\"","").replace("\"status_name\" value=\"","").replace("\"syuka_date_time\" value=\"","").replace("\"haitu_date_time\" value=\"","").replace("\"uketori_kbn\" value=\"","").replace("\"uketori_name\" value=\"","").replace("\"kosu\" value=\"","").replace("\"juryo\" value=\"","").replace("\"syuka_ten_code\" value=\"","").replace("\"status_color\" value=\"","").split("\" />");
                    if (formData.length > 12) {
                        serchURL += "?param_count=" + formData[1];
                        serchURL += "&genpyo_no=" + formData[2];
                        // "-" means no value and is sent as is. Other text values may contain
                        // Japanese, so they are percent-encoded in Shift_JIS to match the site's
                        // charset.
                        if(formData[3].equals("-")){
                            serchURL += "&status_name=" + formData[3];
                        }else{
                            serchURL += "&status_name=" + URLEncoder.encode(formData[3], "Shift_JIS");
                        }
                        if(formData[4].equals("-")) {
                            serchURL += "&syuka_date_time=" + formData[4];

                        }else {
                            serchURL += "&syuka_date_time=" + URLEncoder.encode(formData[4], "Shift_JIS");
                        }
                        if(formData[5].equals("-")) {
                            serchURL += "&haitu_date_time=" + formData[5];
                        }else {
                            serchURL += "&haitu_date_time=" + URLEncoder.encode(formData[5], "Shift_JIS");
                        }
                        if(formData[6].equals("-")) {
                            serchURL += "&uketori_kbn=" + formData[6];
                        }else {
                            serchURL += "&uketori_kbn=" + URLEncoder.encode(formData[6], "Shift_JIS");
                        }
                        if(formData[7].equals("-")) {
                            serchURL += "&uketori_name=" + formData[7];
                        }else {
                            serchURL += "&uketori_name=" + URLEncoder.encode(formData[7], "Shift_JIS");
                        }
                        // Count, weight, branch code and colour are appended without encoding.
                        serchURL += "&kosu=" + formData[8];
                        serchURL += "&juryo=" + formData[9];
                        serchURL += "&syuka_ten_code=" + formData[10];
                        serchURL += "&status_color=" + formData[11];
                    }
                } else if (iPreSerchType == 4) {
                    connection = (HttpURLConnection) new URL(preSerchURL).openConnection();
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:62.0) Gecko/20100101 Firefox/62.0");
                    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
                    connection.connect();
                    String readStr = readInputStream2(connection.getInputStream());
                    int iStart = readStr.indexOf("<input type=\"hidden\" name=\"__VIEWSTATE\"");
                    if(iStart != -1){
                        // 39 is the length of the hidden __VIEWSTATE input prefix; the cut runs up
                        // to the header div.
                        iStart = iStart + 39;
                        int iEnd = readStr.indexOf("<div id=\"header\">");
                        if(iEnd == -1){
                            iEnd = readStr.length();
                        }
                        readStr = readStr.substring(iStart, iEnd);
                    }
                    // Piece 1 up to "\" />" is taken as the view state and piece 2 as event
                    // validation. The page must contain at least two value=" attributes after the
                    // marker, or the index access throws.
                    String[] formData = readStr.split("value=\"");
                    String data1[] = formData[1].split("\" />");
                    String data2[] = formData[2].split("\" />");

                    String sendData = postData + "&__VIEWSTATE=" + URLEncoder.encode(data1[0], "UTF-8");
                    sendData = sendData + "&__EVENTVALIDATION=" + URLEncoder.encode(data2[0], "UTF-8");

                    // The form is posted back to the same page with the collected state; the
                    // charset switch picks Shift_JIS only for type 1.
                    connection = (HttpURLConnection) new URL(preSerchURL).openConnection();
                    //フォローリダイレクト
                    connection.setInstanceFollowRedirects(true);
                    //入出力
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    //キャッシュ
                    connection.setUseCaches(false);
                    //HTTPメソッドをPOST
                    connection.setRequestMethod("POST");
                    //リクエストの接続
                    connection.connect();

                    //リクエストパラメータの書き込み
                    OutputStream os = null;
                    try{
                        os = connection.getOutputStream();
                        if(iCharsetDiv == 1) {
                            os.write(sendData.getBytes("Shift_JIS"));
                        } else {
                            os.write(sendData.getBytes("UTF-8"));
                        }
                        os.flush();
                    }
                    catch(IOException e){
                        e.printStackTrace();
                    }
                    finally{
                        if(os !=null){
                            os.close();
                        }
                    }
                    // Reading the status, headers and body completes the exchange so the server's
                    // cookies are stored; the values are not used.
                    connection.getResponseCode();
                    connection.getHeaderField("Location");
                    connection.getHeaderField("Set-Cookie");
                    readInputStream2(connection.getInputStream());

                    // The detail page is posted with a JSON content type and no body.
                    connection = (HttpURLConnection) new URL(detailSerchURL).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.connect();
                    connection.getResponseCode();
                    connection.getHeaderField("Location");
                    connection.getHeaderField("Set-Cookie");
                    readInputStream2(connection.getInputStream());

                    // The final request becomes a GET without a body, overriding the branch's POST
                    // setting.
                    postData = "";
                    bPostFlg = false;
                } else if (iPreSerchType == 5) {
                    // Type 5 reads the same URL it will later post to, to collect its hidden
                    // fields.
                    connection = (HttpURLConnection) new URL(serchURL).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.connect();
                    String readStr = readInputStream(connection.getInputStream());
                    String decRedStr = NcrCodec.decode(new String(readStr.getBytes("UTF-8"), "UTF-8"));

                    String viewState = "";
                    String viewStateGenerator = "";
                    String eventValidation = "";
                    // Each offset skips the marker plus one following character. For example,
                    // `id="__VIEWSTATE" value="abc" />…` leaves `abc" />…` once value=" is
                    // removed, and the first piece of the split below is "abc".
                    int iStart = decRedStr.indexOf("id=\"__VIEWSTATE\"");
                    if(iStart != -1){
                        viewState = decRedStr.substring(iStart + 17).replace("value=\"","");
                    }
                    iStart = decRedStr.indexOf("id=\"__VIEWSTATEGENERATOR\"");
                    if(iStart != -1){
                        viewStateGenerator = decRedStr.substring(iStart + 26).replace("value=\"","");
                    }
                    iStart = decRedStr.indexOf("id=\"__EVENTVALIDATION\"");
                    if(iStart != -1){
                        eventValidation = decRedStr.substring(iStart + 23).replace("value=\"","");
                    }

                    String[] formData = viewState.split("\" />");
                    // A field is added only when its split yields more than two pieces; piece 0 is
                    // the value.
                    if(formData.length > 2) {
                        postData = postData + "&__VIEWSTATE=" + URLEncoder.encode(formData[0], "UTF-8");
                    }
                    formData = viewStateGenerator.split("\" />");
                    if(formData.length > 2) {
                        postData = postData + "&__VIEWSTATEGENERATOR=" + URLEncoder.encode(formData[0], "UTF-8");
                    }
                    formData = eventValidation.split("\" />");
                    if(formData.length > 2) {
                        postData = postData + "&__EVENTVALIDATION=" + URLEncoder.encode(formData[0], "UTF-8");
                    }
                }

                // URLに接続
                URL url = new URL(serchURL);
                // The final request applies the flags chosen by the trader branch and any
                // preliminary step.
                connection = (HttpURLConnection) url.openConnection();

                if (bUserAgent) {
                    connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:62.0) Gecko/20100101 Firefox/62.0");
                }

                if (bPostFlg) {
                    connection.setRequestMethod("POST");
                } else {
                    connection.setRequestMethod("GET");
                }

                if (bRedirect) {
                    connection.setInstanceFollowRedirects(true);
                } else {
                    connection.setInstanceFollowRedirects(false);
                }

                if (bAcceptLanguage) {
                    connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
                }
                connection.setDoInput(true);
                connection.setDoOutput(true);
                // 接続
                connection.connect();

                if (bPostFlg) {
                    //POST送信
                    OutputStream os = null;
                    //リクエストパラメータの書き込み
                    try{
                        os = connection.getOutputStream();
                        // Raw bodies use the platform default charset, type 1 uses Shift_JIS and
                        // all others UTF-8. A write error is only printed, and the response is
                        // still read.
                        if(iCharsetDiv == 1 && !bRawPostData) {
                            os.write(postData.getBytes("Shift_JIS"));
                        }else if(!bRawPostData) {
                            os.write(postData.getBytes("UTF-8"));
                        } else {
                            os.write(postData.getBytes());
                        }
                        os.flush();
                    }
                    catch(IOException e){
                        e.printStackTrace();
                    }
                    finally{
                        if(os !=null){
                            os.close();
                        }
                    }
                }

                // An HTTP error status makes getInputStream throw an IOException, so the catch
                // below keeps sErrMsg as the result.
                InputStream in = connection.getInputStream();

                String decodeStr;
                String readStr;
                // Branches 1 and 2 are identical. The getBytes/new String round trips use one
                // charset and leave the text as read; only the default branch applies
                // NcrCodec.decode.
                if(iCharsetDiv == 1) {
                    readStr = readInputStream(in);
                    decodeStr = new String(readStr.getBytes("Shift_JIS"), "Shift_JIS");
                }else if (iCharsetDiv == 2){
                    readStr = readInputStream(in);
                    decodeStr = new String(readStr.getBytes("Shift_JIS"), "Shift_JIS");
                }else if (iCharsetDiv == 3){
                    decodeStr = readInputStream2(in);
                } else {
                    readStr = readInputStream(in);
                    String redStr = new String(readStr.getBytes("UTF-8"), "UTF-8");
                    decodeStr = NcrCodec.decode(redStr);
                }

                SerchBaggage baggage = new SerchBaggage();
                SerchBaggage.serchContener sCon;
                // With [1] = "0" the page is parsed as trader [2]; otherwise it is parsed as the
                // desired trader [1].
                if (params[1].equals("0")) {
                    sCon = baggage.allSerchBagage(decodeStr, iTraderNo);
                } else {
                    sCon = baggage.allSerchBagage(decodeStr, iDesireTraderNo);
                }

                in.close();
                connection.disconnect();
                System.out.print(sCon.strSerchText + " " + sCon.iTrader);
                String trackFinish = "0";
                if (sCon.bTrackingEnd){
                    trackFinish = "1";
                }
                // A parser trader of 0 falls back to [1]. params is serchData's strParam array, so
                // writing [1] changes it, but serchData resets that slot before each later call.
                if(sCon.iTrader.intValue() != 0) {
                    params[1] = sCon.iTrader.toString();
                }else {
                    sCon.iTrader = Integer.valueOf(params[1]);
                }
                // For example, trader 3 with tracking finished and text "Delivered" gives
                // "3,1,Delivered".
                SerchResult = sCon.iTrader + "," + trackFinish + "," + sCon.strSerchText;
            } catch (IOException e) {
                // Any I/O failure, including one in a preliminary step, disconnects and returns
                // sErrMsg.
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e2) {
                    }
                }
                e.printStackTrace();
            }
        }
        System.out.print(SerchResult);

        return SerchResult;
    }

    /**
     * 入力ストリームを文字列として取得_shift_jis
     * @param in 入力ストリーム
     * @return 入力ストリームから変換された文字列
     * @throws IOException
     */
    private String readInputStream(InputStream in)
            throws IOException, UnsupportedEncodingException {
        // Lines are joined without separators, so the marker searches in serch work across the
        // page's original line breaks.
        StringBuilder sb = new StringBuilder();
        // Decodes the bytes as Shift_JIS regardless of the charset the server declares.
        BufferedReader br = new BufferedReader(new InputStreamReader(in,"Shift_JIS"));

        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        try {
            // The stream is closed here, so callers must not read it again. A failed close is only
            // printed.
            in.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 入力ストリームを文字列として取得_utf8
     * @param in 入力ストリーム
     * @return 入力ストリームから変換された文字列
     * @throws IOException
     */
    private String readInputStream2(InputStream in)
            throws IOException, UnsupportedEncodingException {
        // The same as readInputStream, but decoding as UTF-8.
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(in,"UTF-8"));

        String line;
        while ((line = br.readLine()) != null) {
            sb.append(line);
        }
        try {
            in.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    /**
     * Runs on the UI thread after doInBackground. Only Detail receives the result string through
     * setDisplay; Main and Service have already written to Realm.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        System.out.print(result);
        if (sCaller.equals("Detail")) {
            DetailActivity.getInstance().setDisplay(result);
        } else if(sCaller.equals("Main")){
        }else if(sCaller.equals("Service")){
        }
        // Clearing the tag means the task's routing is not reused after this result.
        sCaller = "";
    }

    /**
     * Never triggered, because the class does not call publishProgress.
     */
    @Override
    protected void onProgressUpdate(Integer... values) {

    }

}
