/*
 * Tests NcrCodec's decoding of decimal and hex character references, and its encoding in radix 10
 * by default or radix 16, with radix 8 rejected.
 */
package com.gmail.junichi.takuhaichecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class NcrCodecTest {
    @Test
    public void decodesDecimalAndHexReferencesAndLeavesTheRest() {
        // Plain characters between references pass through unchanged.
        assertEquals("配達完了 A$1", NcrCodec.decode("&#37197;&#x9054;完了 &#65;&#36;1"));
    }

    @Test
    public void encodesEveryCharacterInTheGivenRadix() {
        assertEquals("&#37197;&#65;", NcrCodec.encode("配A"));
        assertEquals("&#x914d;&#x41;", NcrCodec.encode("配A", 16));
        assertEquals("配A", NcrCodec.decode(NcrCodec.encode("配A", 16)));
        assertThrows(IllegalArgumentException.class, () -> NcrCodec.encode("A", 8));
    }
}
