/*
 * Saves a Realm query result of Item records as an XML file at the root of external storage, and
 * reads that file back into a list of new Item objects. outputXml builds a TakuhaibinCheckerDB
 * root holding one Item element, which holds one ID element per record with eight child elements;
 * empty itemType, status, memo and info are written as "---". inputXml walks the same layout with
 * a pull parser, uses a state number to send each text node to the matching setter, and treats the
 * done text as the end of a record, so field order in the file matters. The two storage-state
 * checks are instance methods, and neither transfer method calls them.
 */
package com.gmail.junichi.takuhaichecker;

import android.os.Environment;
import android.util.Log;
import android.util.Xml;

import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 外部ストレージにバックアップをXMLファイルとして保存・読み込みするためのクラス
 */
public class FileBackup {
    /**
     * Returns true only when the whole document has reached the file; parser, transformer and I/O
     * exceptions are printed and leave false. Records are written in the iteration order of the
     * passed results, and an empty result still writes a root with an empty Item element.
     */
    public static boolean outputXml(RealmResults<Item> SerchItems) {
        boolean ans = false;

        // inputXml parses with the same pattern, so dates survive a round trip only to whole
        // seconds; milliseconds are dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        // XMLの用意
        DocumentBuilderFactory dbf;
        DocumentBuilder newDb = null;
        Document doc = null;
        Element dataBase = null, records = null;
        // These references are reassigned on every pass of the loop, and each pass creates fresh
        // elements, so no node is shared between records.
        Element ID = null, serchNo = null, bagaggeid = null, itemType = null, status = null, writeDate = null, memo = null, done = null, info = null;
        dbf = DocumentBuilderFactory.newInstance();
        try {
            newDb = dbf.newDocumentBuilder();
            // XMLファイル事態のエレメントの用意
            doc = newDb.newDocument();
            dataBase = doc.createElement("TakuhaibinCheckerDB");
            records = doc.createElement("Item");

            // Each record becomes one ID element, and all of them go under the single records
            // element.
            for (int i = 0; i < SerchItems.size(); i++) {
                Item AddItem = SerchItems.get(i);

                // ID要素の作成（各項目の親要素を兼ねる）
                ID = doc.createElement("ID");
                // The numeric ID is the ID element's first child, placed before the field
                // elements, because inputXml reads the first text after the ID start tag as the
                // key.
                ID.appendChild(doc.createTextNode(String.valueOf(AddItem.getID())));
                // serchNo要素の作成
                serchNo = doc.createElement("serchNo");
                serchNo.appendChild(doc.createTextNode(AddItem.getSerchNo()));

                // bagaggeid要素の作成
                bagaggeid = doc.createElement("bagaggeid");
                bagaggeid.appendChild(doc.createTextNode(String.valueOf(AddItem.getBagaggeID())));

                // itemType要素の作成
                itemType = doc.createElement("itemType");
                // Writing "---" for an empty value keeps a text node in the element; without text
                // the parser sees no TEXT event and the field stays unset on import. A null
                // itemType throws NullPointerException here, and no catch below handles it.
                if (AddItem.getItemType().equals("")) {
                    itemType.appendChild(doc.createTextNode("---"));
                } else {
                    itemType.appendChild(doc.createTextNode(AddItem.getItemType()));
                }

                // status要素の作成
                status = doc.createElement("status");
                if (AddItem.getStatus().equals("")) {
                    status.appendChild(doc.createTextNode("---"));
                } else {
                    status.appendChild(doc.createTextNode(AddItem.getStatus()));
                }

                // writeDate要素の作成
                writeDate = doc.createElement("writeDate");
                // A null date makes format throw NullPointerException, which is not among the
                // caught exceptions.
                writeDate.appendChild(doc.createTextNode(simpleDateFormat.format(AddItem.getDate())));

                // memo要素の作成
                memo = doc.createElement("memo");
                if (AddItem.getMemo().equals("")) {
                    memo.appendChild(doc.createTextNode("---"));
                } else memo.appendChild(doc.createTextNode(AddItem.getMemo()));

                // info要素の作成
                info = doc.createElement("info");
                if (AddItem.getInfo().equals("")) {
                    info.appendChild(doc.createTextNode("---"));
                } else info.appendChild(doc.createTextNode(AddItem.getInfo()));

                // done要素の作成
                done = doc.createElement("done");
                // The flag becomes "1" or "0"; on import only the exact text "1" counts as done.
                if (AddItem.getDone())
                    done.appendChild(doc.createTextNode("1"));
                else
                    done.appendChild(doc.createTextNode("0"));

                // エレメントをID要素に格納
                // ノードの追加
                ID.appendChild(serchNo);
                // Children are appended in a fixed order, and done must stay last: inputXml
                // finishes and stores the record when it reads the done text, so fields placed
                // after it would be lost.
                ID.appendChild(bagaggeid);
                ID.appendChild(itemType);
                ID.appendChild(status);
                ID.appendChild(writeDate);
                ID.appendChild(memo);
                ID.appendChild(info);
                ID.appendChild(done);


                // All records end up inside one Item wrapper, not one Item per record; inputXml
                // ignores the Item tag itself.
                records.appendChild(ID);
            }
            // ルート要素にItem要素を追加
            dataBase.appendChild(records);

            // XMLドキュメントにルート要素の追加
            doc.appendChild(dataBase);

            // 以下XMLファイル出力
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            //  ストレージの絶対パスを読み込む
            String path = Environment.getExternalStorageDirectory().toString();
            //  ディレクトリがなければ作る
            File dir = new File(path);
            // The directory checked is the external storage root itself, and the result of mkdir
            // is not checked.
            if (!dir.exists()) {
                dir.mkdir();
            }

            //  ファイルがなければ作る
            File file = new File(path + "/" + FILE_NAME);
            if (!file.exists()) {
                // A false return from createNewFile is not checked; transform opens the file for
                // writing anyway.
                file.createNewFile();
            }
            // The transformer runs with default output properties, so no indentation is written
            // and no whitespace text appears between tags.
            transformer.transform(new DOMSource(doc), new StreamResult(file));
            ans = true;
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerConfigurationException e) {
            e.printStackTrace();
        } catch (TransformerException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // false means some step threw before or during the write; the file may have been created
        // but left without content.
        return ans;
    }

    /* 外部ストレージが書き込み可能かを確認 */
    public boolean isExternalStorageWritable() {
        // Only the fully mounted state counts as writable; a read-only mount returns false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /* 外部ストレージが扱えるかを確認 */
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Readable also accepts a read-only mount, unlike the writable check above.
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * The single name used by both outputXml and inputXml; the full path is the external storage
     * root, then "/", then this name.
     */
    private static final String FILE_NAME = "TakuhaibinChecker.backup";

    /**
     * Returns the records parsed so far: a missing file (FileNotFoundException is an IOException)
     * gives an empty list, and a parse or date error stops reading but keeps the records already
     * added. A non-numeric ID or bagaggeid throws NumberFormatException, which is not caught here.
     */
    public static ArrayList<Item> inputXml() {
        // 戻り値のリスト
        ArrayList<Item> GetItems = new ArrayList<Item>();

        // Must match the pattern outputXml writes, or every writeDate throws ParseException and
        // stops the import.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        try {
            // XMLファイル読み出し
            // ストレージの絶対パス
            String path = Environment.getExternalStorageDirectory().toString();

            // ファイル指定
            File file = new File(path + "/" + FILE_NAME);
            // The "\\A" delimiter makes next() return the whole file; an empty file makes next()
            // throw NoSuchElementException, which is not caught here.
            String xmlfiles;
            try (Scanner scanner = new Scanner(file)) {
                xmlfiles = scanner.useDelimiter("\\A").next();
            }

            XmlPullParser xpp = Xml.newPullParser();
            // The whole file is already in memory, so the parser reads from a string, not from the
            // file.
            xpp.setInput(new StringReader(xmlfiles));

            // 最初のイベントを取得
            int eventType = xpp.getEventType();

            // Set by a start tag and cleared after each text event, so only the first text after a
            // start tag is stored. An empty element produces no TEXT event and leaves its field
            // null.
            int nowWrite = 0; // 0 :指定なし
            // 1 :ID を入力中
            // 2 :serchNo を入力中
            // 3 :bagaggeid を入力中
            // 4 :itemType を入力中
            // 5 :status を入力中
            // 6 :writeDate を入力中
            // 7 :memo を入力中
            // 8 :info を入力中
            // 9 :done を入力中
            Item nowItem = new Item();

            // ドキュメントの最後までループ
            while (eventType != XmlPullParser.END_DOCUMENT) {

                // getEventType starts at START_DOCUMENT, so this branch runs only once, before the
                // first next().
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    Log.i("MainActivity", "ドキュメント開始");
                } else if (eventType == XmlPullParser.START_TAG) {
                    Log.i("MainActivity", xpp.getName() + "要素開始");
                    // 属性の数を取得
                    int count = xpp.getAttributeCount();
                    // 属性名を出力
                    for (int i = 0; i < count; i++) {
                        Log.i("MainActivity", "    " + i + "番目の属性 = " + xpp.getAttributeName(i));
                    }

                    // An ID start tag always begins a fresh Item, so a record that never reached
                    // its done text is dropped rather than merged into the next one.
                    if (xpp.getName().equals("ID")) {
                        nowItem = new Item();
                        nowWrite = 1;
                    } else if (xpp.getName().equals("serchNo")) {
                        nowWrite = 2;
                    } else if (xpp.getName().equals("bagaggeid")) {
                        nowWrite = 3;
                    } else if (xpp.getName().equals("itemType")) {
                        nowWrite = 4;
                    } else if (xpp.getName().equals("status")) {
                        nowWrite = 5;
                    } else if (xpp.getName().equals("writeDate")) {
                        nowWrite = 6;
                    } else if (xpp.getName().equals("memo")) {
                        nowWrite = 7;
                    } else if (xpp.getName().equals("info")) {
                        nowWrite = 8;
                    } else if (xpp.getName().equals("done")) {
                        nowWrite = 9;
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    // End tags are only logged; nowWrite is not cleared here because the text
                    // handler already reset it.
                    Log.i("MainActivity", xpp.getName() + "要素終了");
                } else if (eventType == XmlPullParser.TEXT) {
                    // タグで囲まれた文字列が出現した時に呼び出し
                    Log.i("MainActivity", "テキスト = (" + nowWrite + ") " + xpp.getText());

                    if (nowWrite == 1) {
                        // parseLong and parseInt below throw NumberFormatException on text that is
                        // not a number, and this method does not catch it.
                        nowItem.setID(Long.parseLong(xpp.getText()));
                    } else if (nowWrite == 2) {
                        nowItem.setSerchNo(xpp.getText());
                    } else if (nowWrite == 3) {
                        nowItem.setBagaggeID(Integer.parseInt(xpp.getText()));
                    } else if (nowWrite == 4) {
                        nowItem.setItemType(xpp.getText());
                    } else if (nowWrite == 5) {
                        nowItem.setStatus(xpp.getText());
                    } else if (nowWrite == 6) {
                        // A ParseException here is caught below and ends the whole import, not
                        // just this record.
                        nowItem.setDate(simpleDateFormat.parse(xpp.getText()));
                    } else if (nowWrite == 7) {
                        nowItem.setSerchMemo(xpp.getText());
                    } else if (nowWrite == 8) {
                        nowItem.setInfo(xpp.getText());
                    } else if (nowWrite == 9) {
                        // 終了フラグを設定
                        if (xpp.getText().equals("1")) nowItem.setSerchDone(true);
                        else nowItem.setSerchDone(false);
                        // 未設定の値を整える
                        if (nowItem.getItemType() == null || nowItem.getItemType().equals("---"))
                            nowItem.setItemType("---");
                        // Each fallback below fills a field whose element was empty. getNowDate
                        // stamps the current time.
                        if (nowItem.getDate() == null)
                            nowItem.setDate(Item.getNowDate());
                        // The "---" placeholder that outputXml writes turns back into an empty
                        // string for info, status and memo, while itemType keeps "---".
                        if (nowItem.getInfo() == null || nowItem.getInfo().equals("---"))
                            nowItem.setInfo("");
                        if (nowItem.getStatus() == null || nowItem.getStatus().equals("---"))
                            nowItem.setStatus("");
                        if (nowItem.getMemo() == null || nowItem.getMemo().equals("---"))
                            nowItem.setSerchMemo("");
                        // A record without a tracking number is parsed but never added to the
                        // result.
                        if (nowItem.getSerchNo() != null) {
                            GetItems.add(nowItem);
                        }
                    }

                    // Clearing the state means later text nodes under the same element are
                    // ignored.
                    nowWrite = 0;
                }

                // 次の要素へ
                eventType = xpp.next();
            }

            Log.i("MainActivity", "ドキュメント終了");

        } catch (XmlPullParserException e) {
            // Only a log line; the records gathered before the bad markup are still returned.
            Log.e("MainActivity", "XMLの解析失敗.");
        } catch (IOException e) {
            Log.e("MainActivity", "XMLファイルの読み込みに失敗." + e.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return GetItems;
    }
}
