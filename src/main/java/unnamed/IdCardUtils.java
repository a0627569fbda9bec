/*
 * Checks 15- and 18-character ID numbers and converts between the two forms. isValid tests the
 * length, the digit pattern, the embedded birth date and, for 18 characters, the final check
 * character from calculateCheckCode, which refills the shared WEIGHTS table through initWeights on
 * every call; upgrade and toFifteenDigit add or strip the century digits and the check character.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public class IdCardUtils {
    public static final int OLD_ID_LENGTH = 15;
    public static final int NEW_ID_LENGTH = 18;
    public static int[] WEIGHTS = new int[17];

    public static boolean isEmpty(String s) {
        if (s == null || s.length() <= 0 || s.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * 15位转成18位
     * @param id 参数
     */
    public static String upgrade(String id) {
        String cardId = "";
        // Null, blank, invalid or already 18-character input all give an empty string rather than
        // null.
        if (id == null || "".equals(id.trim())) {
            return cardId;
        }
        // 去掉多余的前后空格
        cardId = id.trim();
        // 验证是否为15位Id
        if (cardId.length() == OLD_ID_LENGTH && isValid(cardId)) {
            // 在第6位后插入19
            cardId = cardId.substring(0, 6) + "19" + cardId.substring(6);
            // 收尾校验位
            String vr = calculateCheckCode(cardId);
            cardId = cardId + vr;
        } else {
            cardId = "";
        }
        return cardId;
    }

    /**
     * 判断是否为合格身份证号，15位时候，默认认为出生年份为19xx
     *
     * @return 结果
     */
    public static boolean isValid(String id) {
        if (id == null || "".equals(id.trim())) {
            return false;
        }

        String cardId = id.trim();
        if (cardId.length() != OLD_ID_LENGTH && cardId.length() != NEW_ID_LENGTH) {
            return false;
        }

        // The whole id must match, and the length is already limited to 15 or 18. A lowercase x
        // is accepted and upper-cased before comparison.
        Pattern p = Pattern.compile("\\d{15,17}([\\dxX]{1})?");
        if (!p.matcher(cardId).matches()) {
            return false;
        }

        // 提取时间信息并判断合法性
        String calendarStr;
        // The birth date starts at index 6: a 15-character id holds YYMMDD at 6..11, read as 19YY,
        // and an 18-character id holds YYYYMMDD at 6..13.
        if (cardId.length() == OLD_ID_LENGTH) {
            calendarStr = "19" + cardId.substring(6, 12);
        } else {
            calendarStr = cardId.substring(6, 14);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as month 13 or 30 February instead of
        // rolling them over.
        simpleDateFormat.setLenient(false);
        try {
            simpleDateFormat.parse(calendarStr);
        } catch (ParseException ex) {
            return false;
        }

        // 15位的身份证号,不在效验之内.
        if (cardId.length() == NEW_ID_LENGTH) {
            String vri = cardId.substring(0, 17);
            String vrv = calculateCheckCode(vri);
            String last = cardId.charAt(17) + "";
            if (!last.toUpperCase().equals(vrv)) {
                return false;
            }
        }

        return true;
    }

    /**
     * 生成18位身份证最后一位校验位
     *
     * @return 字符串返回
     */
    public static String calculateCheckCode(String s) {
        // 收尾校验位
        int[] vi = new int[s.length()];

        for (int i = 0; i < s.length(); i++) {
            String digit = s.charAt(i) + "";
            // Each character must be a digit or the Integer constructor throws
            // NumberFormatException; more than 17 characters would index past WEIGHTS.
            vi[i] = new Integer(digit);
        }

        int sum = 0;
        initWeights();

        for (int i = 0; i < s.length(); i++) {
            vi[i] = vi[i] * WEIGHTS[i];
            sum += vi[i];
        }

        // 12 - sum % 11 ranges from 2 to 12, and 10, 11 and 12 map to X, 0 and 1; e.g. sum % 11 ==
        // 0 gives 12 and so "1", while sum % 11 == 5 gives "7".
        int remainder = 12 - sum % 11;

        switch (remainder) {
            case 10:
                return "X";
            case 11:
                return "0";
            case 12:
                return "1";
            default:
                return remainder + "";
        }
    }

    public static String toFifteenDigit(String idNumber) {
        if (idNumber == null || "".equals(idNumber.trim())) {
            return "";
        }

        String cardId = idNumber.trim();
        if (cardId.length() != NEW_ID_LENGTH) {
            return "";
        }

        StringBuffer sb = new StringBuffer(cardId);
        // Deleting indexes 6 and 7 removes the century digits and the last deletion drops the
        // check character, so 18 characters become 15; the input is not validated first.
        sb.delete(6, 8);
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    public static void initWeights() {
        for (int i = 0; i < WEIGHTS.length; i++) {
            // WEIGHTS[i] is 2^(17-i) mod 11, e.g. 2^17 mod 11 = 7 for the first digit and 2^1 = 2
            // for the seventeenth.
            WEIGHTS[i] = (int) Math.pow(2, WEIGHTS.length - i);
            WEIGHTS[i] = WEIGHTS[i] % 11;
        }
    }
}
