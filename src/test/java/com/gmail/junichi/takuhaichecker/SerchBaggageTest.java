/*
 * Feeds HTML straight to SerchBaggage.allSerchBagage along with a carrier ID, and checks the text
 * and fields it builds without using the network.
 */
package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SerchBaggageTest {
    @Test
    public void aPageWithANoDataTextEndsInNoTracking() {
        // A page containing the no-data text gives the no-tracking result, with carrier 0 and
        // tracking not ended.
        SerchBaggage.serchContener result = new SerchBaggage().allSerchBagage("<html><body>お問い合わせ番号が見つかりません。</body></html>", 2);
        assertEquals("追跡情報なし", result.strSerchText);
        assertEquals(Integer.valueOf(0), result.iTrader);
        assertFalse(result.bTrackingEnd);
    }

    @Test
    public void anUnknownCarrierGivesNoTrackingWithCarrierZero() {
        // A carrier ID outside the known ones, such as 99, gives the same no-tracking result with
        // carrier 0.
        SerchBaggage.serchContener result = new SerchBaggage().allSerchBagage("<html><body>配達完了</body></html>", 99);
        assertEquals("追跡情報なし", result.strSerchText);
        assertEquals(Integer.valueOf(0), result.iTrader);
        assertFalse(result.bTrackingEnd);
    }

    /** Parses one of the carriers' pages kept beside this test (pages/NAME.html). */
    private static String parse(String page, int carrier) throws Exception {
        // The page is read from the test resources beside this class and decoded as UTF-8.
        try (InputStream in = SerchBaggageTest.class.getResourceAsStream("pages/" + page + ".html")) {
            return new SerchBaggage().allSerchBagage(new String(in.readAllBytes(), StandardCharsets.UTF_8), carrier).strSerchText;
        }
    }

    @Test
    public void aRowWithAnEmptyOrMissingCellStillGivesTheRestOfThePage() throws Exception {
        // A result lists a status line, then tab-separated events, then the <Info> marker and its
        // lines. A row with an empty or missing cell still yields the rest of the page.
        assertEquals("ステータス：支店到着\nお届け予定日：12月17日\n16日 05:35\t支店到着\t岐阜支店", parse("seino-no-product", 4));
        assertTrue(parse("fukuyama-delivered", 6).startsWith("160000000001\t重量25kg個数4個\nステータス：配達完了\n"));
        assertTrue(parse("daiichi-empty-row", 10).endsWith("05:30\t輸送中\t郡山支店<Info>取扱店：郡山支店 TEL:024-900-1010"));
        assertEquals("817000000017\nステータス：輸送中\n12/17 08:20\t輸送中\t東京支店<Info>", parse("meitetsu-no-category", 17));
        String tonami = parse("tonami-no-place-or-phone", 18);
        assertTrue(tonami, tonami.contains("12/16 18:10\t持帰\t<Info>発店:高岡支店\tTEL:0766-55-0118\n着店:東京支店"));
    }

    @Test
    public void anInfoSectionWithNoLinesKeepsItsWholeMarker() throws Exception {
        // When there are no info lines, the text ends with the bare <Info> marker.
        assertTrue(parse("sbs-no-offices", 14).endsWith("配達完了\t品川営業所<Info>"));
        assertTrue(parse("nittsu-no-contacts", 15).endsWith("到着\t福岡航空支店<Info>"));
    }
}
