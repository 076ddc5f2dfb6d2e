package com.gmail.junichi.takuhaichecker;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;

class SerchBaggage {

    /**
     * Returns false when the text contains any of the known "no data" or input-error messages
     * below, and true otherwise. Every check returns the same value, so their order does not
     * change the result.
     */
    private Boolean chkData(String strExp) {
        // 存在しないデータ場合
        if (strExp.contains("伝票番号未登録")) {
            return false;
        }
        if (strExp.contains("伝票番号誤り")) {
            return false;
        }
        if (strExp.contains("お問い合わせ番号が見つかりません。")) {
            return false;
        }
        if (strExp.contains("誤りがあります")) {
            return false;
        }
        if (strExp.contains("お確かめください")) {
            return false;
        }
        if (strExp.contains("お荷物データが登録されておりません。")) {
            return false;
        }
        if (strExp.contains("該当データが存在しません")) {
            return false;
        }
        if (strExp.contains("正しく入力されていない項目があります")) {
            return false;
        }
        if (strExp.contains("お問い合わせ番号は半角数字で入力してください")) {
            return false;
        }
        if (strExp.contains("該当データはありません")) {
            return false;
        }
        if (strExp.contains("お問合せの伝票番号の商品は、カトーレック配送センターに入荷しておりません")) {
            return false;
        }
        if (strExp.contains("伝票番号をお確かめの上、再度入力してください")) {
            return false;
        }
        if (strExp.contains("お荷物情報が見つかりません。")) {
            return false;
        }
        if (strExp.contains("伝票番号は登録されておりません")) {
            return false;
        }
        if (strExp.contains("入力番号エラー")) {
            return false;
        }
        if (strExp.contains("登録情報無し")) {
            return false;
        }
        if (strExp.contains("該当データがありません")) {
            return false;
        }
        if (strExp.contains("該当データが存在しません。")) {
            return false;
        }
        if (strExp.contains("お探しのページが見つかりません。")) {
            return false;
        }
        if (strExp.contains("送り状番号違い")) {
            return false;
        }
        if (strExp.contains("該当データ無し")) {
            return false;
        }
        if (strExp.contains("登録されておりません")) {
            return false;
        }
        if (strExp.contains("該当する情報がありません")) {
            return false;
        }
        if (strExp.contains("該当伝票番号なし")) {
            return false;
        }
        return true;
    }

    private static int diffDays(Date d1, Date d2) {
        long diff = d1.getTime() - d2.getTime();
        // Integer division truncates toward zero: 36 hours gives 1, minus 36 hours gives -1. The
        // result is negative when d1 is before d2.
        long diffDays = diff / (24 * 60 * 60 * 1000);
        return (int) diffDays;
    }

    private String NewFormatDate(String sDate) {
        String strRet = "";
        if (sDate.length() < 6) {
            DateTimeFormatter fl = DateTimeFormatter.ofPattern("MM/dd");
            LocalDate ld = LocalDate.parse(sDate, fl);
            strRet = fl.format(ld);
        } else {
            DateTimeFormatter fl = DateTimeFormatter.ofPattern("MM/dd HH:mm");
            LocalDate ld = LocalDate.parse(sDate, fl);
            strRet = fl.format(ld);
        }
        return strRet;
    }

    private String formatDate(String sDate) throws ParseException {
        sDate = sDate.replace("月", "/");
        sDate = sDate.replace("日", "");
        sDate = sDate.replace("時", ":");
        sDate = sDate.replace("分", "");
        // The full-width space becomes an ASCII space so the split on " " below can separate the
        // date from the time.
        sDate = sDate.replace("　", " ");
        // A date alone is at most 5 characters ("12/31"). Anything longer is treated as a date
        // followed by a time.
        if (sDate.length() < 6) {
            String sDateArray[] = sDate.trim().split("/");
            // Prefixing "00" and keeping the last two characters pads to two digits: "3" becomes
            // "03" and "12" stays "12".
            sDateArray[0] = "00" + sDateArray[0];
            sDateArray[1] = "00" + sDateArray[1];
            sDateArray[0] = sDateArray[0].substring(sDateArray[0].length() - 2);
            sDateArray[1] = sDateArray[1].substring(sDateArray[1].length() - 2);
            sDate = sDateArray[0] + "/" + sDateArray[1];
        } else {
            // A space must separate the date and the time, or reading index 1 throws.
            String sDateArray[] = sDate.split(" ");
            sDateArray[0] = sDateArray[0].trim();
            String sDate0Array[] = sDateArray[0].split("/");
            sDate0Array[0] = "00" + sDate0Array[0];
            sDate0Array[1] = "00" + sDate0Array[1];
            sDate0Array[0] = sDate0Array[0].substring(sDate0Array[0].length() - 2);
            sDate0Array[1] = sDate0Array[1].substring(sDate0Array[1].length() - 2);
            sDate = sDate0Array[0] + "/" + sDate0Array[1];
            sDateArray[1] = sDateArray[1].trim();
            String sDate1Array[] = sDateArray[1].split(":");
            sDate1Array[0] = "00" + sDate1Array[0];
            sDate1Array[1] = "00" + sDate1Array[1];
            sDate1Array[0] = sDate1Array[0].substring(sDate1Array[0].length() - 2);
            sDate1Array[1] = sDate1Array[1].substring(sDate1Array[1].length() - 2);
            sDate = sDate + " " + sDate1Array[0] + ":" + sDate1Array[1] ;
        }
        return sDate;
    }

    public static class serchContener {

        public Integer iTrader = 0;
        public Boolean bTrackingEnd = false;
        public String strSerchText = "";

    }
}
