package com.gmail.junichi.takuhaichecker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts text to and from numeric character references (&#65; or &#x41;).
 */
public class NcrCodec {
    private NcrCodec() {
    }

    /**
     * 文字列を&#;形式にエンコードする.
     *
     * @param str エンコード文字列
     * @return エンコード後の文字列
     */
    public static String encode(String str) {
        return encode(str, 10);
    }

    /**
     * 文字列を&#;形式にエンコードする.
     *
     * @param str エンコード文字列
     * @param radix 10(Dec)or16(Hex)
     * @return エンコード後の文字列
     */
    public static String encode(String str, int radix) {
        String prefix;
        // Only radix 10 and 16 are accepted; anything else throws IllegalArgumentException.
        if (radix == 10) {
            prefix = "&#";
        } else if (radix == 16) {
            prefix = "&#x";
        } else {
            throw new IllegalArgumentException("Illegal radix.");
        }

        StringBuffer sb = new StringBuffer();
        // Every UTF-16 char is encoded, ASCII included, and a surrogate pair becomes two
        // references: "A" gives "&#65;".
        for (int i = 0; i < str.length(); i++) {
            sb.append(prefix);
            sb.append(Integer.toString(str.charAt(i), radix));
            sb.append(";");
        }

        return sb.toString();
    }

    /**
     * &#;形式の文字列をデコードする.
     *
     * @param str デコード文字列
     * @return デコード後の文字列
     */
    public static String decode(String str) {
        // Text that is not a reference passes through unchanged via appendTail.
        String pattern = "&#(\\d+);|&#x([\\da-fA-F]+);";

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);

        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Character c;
            if (m.group(1) != null) {
                // The cast keeps only the low 16 bits of the value, and digits beyond int range
                // throw NumberFormatException.
                c = new Character((char)Integer.parseInt(m.group(1)));
            } else {
                c = new Character((char)Integer.parseInt(m.group(2), 16));
            }

            // quoteReplacement stops a decoded "$" or "\\" from being read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(c.toString()));
        }

        // 残りは付け足しておく
        m.appendTail(sb);

        return sb.toString();
    }
}
