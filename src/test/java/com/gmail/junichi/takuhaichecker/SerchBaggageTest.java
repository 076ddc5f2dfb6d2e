package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class SerchBaggageTest {
    @Test
    public void aPageWithANoDataTextEndsInNoTracking() {
        SerchBaggage.serchContener result = new SerchBaggage().allSerchBagage("<html><body>お問い合わせ番号が見つかりません。</body></html>", 2);
        assertEquals("追跡情報なし", result.strSerchText);
        assertEquals(Integer.valueOf(0), result.iTrader);
        assertFalse(result.bTrackingEnd);
    }

    @Test
    public void anUnknownCarrierGivesNoTrackingWithCarrierZero() {
        SerchBaggage.serchContener result = new SerchBaggage().allSerchBagage("<html><body>配達完了</body></html>", 99);
        assertEquals("追跡情報なし", result.strSerchText);
        assertEquals(Integer.valueOf(0), result.iTrader);
        assertFalse(result.bTrackingEnd);
    }
}
