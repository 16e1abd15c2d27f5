package lanleren.common;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;

/**
 * This class handles a lot of data formatting. Including string format, number/
 * currency format, date/time format, string/number/currency/date/time reformat,
 * color getter/hex
 *
 */
public class CCFormat {

    /**
     * Shared by the number formatters and by every SimpleDateFormat made here, for month and day
     * names; Calendar instances ignore it and use the JVM default locale. It changes only through
     * setLocale.
     */
    private static Locale LOCALE;
    /**
     * One instance of each kind is shared by all calls; _set rewrites grouping and fraction limits
     * before every use, so no setting from one call carries into the next. setLocale replaces all
     * four together.
     */
    private static NumberFormat currencyFormat, integerFormat, numberFormat, percentFormat;

    static {
        // setLocale must run before anything else because it builds the four formatters, which
        // would otherwise be null; the dictionary builders after it are independent of each other.
        setLocale(Locale.US); //default locale US
        _initTerbilang();
        _initSpellOut();
        _initRoman();
        _initBill();
        _initCyrillic();
    }

    /**
     * Null is returned as is; otherwise the ends are trimmed and each run of whitespace, tabs and
     * newlines included, becomes one space, so "  a \t\n b " gives "a b".
     */
    public static String trimAll(String string) {
        return CCLogic.isNotNull(string) ? string.trim().replaceAll("\\s+", " ") : string;
    }

    /**
     * options[0] switches on title case (default false) and options[1] lowercases the input first
     * (default true). The first character is always uppercased; after that only a character
     * following a space is, and only in title case, so "hELLO wORLD" gives "Hello world", or
     * "Hello World" in title case. The string must not be null.
     */
    public static String toSentenceCase(String string, boolean... options) {
        String sentenceCase = "";
        boolean isTitleCase = options.length > 0 && options[0],
                toLowerCase = options.length < 2 || options[1];
        string = toLowerCase ? string.toLowerCase() : string;
        boolean upper = true;
        char[] cs = string.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            sentenceCase += upper ? getString(cs[i]).toUpperCase() : getString(cs[i]);
            // Only a plain space re-arms uppercasing; a tab, hyphen or newline does not, so "a-b"
            // in title case gives "A-b".
            upper = isTitleCase ? (cs[i] == ' ') : false;
        }
        return sentenceCase;
    }

    public static String toTitleCase(String string) {
        // Title case with lowercasing first, so "NEW york" becomes "New York".
        return CCFormat.toSentenceCase(string, true);
    }

    public static String toHumanizeCase(String string) {
        String humanizeCase = "";
        // Null becomes an empty string, and underscores turn into spaces before the scan so they
        // count as existing separators.
        string = getStringOrBlank(string).replace("_", " ");
        char[] cs = string.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // A space goes in before an uppercase letter only when the previous character is
            // neither a space nor uppercase, so runs of capitals stay together: "firstNameURL"
            // becomes "first Name URL" and "user_id" becomes "user id". Letter case is never
            // changed.
            if (i > 0
                    && cs[i] >= 'A' && cs[i] <= 'Z'
                    && cs[i - 1] != ' '
                    && (cs[i - 1] < 'A' || cs[i - 1] > 'Z')) {
                humanizeCase += " ";
            }
            humanizeCase += cs[i];
        }
        return humanizeCase;
    }

    public static String toUnderscoresCase(String string) {
        String underscoresCase = "";
        // Null becomes empty, and spaces turn into underscores first so an uppercase letter after
        // a former space gets no second underscore.
        string = getStringOrBlank(string).replace(" ", "_");
        char[] cs = string.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // "firstName" gives "first_Name", and "HTTPCode" stays as it is because each of its
            // capitals follows a capital; letters are not lowercased.
            if (i > 0
                    && cs[i] >= 'A' && cs[i] <= 'Z'
                    && cs[i - 1] != '_'
                    && (cs[i - 1] < 'A' || cs[i - 1] > 'Z')) {
                underscoresCase += "_";
            }
            underscoresCase += cs[i];
        }
        return underscoresCase;
    }

    public static String wordWrap(boolean html, String... strings) {
        String string = "";
        for (String s : strings) {
            // Pieces are joined with <br/> in HTML mode or a newline otherwise, and in HTML mode
            // newlines inside a piece also become <br/>. No separator is added while the text
            // built so far is empty, so leading empty pieces vanish: (false, "", "a") gives "a".
            string += (string.isEmpty() ? "" : (html ? "<br/>" : "\n")) + (html ? s.replaceAll("\n", "<br/>") : s);
        }
        return (html ? "<html>" : "") + string + (html ? "</html>" : "");
    }

    /**
     * Defaults to HTML mode.
     */
    public static String wordWrap(String... strings) {
        return wordWrap(true, strings);
    }

    /**
     * A positive maxLength keeps the first characters and appends prefix_suffix, a negative one
     * keeps the last characters and prepends it, and zero leaves the text whole. The marker comes
     * on top of the limit: ("abcdef", 3, "..") gives "abc.." and ("abcdef", -3, "..") gives
     * "..def". Null becomes empty, and text within the limit gets no marker.
     */
    public static String maxLength(String string, int maxLength, String prefix_suffix) {
        string = getStringOrBlank(string);
        if (string.length() > Math.abs(maxLength)) {
            if (maxLength > 0) {//from start
                string = string.substring(0, maxLength) + prefix_suffix;
            } else if (maxLength < 0) {//from end
                string = prefix_suffix + string.substring(string.length() + maxLength, string.length());
            }
        }
        return string;
    }

    public static String maxLength(String string, int maxLength) {
        return maxLength(string, maxLength, "");
    }

    public static String minLength(String string, String filler, int minLength) {
        try {
            // String.format right-aligns the text in a field minLength wide, then every space,
            // including any already in the text, becomes filler: ("ab", "0", 5) gives "000ab" and
            // ("a b", "0", 5) gives "00a0b". A negative width left-aligns, so ("ab", "0", -5)
            // gives "ab000". Longer text is never cut. Width 0 is not a valid format width, so it
            // ends in the catch with an empty string.
            return String.format("%" + minLength + "s", string).replace(" ", filler);
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_BLANK_COZ + exception.toString());
        }
        return "";
    }

    public static String fixedLength(String string, String filler, int fixedLength, String prefix_suffix) {
        // The cut always uses the absolute length and only then does the sign choose the padding
        // side: ("abc", "0", 5) gives "00abc", ("abc", "0", -5) gives "abc00", and ("abcdefg",
        // "0", 5, "..") gives "abcde..", longer than 5 because the marker is added after the cut.
        string = maxLength(string, Math.abs(fixedLength), prefix_suffix);
        return minLength(string, filler, fixedLength);
    }

    public static String fixedLength(String string, String filler, int fixedLength) {
        // Without a marker the result is exactly the absolute length wide, except that zero gives
        // an empty string through minLength.
        string = maxLength(string, Math.abs(fixedLength));
        return minLength(string, filler, fixedLength);
    }

    //---1.SEQUENCE---
    public static String sequence(Number sequence, int length) {
        // Zero-pads the number's text to length: (7, 4) gives "0007", while a longer number such
        // as 12345 is kept whole. A double keeps its decimal text, so 7.0 gives "07.0".
        return minLength(getString(sequence), "0", length);
    }

    public static String sequence(String sequenceWithDatePattern) {
        // Each match of P_SEQUENCE_DATE_PATTERN is replaced by the current date formatted with the
        // pattern in its first group; afterwards each match of P_SEQUENCE_DATE_PATTERN_2 becomes
        // the Roman numeral of the integer in its first group.
        Matcher matcher = CCFinal.P_SEQUENCE_DATE_PATTERN.matcher(sequenceWithDatePattern);
        while (matcher.find()) {
            // The matcher keeps scanning the original text while the variable is rebuilt, and
            // String.replace swaps every copy of a match at once, so a repeated token is handled
            // on its first find and later finds replace nothing.
            sequenceWithDatePattern = sequenceWithDatePattern.replace(matcher.group(0), getString(new Date(), matcher.group(1)));
        }
        //replace date pattern with roman
        matcher = CCFinal.P_SEQUENCE_DATE_PATTERN_2.matcher(sequenceWithDatePattern);
        // This matcher is built after the date pass, so it sees the dates already filled in. A
        // first group that doesn't read as a number gives 0 or null from getInteger, and roman
        // turns either into an empty string.
        while (matcher.find()) {
            sequenceWithDatePattern = sequenceWithDatePattern.replace(matcher.group(0), roman(getInteger(matcher.group(1))));
        }
        return sequenceWithDatePattern;
    }

    private static Matcher sequenceMatcher(String sequence) {
        // Only a null sequence is caught here: it is logged and null returned, which makes the
        // callers' matcher.find() throw into their own catch blocks, so they return an empty
        // string.
        try {
            return CCFinal.P_SEQUENCE.matcher(sequence);
        } catch (NullPointerException nullPointerException) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + nullPointerException.toString());
        }
        return null;
    }

    public static String getPrefixAutoNumber(String sequence) {
        try {
            Matcher matcher = sequenceMatcher(sequence);
            // Group 1 of P_SEQUENCE is taken as the prefix; text that doesn't match gives an empty
            // string.
            return matcher.find() ? matcher.group(1) : "";
        } catch (NullPointerException nullPointerException) {
            CCMessage.logp(CCFinal.RETURN_BLANK_COZ + nullPointerException.toString());
        }
        return "";
    }

    public static String getAutoNumber(String sequence) {
        try {
            Matcher matcher = sequenceMatcher(sequence);
            // Group 2 is the counter that prevSequence and nextSequence step.
            return matcher.find() ? matcher.group(2) : "";
        } catch (NullPointerException nullPointerException) {
            CCMessage.logp(CCFinal.RETURN_BLANK_COZ + nullPointerException.toString());
        }
        return "";
    }

    public static String prevSequence(String currentSequence) {
        try {
            Matcher matcher = sequenceMatcher(currentSequence);
            if (!matcher.find()) {
                // Text that doesn't match is returned unchanged rather than blank.
                return currentSequence;
            }
            String autoNumber = matcher.group(2);
            int length = autoNumber.length();
            // The counter is read as a BigInteger so a long run of digits can't overflow, floored
            // at zero and padded back to its old width: "009" gives "008" and "000" stays "000".
            String prevSequence = CCFormat.sequence(new BigInteger(autoNumber).subtract(BigInteger.ONE).max(BigInteger.ZERO), length);
            // A prefix group that didn't take part in the match becomes empty instead of "null".
            return getStringOrBlank(matcher.group(1)) + prevSequence;
        } catch (NullPointerException nullPointerException) {
            CCMessage.logp(CCFinal.RETURN_BLANK_COZ + nullPointerException.toString());
        }
        return "";
    }

    public static String nextSequence(String currentSequence, boolean isLoop) {
        try {
            Matcher matcher = sequenceMatcher(currentSequence);
            if (!matcher.find()) {
                return currentSequence;
            }
            String autoNumber = matcher.group(2);
            int length = autoNumber.length();
            // Incremented and padded to the old width: "009" gives "010", while "999" gives
            // "1000", one digit wider.
            String nextSequence = CCFormat.sequence(new BigInteger(autoNumber).add(BigInteger.ONE), length);
            // When looping, the extra leading 1 is dropped so the counter wraps to zeros at the
            // same width: "999" becomes "000". Without looping the wider "1000" is kept.
            if (isLoop && nextSequence.length() > length) {
                nextSequence = nextSequence.replaceFirst("1", "");
            }
            return getStringOrBlank(matcher.group(1)) + nextSequence;
        } catch (NullPointerException nullPointerException) {
            CCMessage.logp(CCFinal.RETURN_BLANK_COZ + nullPointerException.toString());
        }
        return "";
    }

    public static String nextSequence(String currentSequence) {
        // Defaults to wrapping at the counter's width.
        return nextSequence(currentSequence, true);
    }

    public static String replaceFirst(String string, String... replacements) {
        for (String replacement : replacements) {
            // Each replacement fills the leftmost remaining "[]" in argument order; null becomes
            // empty and quoteReplacement keeps $ and \ literal. Leftover slots stay as "[]",
            // surplus replacements change nothing, and a value that itself contains "[]" is filled
            // by the next replacement because each search restarts at the front.
            string = string.replaceFirst("\\[\\]", Matcher.quoteReplacement(getStringOrBlank(replacement)));
        }
        return string;
    }

    public static int countOccurrencesOf(String string, String substring) {
        try {
            int count = 0, idx = 0;
            // Matches never overlap because the search resumes after each hit, so ("aaaa", "aa")
            // gives 2. A null string or substring throws into the catch and gives 0.
            for (int pos = 0; (idx = string.indexOf(substring, pos)) != -1; pos = idx + substring.length()) {
                count++;
            }
            return count;
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    //---2.NUMBER FORMAT---
    private static void _initNumberFormat() {
        // Fresh instances for LOCALE, dropping whatever grouping or fraction settings earlier
        // calls left; setLocale is the only caller.
        currencyFormat = NumberFormat.getCurrencyInstance(LOCALE);
        integerFormat = NumberFormat.getIntegerInstance(LOCALE);
        numberFormat = NumberFormat.getNumberInstance(LOCALE);
        percentFormat = NumberFormat.getPercentInstance(LOCALE);
    }

    private static NumberFormat _set(NumberFormat numberFormat, boolean groupingUsed, int fractionDigits) {
        numberFormat.setGroupingUsed(groupingUsed);
        numberFormat.setMaximumFractionDigits(fractionDigits);
        // Maximum fraction digits is always fractionDigits, and the minimum matches it only when
        // CCConfig.FMT_FRACTION_DIGITS_ALWAYS_SHOW is on. With 2 digits, 32.5 shows as "32.50"
        // when on and "32.5" when off, and 32.456 rounds to "32.46" either way.
        numberFormat.setMinimumFractionDigits(CCConfig.FMT_FRACTION_DIGITS_ALWAYS_SHOW ? fractionDigits : 0);
        return numberFormat;
    }

    private static String _format(Number number, NumberFormat numberFormat, boolean groupingUsed, int fractionDigits) {
        if (CCLogic.isInfiniteOrNaN(number)) {
            // Infinity and NaN print as their Java text only when
            // CCConfig.FMT_INF_OR_NAN_IS_ALLOWED is on; otherwise they show as "0".
            return CCConfig.FMT_INF_OR_NAN_IS_ALLOWED ? String.valueOf(number) : "0";
        }
        return _set(numberFormat, groupingUsed, fractionDigits).format(CCLogic.coalesce(number, 0));
    }

    private static String _format(Number number, NumberFormat numberFormat, int fractionDigits) {
        return _format(number, numberFormat, true, fractionDigits);
    }

    private static Double _unformat(String source, NumberFormat numberFormat, boolean groupingUsed, int fractionDigits) {
        if (CCLogic.isInfiniteOrNaN(source)) {
            // The same flag decides whether infinite or NaN text parses to its double value or to
            // 0.
            return CCConfig.FMT_INF_OR_NAN_IS_ALLOWED ? Double.parseDouble(source) : 0;
        }
        try {
            // NumberFormat.parse reads only a leading number and ignores what follows, so "12abc"
            // gives 12.0; text with no leading number is logged and gives null, which callers such
            // as getDouble turn into their own fallback.
            return _set(numberFormat, groupingUsed, fractionDigits).parse(source).doubleValue();
        } catch (ParseException parseException) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + parseException.toString());
        }
        return null;
    }

    private static Double _unformat(String source, NumberFormat numberFormat) {
        // Parsing runs with grouping on and the configured CCConfig.FMT_FRACTION_DIGITS.
        return _unformat(source, numberFormat, true, CCConfig.FMT_FRACTION_DIGITS);
    }

    //DEFAULT_LOCALE
    /**
     * get locale
     *
     * @return
     */
    public static Locale getLocale() {
        return LOCALE;
    }

    /**
     * set locale
     *
     * @param locale
     */
    public static void setLocale(Locale locale) {
        // Date patterns pick up the new locale on their next call because a SimpleDateFormat is
        // made per call; the number formatters are replaced right away.
        LOCALE = locale;
        _initNumberFormat();
    }

    //N : NUMBER FORMAT
    /**
     * format number to currency (eg.: 32.00)
     *
     * @param number
     * @param fractionDigits
     * @return
     */
    public static String formatCurrency(Number number, int fractionDigits) {
        // With a US locale, (1234.5, 2) gives "$1,234.50" when fraction digits always show and
        // "$1,234.5" otherwise.
        return _format(number, currencyFormat, fractionDigits);
    }

    /**
     * format number to currency (eg.: 32.00)
     *
     * @param number
     * @return
     */
    public static String formatCurrency(Number number) {
        return formatCurrency(number, CCConfig.FMT_FRACTION_DIGITS);
    }

    /**
     * format number to integer (eg.: 32)
     *
     * @param number
     * @return
     */
    public static String formatInteger(Number number) {
        // No fraction digits and half-even rounding: 1234.6 gives "1,235" and 2.5 gives "2".
        return _format(number, integerFormat, 0);
    }

    /**
     * format number (eg.: 32.35)
     *
     * @param number
     * @param fractionDigits
     * @return
     */
    public static String formatNumber(Number number, int fractionDigits) {
        // Grouped by the locale with up to fractionDigits decimals, so (1234.567, 2) gives
        // "1,234.57" in the US locale.
        return _format(number, numberFormat, fractionDigits);
    }

    /**
     * format number (eg.: 32.35)
     *
     * @param number
     * @return
     */
    public static String formatNumber(Number number) {
        return formatNumber(number, CCConfig.FMT_FRACTION_DIGITS);
    }

    /**
     * format percent
     *
     * @param number
     * @param fractionDigits
     * @return
     */
    public static String formatPercent(Number number, int fractionDigits) {
        // The percent formatter multiplies by 100, so (0.125, 1) gives "12.5%".
        return _format(number, percentFormat, fractionDigits);
    }

    /**
     * format percent
     *
     * @param number
     * @return
     */
    public static String formatPercent(Number number) {
        return formatPercent(number, CCConfig.FMT_FRACTION_DIGITS);
    }

    //S : STRING TO NUMBER
    /**
     * unformat currency (eg.: 32.35)
     *
     * @param source
     * @return
     */
    public static Double unformatCurrency(String source) {
        // The currency formatter expects the locale's currency sign: with a US locale "$32.35"
        // gives 32.35, while "32.35" fails to parse and gives null.
        return _unformat(source, currencyFormat);
    }

    /**
     * unformat integer (eg.: 32.35)
     *
     * @param source
     * @return
     */
    public static Double unformatInteger(String source) {
        // The integer formatter parses only the whole part, so "32.35" gives 32.0 and "1,234"
        // gives 1234.0.
        return _unformat(source, integerFormat);
    }

    /**
     * unformat number (eg.: 32.35)
     *
     * @param source
     * @return
     */
    public static Double unformatNumber(String source) {
        // Separators come from LOCALE, so "1,234.5" gives 1234.5 in the US locale but can read as
        // a different value under a locale that swaps the marks.
        return _unformat(source, numberFormat);
    }

    /**
     * reformat number : unformatNumber int formatNumber (eg.: 32.35)
     *
     * @param source
     * @return
     */
    public static String reformatNumber(String source) {
        // Normalises typed text through the locale: "1234.5" comes back grouped, with fraction
        // digits set by CCConfig.FMT_FRACTION_DIGITS.
        return formatNumber(unformatNumber(source));
    }

    //D : DECIMAL FORMAT
    public static String formatDecimal(Number number, int fractionDigits) {
        // Same formatter as formatNumber without grouping: (1234.567, 2) gives "1234.57".
        return _format(number, numberFormat, false, fractionDigits);
    }

    public static String formatDecimal(Number number) {
        // Takes its own fraction setting, CCConfig.FMT_FRACTION_DIGITS_FORMAT_DECIMAL, not
        // FMT_FRACTION_DIGITS.
        return formatDecimal(number, CCConfig.FMT_FRACTION_DIGITS_FORMAT_DECIMAL);
    }

    //N : NUMERIC FORMAT
    public static String formatNumeric(Number number) {
        // Whole number, no grouping, half-even rounding: 1234.5 gives "1234" and 1235.5 gives
        // "1236".
        return _format(number, numberFormat, false, 0);
    }

    //---3.GETTER VALUE---
    /**
     * get string : time (HH:mm:ss) or date (dd/MM/yyyy)
     *
     * @param object
     * @return string
     */
    public static String getString(Object object) {
        // Time is tested before Date because java.sql.Time is a Date subclass; a Timestamp, also a
        // Date, lands in the date branch and is formatted with CCFinal.FORMAT_DATE. Anything else,
        // null included, goes through String.valueOf, so null becomes the text "null".
        if (object instanceof Number) {
            return String.valueOf(object);
        } else if (object instanceof Time) {
            return getString((Time) object, CCFinal.FORMAT_TIME);
        } else if (object instanceof Date) {
            return getString((Date) object, CCFinal.FORMAT_DATE);
        } else {
            return String.valueOf(object);
        }
    }

    public static String getString4View(Object object) {
        if (object instanceof Time) {
            return getString((Time) object, CCFinal.FORMAT_TIME_4VIEW);
        } else if (object instanceof Date) {
            return getString((Date) object, CCFinal.FORMAT_DATE_4VIEW);
        } else if (object instanceof Number) {
            // Display form: a Double uses the grouped number format, a Float the ungrouped decimal
            // format, and every other Number is cut to a long, so a BigDecimal of 12.7 shows as
            // "12". Null gives an empty string.
            if (object instanceof Double) {
                return formatNumber(parseDouble(object));
            } else if (object instanceof Float) {
                return formatDecimal(parseFloat(object));
            } else {
                return formatNumeric(parseLong(object));
            }
        } else {
            return getStringOrBlank(object);
        }
    }

    /**
     * get string or null if null
     *
     * @param object
     * @return
     */
    public static String getStringOrNull(Object object) {
        return CCLogic.isNull(object) ? null : getString(object);
    }

    /**
     * get string or empty string if null
     *
     * @param object
     * @return
     */
    public static String getStringOrBlank(Object object) {
        // Use this instead of getString where null must not turn into the text "null".
        return CCLogic.isNull(object) ? "" : getString(object);
    }

    public static String getDigit(Object object) {
        // Keeps only digits, so "A-12.5" gives "125"; null becomes "null" first and so gives an
        // empty string.
        return getString(object).replaceAll("\\D", "");
    }

    public static String getNonDigit(Object object) {
        // Removes the digits, so "A-12.5" gives "A-.".
        return getString(object).replaceAll("\\d", "");
    }

    /**
     * get big decimal
     *
     * @param object
     * @return big decimal
     */
    public static BigDecimal getBigDecimal(Object object) {
        try {
            // The plain text is tried first. On failure, it is retried with whichever separator
            // comes first removed, so "1,234.56" becomes 1234.56 and "1.234,56" (its comma then
            // read as the decimal mark) too; a text with no "." drops its commas, so "1,234"
            // becomes 1234.
            return new BigDecimal(getString(object));
        } catch (NumberFormatException numberFormatException) {
            try {
                String number = getString(object);
                if (number.indexOf(".") < 0 || number.indexOf(",") < number.indexOf(".")) {
                    number = number.replaceAll("\\,", ""); //remove thousand separator
                } else {
                    number = number.replaceAll("\\.", "").replace(',', '.'); //remove thousand separator
                }
                return new BigDecimal(number);
            } catch (NumberFormatException nfe) {
                // The second attempt's failure is logged here and falls through to the shared
                // return below.
                CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0_COZ) + nfe.toString());
            }
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0_COZ) + exception.toString());
        }
        // Reached after either failure: null when CCConfig.FMT_NULL_IS_ALLOWED is on, else zero. A
        // null object ends here too, since it becomes the text "null".
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : BigDecimal.ZERO;
    }

    /**
     * get big integer
     *
     * @param object
     * @return big integer
     */
    public static BigInteger getBigInteger(Object object) {
        try {
            // Truncates toward zero, so "-7.9" gives -7. A null from getBigDecimal makes
            // toBigInteger throw, and the catch gives null or zero again by the same flag.
            return getBigDecimal(object).toBigInteger();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : BigInteger.ZERO;
    }

    /**
     * get boolean
     *
     * @param object
     * @return boolean
     */
    public static Boolean getBoolean(Object object) {
        // True for "true" in any letter case, or when the value narrows to byte 1, such as 1 or
        // "1.0"; the number is parsed only when the text isn't "true". Unreadable input gives
        // false because parseByte falls back to 0.
        return Boolean.valueOf(getString(object)) || 1 == parseByte(object);
    }

    /**
     * get byte
     *
     * @param object
     * @return byte
     */
    public static Byte getByte(Object object) {
        try {
            // The double narrows through int, so values outside -128 to 127 wrap: 200 gives -56. A
            // null from getDouble throws on byteValue and lands in the catch.
            return getDouble(object).byteValue();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : Byte.valueOf("0");
    }

    /**
     * get double
     *
     * @param object
     * @return double
     */
    public static Double getDouble(Object object) {
        try {
            // A Number gives its own value. Any other object, and NaN or infinity, is turned into
            // text and read with the current locale's number format, so its decimal mark must match
            // setLocale. Unreadable text ends as 0, or as null when FMT_NULL_IS_ALLOWED.
            if (object instanceof Number && !CCLogic.isInfiniteOrNaN((Number) object)) {
                return ((Number) object).doubleValue();
            }
            return unformatNumber(getString(object)).doubleValue();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0D_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : Double.valueOf(0);
    }

    /**
     * get float
     *
     * @param object
     * @return float
     */
    public static Float getFloat(Object object) {
        try {
            // A null from getDouble throws on floatValue and lands in the catch; digits past float
            // precision are lost.
            return getDouble(object).floatValue();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0F_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : Float.valueOf(0);
    }

    /**
     * get integer
     *
     * @param object
     * @return integer
     */
    public static Integer getInteger(Object object) {
        try {
            // Fractions are cut toward zero, so "-3.7" gives -3, and values beyond the int range
            // clamp to its ends.
            return getDouble(object).intValue();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : Integer.valueOf(0);
    }

    /**
     * get long
     *
     * @param object
     * @return long
     */
    public static Long getLong(Object object) {
        try {
            return getDouble(object).longValue();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0L_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : Long.valueOf(0);
    }

    /**
     * get short
     *
     * @param object
     * @return short
     */
    public static Short getShort(Object object) {
        try {
            // Narrowed through int, so 40000 wraps to -25536.
            return getDouble(object).shortValue();
        } catch (Exception exception) {
            CCMessage.logp((CCConfig.FMT_NULL_IS_ALLOWED ? CCFinal.RETURN_NULL_COZ : CCFinal.RETURN_0_COZ) + exception.toString());
        }
        return CCConfig.FMT_NULL_IS_ALLOWED ? null : Short.valueOf("0");
    }

    public static byte parseByte(Object object) {
        try {
            // Primitive variants: failures and a null from getDouble both end in the catch, so
            // these give 0 and never null, whatever FMT_NULL_IS_ALLOWED says.
            return getDouble(object).byteValue();
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    public static double parseDouble(Object object) {
        try {
            // Unboxing a null Double throws here, which the catch turns into 0.
            return getDouble(object);
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    public static float parseFloat(Object object) {
        try {
            return getDouble(object).floatValue();
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    public static int parseInt(Object object) {
        try {
            return getDouble(object).intValue();
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    public static long parseLong(Object object) {
        try {
            return getDouble(object).longValue();
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    public static short parseShort(Object object) {
        try {
            return getDouble(object).shortValue();
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0_COZ + exception.toString());
        }
        return 0;
    }

    //---4.TIMESTAMP FORMAT---
    private static SimpleDateFormat _simpleDateFormat(String pattern) {
        try {
            // A new formatter per call, built with LOCALE for month and day names. A bad or null
            // pattern is logged and gives null, and the caller's format or parse then throws into
            // its own catch.
            return new SimpleDateFormat(pattern, LOCALE);
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    private static SimpleDateFormat _simpleDateFormatGMT(String pattern) {
        SimpleDateFormat simpleDateFormat = _simpleDateFormat(pattern);
        // Only this formatter's zone is GMT; every other date pattern here uses the JVM default
        // zone. A null from the line above throws here and is caught in getDateGMT.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat;
    }

    private static Calendar _setActualMinimum(Calendar calendar, int field) {
        // The actual minimum and maximum are read from the calendar's current state, so a field
        // set earlier, such as the month, decides the bounds used for a later one, such as the
        // day.
        calendar.set(field, calendar.getActualMinimum(field));
        return calendar;
    }

    private static Calendar _setActualMaximum(Calendar calendar, int field) {
        calendar.set(field, calendar.getActualMaximum(field));
        return calendar;
    }

    private static Calendar _set(Calendar calendar, int field, int value) {
        // Caps value at the field's largest value for the current state but not at its minimum:
        // DATE 31 in a 30-day month becomes 30, while 0 or a negative value rolls back into the
        // previous period because the calendar is lenient.
        calendar.set(field, Math.min(calendar.getActualMaximum(field), value));
        return calendar;
    }

    private static Calendar _setNext(Calendar calendar, int field, int value) {
        // Calendar.add carries into larger fields and pins a day that would not exist, so adding
        // one month to day 31 gives the last day of a 30-day next month.
        calendar.add(field, value);
        return calendar;
    }

    //formatDate
    /**
     * get string from date with given string pattern
     *
     * @param date
     * @param pattern input date pattern
     * @return string
     */
    public static String getString(Date date, String pattern) {
        try {
            // A null date, null pattern or bad pattern gives null; the text uses the JVM default
            // zone.
            return _simpleDateFormat(pattern).format(date);
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get date from string with given string pattern
     *
     * @param string
     * @param pattern input date pattern
     * @return date
     */
    public static Date getDate(String string, String pattern) {
        try {
            // SimpleDateFormat is lenient by default and reads only a leading part, so
            // out-of-range fields roll over and trailing text is ignored; unreadable text gives
            // null.
            return _simpleDateFormat(pattern).parse(string);
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get date in GMT+0 format : think multiply by -1
     *
     * @param date from unknown timezone
     * @return date with converted timezone into GMT+0
     */
    public static Date getDateGMT(Date date) {
        try {
            // The instant is written as GMT wall-clock text and read back as default-zone
            // wall-clock text, so it moves by the zone offset: in a GMT+7 zone a value shown as
            // 10:00 comes back as 03:00. Anything finer than CCFinal.FORMAT_yyyyMMddHHmmssSS keeps
            // is lost on the way.
            return _simpleDateFormat(CCFinal.FORMAT_yyyyMMddHHmmssSS).parse(_simpleDateFormatGMT(CCFinal.FORMAT_yyyyMMddHHmmssSS).format(date));
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get calendar from date
     *
     * @param date
     * @return calendar
     */
    public static Calendar getCalendar(Date date) {
        // Uses the JVM default zone and locale, not LOCALE, so first day of week and week
        // numbering come from the platform. A null date throws here.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * get sql date from date
     *
     * @param date
     * @return sql date
     */
    public static java.sql.Date getDate(Date date) {
        try {
            // Keeps the same milliseconds, time of day included; a null date gives null.
            return new java.sql.Date(date.getTime());
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    //get date
    /**
     * get date object from date components
     *
     * @param yyyy
     * @param MMM
     * @param dd
     * @return date
     */
    public static Date getDate(int yyyy, int MMM, int dd) {
        Calendar calendar = Calendar.getInstance();
        // MMM is zero-based, hour to millisecond keep the current time, and out-of-range values
        // roll over, so month 1 with day 30 lands in the next month.
        calendar.set(yyyy, MMM, dd);
        return calendar.getTime();
    }

    /**
     * get date only [1-31]
     *
     * @param uDate
     * @return
     */
    public static int getDay(Date uDate) {
        return getCalendar(uDate).get(Calendar.DATE);
    }

    /**
     * get day of week [1-7]
     *
     * @param uDate
     * @return 1: Sunday, 7:saturday
     */
    public static int getDayOfWeek(Date uDate) {
        return getCalendar(uDate).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * get day name
     *
     * @param dayOfWeek
     * @return
     */
    public static String getDayName(int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        //january 1st of year 2 is a sunday, so day 1 gives sunday
        calendar.set(2, Calendar.JANUARY, dayOfWeek);
        // Formatted with CCFinal.FORMAT_EEEE under LOCALE, so the name follows setLocale. The
        // calendar is lenient, so 8 wraps to the same name as 1 and 0 gives the day before.
        return getString(calendar.getTime(), CCFinal.FORMAT_EEEE);
    }

    /**
     * get week of month
     *
     * @param uDate
     * @return
     */
    public static int getWeekOfMonth(Date uDate) {
        // Week numbering follows the JVM default locale's first day of week and minimal days in
        // the first week, not LOCALE.
        return getCalendar(uDate).get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * get week of year
     *
     * @param uDate
     * @return
     */
    public static int getWeekOfYear(Date uDate) {
        return getCalendar(uDate).get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * get month [0-11] (not [1-12])
     *
     * @param uDate
     * @return
     */
    public static int getMonth(Date uDate) {
        return getCalendar(uDate).get(Calendar.MONTH);
    }

    /**
     * get month name; JANUARY = 0; FEBRUARY = 1; etc
     *
     * @param month
     * @return
     */
    public static String getMonthName(int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 is set because every month has it, so the chosen month can't spill into the next;
        // month 12 rolls into the next year's first month.
        calendar.set(2, month, 1);
        return getString(calendar.getTime(), CCFinal.FORMAT_MMMM);
    }

    /**
     * get year
     *
     * @param uDate
     * @return
     */
    public static int getYear(Date uDate) {
        return getCalendar(uDate).get(Calendar.YEAR);
    }

    //set dateTime
    public static Date getMinMinuteSecondMilli(Date uDate) {
        // Clears minutes, seconds and milliseconds, giving the start of the hour.
        Calendar calendar = getCalendar(uDate);
        _setActualMinimum(calendar, Calendar.MINUTE);
        _setActualMinimum(calendar, Calendar.SECOND);
        _setActualMinimum(calendar, Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * Sets them to 59, 59 and 999, the last millisecond of the hour.
     */
    public static Date getMaxMinuteSecondMilli(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setActualMaximum(calendar, Calendar.MINUTE);
        _setActualMaximum(calendar, Calendar.SECOND);
        _setActualMaximum(calendar, Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * HOUR_OF_DAY is used rather than HOUR so AM/PM plays no part; the result is 00:00:00.000 of
     * the same day in the default zone.
     */
    public static Date getMinTime(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setActualMinimum(calendar, Calendar.HOUR_OF_DAY);
        _setActualMinimum(calendar, Calendar.MINUTE);
        _setActualMinimum(calendar, Calendar.SECOND);
        _setActualMinimum(calendar, Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * Gives 23:59:59.999 of the same day.
     */
    public static Date getMaxTime(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setActualMaximum(calendar, Calendar.HOUR_OF_DAY);
        _setActualMaximum(calendar, Calendar.MINUTE);
        _setActualMaximum(calendar, Calendar.SECOND);
        _setActualMaximum(calendar, Calendar.MILLISECOND);
        return calendar.getTime();
    }

    /**
     * DAY_OF_WEEK's minimum is Sunday, so this gives the Sunday of the week holding uDate, the
     * week being bounded by the default locale's first day of week; the time of day is kept.
     */
    public static Date getMinWeek(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setActualMinimum(calendar, Calendar.DAY_OF_WEEK);
        return calendar.getTime();
    }

    /**
     * Same with Saturday, the largest DAY_OF_WEEK value.
     */
    public static Date getMaxWeek(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setActualMaximum(calendar, Calendar.DAY_OF_WEEK);
        return calendar.getTime();
    }

    public static Date getMinDateTime(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // The day goes to the first of the month before getMinTime clears the time, so the result
        // is that day at 00:00:00.000.
        _setActualMinimum(calendar, Calendar.DATE);
        return getMinTime(calendar.getTime());
    }

    public static Date getMaxDateTime(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // The last day is worked out for uDate's own month, so it is 28 to 31, then set to
        // 23:59:59.999.
        _setActualMaximum(calendar, Calendar.DATE);
        return getMaxTime(calendar.getTime());
    }

    public static Date getMinMonthDateTime(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // The month becomes the first one before getMinDateTime, giving the year's first day at
        // 00:00:00.000; both the first and last months have 31 days, so the kept day never rolls
        // over here or below.
        _setActualMinimum(calendar, Calendar.MONTH);
        return getMinDateTime(calendar.getTime());
    }

    public static Date getMaxMonthDateTime(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // The month becomes the last one first, so getMaxDateTime finds that month's last day,
        // giving the year's final millisecond.
        _setActualMaximum(calendar, Calendar.MONTH);
        return getMaxDateTime(calendar.getTime());
    }

    //set field
    /**
     * set/reset minute [0-59]
     *
     * @param uDate
     * @param minute
     * @return
     */
    public static Date getAlteredMinute(Date uDate, int minute) {
        Calendar calendar = getCalendar(uDate);
        // Caps at 59; a negative minute rolls into the previous hour.
        _set(calendar, Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * get date alteredMinute minus 1 minute
     *
     * @param uDate
     * @return
     */
    public static Date getPrevMinute(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // Calendar.add carries across hour, day and year boundaries.
        _setNext(calendar, Calendar.MINUTE, -1);
        return calendar.getTime();
    }

    /**
     * get date alteredMinute plus 1 minute
     *
     * @param uDate
     * @return
     */
    public static Date getNextMinute(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.MINUTE, 1);
        return calendar.getTime();
    }

    /**
     * get date alteredMinute plus minute
     *
     * @param uDate
     * @param minute
     * @return
     */
    public static Date getNextMinute(Date uDate, int minute) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * set/reset hour [0-11]
     *
     * @param uDate
     * @param hour
     * @return
     */
    public static Date getAlteredHour(Date uDate, int hour) {
        Calendar calendar = getCalendar(uDate);
        // HOUR is the 12-hour field, so AM/PM is kept and values above 11 are capped to 11: hour 3
        // on an afternoon time gives 15:xx, and 15 gives 23:xx.
        _set(calendar, Calendar.HOUR, hour);
        return calendar.getTime();
    }

    /**
     * get date alteredHour minus 1 hour
     *
     * @param uDate
     * @return
     */
    public static Date getPrevHour(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // Adding to HOUR moves by whole hours across noon and midnight.
        _setNext(calendar, Calendar.HOUR, -1);
        return calendar.getTime();
    }

    /**
     * get date alteredHour plus 1 hour
     *
     * @param uDate
     * @return
     */
    public static Date getNextHour(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.HOUR, 1);
        return calendar.getTime();
    }

    /**
     * get date alteredHour plus hour
     *
     * @param uDate
     * @param hour
     * @return
     */
    public static Date getNextHour(Date uDate, int hour) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.HOUR, hour);
        return calendar.getTime();
    }

    /**
     * set/reset date
     *
     * @param uDate
     * @param date
     * @return
     */
    public static Date getAlteredDate(Date uDate, int date) {
        Calendar calendar = getCalendar(uDate);
        // Caps at the month's last day, so 31 in a 30-day month gives 30; zero or a negative day
        // rolls back into the previous month.
        _set(calendar, Calendar.DATE, date);
        return calendar.getTime();
    }

    /**
     * get date minus 1 day
     *
     * @param uDate
     * @return
     */
    public static Date getPrevDate(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.DATE, -1);
        return calendar.getTime();
    }

    /**
     * get date plus 1 day
     *
     * @param uDate
     * @return
     */
    public static Date getNextDate(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.DATE, 1);
        return calendar.getTime();
    }

    /**
     * get date plus [date]
     *
     * @param uDate
     * @param date
     * @return
     */
    public static Date getNextDate(Date uDate, int date) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.DATE, date);
        return calendar.getTime();
    }

    /**
     * get date plus [date] working days, skipping saturday and sunday
     *
     * @param uDate
     * @param date
     * @return
     */
    public static Date getNextWorkingDate(Date uDate, int date) {
        // The time of day is kept, and zero returns uDate's moment even when it falls on a
        // weekend.
        Calendar calendar = getCalendar(uDate);
        if (date != 0) {
            // Steps one day at a time in the sign's direction and counts only weekdays, so from a
            // Friday +1 gives the next Monday and from a Saturday -1 gives the Friday before.
            int increment = (date < 0) ? -1 : 1, counter = 0;
            date = Math.abs(date);
            while (counter < date) {
                _setNext(calendar, Calendar.DATE, increment);
                // Only Saturday and Sunday are skipped; no other day is treated as non-working.
                if (Calendar.SATURDAY != calendar.get(Calendar.DAY_OF_WEEK) && Calendar.SUNDAY != calendar.get(Calendar.DAY_OF_WEEK)) {
                    counter++;
                }
            }
        }
        return calendar.getTime();
    }

    /**
     * set/reset month [0-11]; the day is kept, capped at the new month's last day
     *
     * @param uDate
     * @param month
     * @return
     */
    public static Date getAlteredMonth(Date uDate, int month) {
        Calendar calendar = getCalendar(uDate);
        int date = calendar.get(Calendar.DATE);
        // The day is parked on 1 before the month changes, because a day the new month lacks would
        // otherwise roll into the month after; the saved day is then restored and capped, so day
        // 31 moved to a 30-day month gives 30. Month values over 11 are capped to 11.
        _set(calendar, Calendar.DATE, 1);
        _set(calendar, Calendar.MONTH, month);
        _set(calendar, Calendar.DATE, date);
        return calendar.getTime();
    }

    /**
     * get date alteredMonth minus 1 month
     *
     * @param uDate
     * @return
     */
    public static Date getPrevMonth(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // Calendar.add pins the day to the new month's length, so day 31 minus one month into a
        // 30-day month gives day 30.
        _setNext(calendar, Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /**
     * get date alteredMonth plus 1 month
     *
     * @param uDate
     * @return
     */
    public static Date getNextMonth(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.MONTH, 1);
        return calendar.getTime();
    }

    /**
     * get date alteredMonth plus month
     *
     * @param uDate
     * @param month
     * @return
     */
    public static Date getNextMonth(Date uDate, int month) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.MONTH, month);
        return calendar.getTime();
    }

    /**
     * set/reset year; the day is kept, capped at the new month's last day (29 February gives 28)
     *
     * @param uDate
     * @param year
     * @return
     */
    public static Date getAlteredYear(Date uDate, int year) {
        Calendar calendar = getCalendar(uDate);
        int date = calendar.get(Calendar.DATE);
        // Parking on day 1 stops the year change from rolling a missing leap day into the next
        // month before the cap below applies.
        _set(calendar, Calendar.DATE, 1);
        _set(calendar, Calendar.YEAR, year);
        _set(calendar, Calendar.DATE, date);
        return calendar.getTime();
    }

    /**
     * get date alteredYear minus 1 year
     *
     * @param uDate
     * @return
     */
    public static Date getPrevYear(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        // Calendar.add pins a leap day to the month's last day when the new year has none.
        _setNext(calendar, Calendar.YEAR, -1);
        return calendar.getTime();
    }

    /**
     * get date alteredYear plus 1 year
     *
     * @param uDate
     * @return
     */
    public static Date getNextYear(Date uDate) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.YEAR, 1);
        return calendar.getTime();
    }

    /**
     * get date alteredYear plus year
     *
     * @param uDate
     * @param year
     * @return
     */
    public static Date getNextYear(Date uDate, int year) {
        Calendar calendar = getCalendar(uDate);
        _setNext(calendar, Calendar.YEAR, year);
        return calendar.getTime();
    }

    /**
     * get difference of milliseconds
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static long getDiffMilliseconds(Date fromDate, Date toDate) {
        try {
            // Positive when toDate is later; a null argument is logged and gives 0.
            return toDate.getTime() - fromDate.getTime();
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_0L_COZ + exception.toString());
        }
        return 0;
    }

    /**
     * get difference of seconds
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static double getDiffSeconds(Date fromDate, Date toDate) {
        // Divided as doubles, so 1500 ms gives 1.5 seconds.
        return getDiffMilliseconds(fromDate, toDate) / 1000d;
    }

    /**
     * get difference of minutes
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static double getDiffMinutes(Date fromDate, Date toDate) {
        return getDiffSeconds(fromDate, toDate) / 60;
    }

    /**
     * get difference of hours
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static double getDiffHours(Date fromDate, Date toDate) {
        return getDiffMinutes(fromDate, toDate) / 60;
    }

    /**
     * get difference of days
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static double getDiffDays(Date fromDate, Date toDate) {
        return getDiffHours(fromDate, toDate) / 24;
    }

    /**
     * get difference of months
     *
     * @param fromDate
     * @param toDate
     * @return
     */
    public static double getDiffMonths(Date fromDate, Date toDate) {
        // A month is taken as 30 days, so 45 days give 1.5 months.
        return getDiffDays(fromDate, toDate) / 30;
    }

    public static double getDiffYears(Date fromDate, Date toDate) {
        // A year is 12 such months, 360 days, so 365 days give about 1.014 years.
        return getDiffMonths(fromDate, toDate) / 12;
    }

    /**
     * get difference string formatted as yymmdd{hhmmsszzz} sign
     *
     * @param fromDate
     * @param toDate
     * @param format
     * @return
     */
    public static String getDiffString(Date fromDate, Date toDate, String format) {
        // Splits the difference into years of 360 days, months of 30 days, then days, hours,
        // minutes, seconds and milliseconds, each taken from what the larger unit left. Every unit
        // is removed whether or not format shows it, so format "H" for 50 hours shows only "2H". A
        // negative difference gives negative parts.
        long yy, MM, dd, HH, mm, ss, SS, diff = getDiffMilliseconds(fromDate, toDate);
        yy = diff / (12L * 30 * 24 * 60 * 60 * 1000);//years
        diff -= yy * (12L * 30 * 24 * 60 * 60 * 1000);
        MM = diff / (30L * 24 * 60 * 60 * 1000);//months
        diff -= MM * (30L * 24 * 60 * 60 * 1000);
        dd = diff / (24 * 60 * 60 * 1000);//days
        diff -= dd * (24 * 60 * 60 * 1000);
        HH = diff / (60 * 60 * 1000);//hours
        diff -= HH * (60 * 60 * 1000);
        mm = diff / (60 * 1000);//minutes
        diff -= mm * (60 * 1000);
        ss = diff / 1000;//seconds
        diff -= ss * 1000;
        SS = diff;
        // Each occurrence of y, M, d, H, m, s and S becomes its count followed by the same letter,
        // which stays as the unit mark; no inserted letter is one a later replace targets. With
        // format "dHms", 90061001 ms gives "1d1H1m1s". These letters inside any other word in
        // format are replaced too.
        return format.replace("y", yy + "y").replace("M", MM + "M").replace("d", dd + "d").replace("H", HH + "H").replace("m", mm + "m").replace("s", ss + "s").replace("S", SS + "S");
    }

    //formatTime
    /**
     * format date object time to sql time
     *
     * @param date
     * @param noSecond
     * @return time
     */
    public static Time getTime(Date date, boolean... noSecond) {
        try {
            boolean _noSecond = noSecond.length > 0 && noSecond[0];
            Calendar calendar = getCalendar(date);
            // The date part moves to the fixed day set by the year, month and day lines here, in
            // the default zone, so only the time of day remains; a null date throws in getCalendar
            // and gives null.
            _set(calendar, Calendar.YEAR, 1970);
            _setActualMinimum(calendar, Calendar.MONTH);
            _setActualMinimum(calendar, Calendar.DATE);
            if (_noSecond) {
                _setActualMinimum(calendar, Calendar.SECOND);
                _setActualMinimum(calendar, Calendar.MILLISECOND);
            }
            return new Time(calendar.getTimeInMillis());
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get time with given string pattern
     *
     * @param string
     * @param pattern
     * @return time
     */
    public static Time getTime(String string, String pattern) {
        try {
            // Parses with getDate and then strips the date; unreadable text gives null from
            // getDate, which getTime turns into null too.
            return getTime(getDate(string, pattern));
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get date time in GMT+0 format : think multiply by -1
     *
     * @param time from unknown timezone
     * @return time with converted timezone into GMT+0
     */
    public static Time getTimeGMT(Time time) {
        try {
            // Shifts by the zone offset through getDateGMT, then moves the result onto getTime's
            // fixed day.
            return getTime(getDateGMT(time));
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get 00:00:00.000
     *
     * @return
     */
    public static Time getZeroTime() {
        // Midnight of today moved onto getTime's fixed day; its milliseconds depend on the default
        // zone.
        return getTime(getMinTime(new Date()));
    }

    /**
     * copy time of cTime into cDate
     *
     * @param cDate
     * @param cTime
     * @return
     */
    public static Date copyTime(Date cDate, Time cTime) {
        Calendar c1 = getCalendar(cDate), c2 = getCalendar(cTime);
        // HOUR is the 12-hour field, so AM_PM is copied too and set last, combining with the hour
        // already set so the full time of day transfers. cDate's day is kept and both calendars
        // use the default zone.
        c1.set(Calendar.HOUR, c2.get(Calendar.HOUR));
        c1.set(Calendar.MINUTE, c2.get(Calendar.MINUTE));
        c1.set(Calendar.SECOND, c2.get(Calendar.SECOND));
        c1.set(Calendar.MILLISECOND, c2.get(Calendar.MILLISECOND));
        c1.set(Calendar.AM_PM, c2.get(Calendar.AM_PM));
        return c1.getTime();
    }

    /**
     * copy time from current time
     *
     * @param uDate
     * @return
     */
    public static Date fillTime(Date uDate) {
        // uDate keeps its day and takes the current time of day.
        return copyTime(uDate, getTime(new Date()));
    }

    //formatTimestamp
    /**
     * get timestamp from date
     *
     * @param date
     * @return timeatamp
     */
    public static Timestamp getTimestamp(Date date) {
        try {
            // Nanoseconds come only from the date's milliseconds; a null date gives null.
            return new Timestamp(date.getTime());
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    /**
     * get timestamp with given string pattern
     *
     * @param string
     * @param pattern
     * @return timestamp
     */
    public static Timestamp getTimestamp(String string, String pattern) {
        try {
            return getTimestamp(getDate(string, pattern));
        } catch (Exception exception) {
            CCMessage.logp(CCFinal.RETURN_NULL_COZ + exception.toString());
        }
        return null;
    }

    //---5.TERBILANG---
    public static HashMap<Object, String> DICT_TERBILANG;
    /**
     * The dictionaries mix key types: Integer keys hold single numbers and String keys of the form
     * "10^n" hold place words, so each lookup helper builds the matching kind of key. They are
     * public and mutable and are filled once by the static block.
     */
    public static HashMap<Object, String> DICT_SPELL_OUT;
    public static HashMap<Object, String> DICT_ROMAN;
    public static List<Integer> DICT_BILL;
    /**
     * Holds both directions in one map, each Latin code point mapping to its counterpart and each
     * counterpart back.
     */
    private static HashMap<Integer, Integer> DICT_CYRILLIC;

    private static void _initTerbilang() {
        DICT_TERBILANG = new HashMap<>();
        DICT_TERBILANG.put(0, "nol ");
        // 1 maps to a prefix with no trailing space so it joins the place word after it, as in
        // "seratus " for 100; the standalone one is the "10^0" entry.
        DICT_TERBILANG.put(1, "se");
        DICT_TERBILANG.put(2, "dua ");
        DICT_TERBILANG.put(3, "tiga ");
        DICT_TERBILANG.put(4, "empat ");
        DICT_TERBILANG.put(5, "lima ");
        DICT_TERBILANG.put(6, "enam ");
        DICT_TERBILANG.put(7, "tujuh ");
        DICT_TERBILANG.put(8, "delapan ");
        DICT_TERBILANG.put(9, "sembilan ");
        DICT_TERBILANG.put("10^0", "satu ");
        DICT_TERBILANG.put("10^1", "puluh ");
        DICT_TERBILANG.put("10^2", "ratus ");
        DICT_TERBILANG.put("10^3", "ribu ");
        DICT_TERBILANG.put("10^6", "juta ");
        DICT_TERBILANG.put("10^9", "milyar ");
        DICT_TERBILANG.put("10^12", "triliun ");
    }

    private static String _terbilangWord(int digit) {
        // A digit without an entry gives the marker "[?] " rather than null.
        return CCLogic.coalesce(DICT_TERBILANG.get(digit), "[?] ");
    }

    private static String _terbilangPower(int log10) {
        // Place words are keyed "10^" plus the exponent, so only exponents 0, 1, 2, 3, 6, 9 and 12
        // have entries.
        return CCLogic.coalesce(DICT_TERBILANG.get("10^" + log10), "[?] ");
    }

    private static int _log10(int digit) {
        // Digit count minus one for a non-negative int: 234 gives 2 and 34 gives 1.
        return CCFormat.getString(digit).length() - 1;
    }

    /**
     * Spells the whole part with a trailing space; zero gives an empty string, and 1234 gives
     * "satu ribu dua ratus tiga puluh empat ".
     */
    public static String terbilang(Double digit) {
        String spelling = "";
        // US grouping splits the value into three-digit groups, most significant first: 1234567
        // gives "1", "234", "567". The last group can carry a fraction such as "567.89", which
        // parseInt reads through the current LOCALE and cuts to 567.
        String[] aryDigit = NumberFormat.getNumberInstance(Locale.US).format(parseDouble(digit)).split(",");
        for (int i = 0; i < aryDigit.length; i++) {
            int temp = parseInt(aryDigit[i]);
            if (temp > 0) {
                // Hundreds: 234 adds the word for 2 and the "10^2" word, leaving 34; from 100 to
                // 199 the digit word is the joined prefix.
                if (temp > 99 && temp < 1000) {
                    spelling += _terbilangWord(temp / 100) + _terbilangPower(_log10(temp));
                    temp -= (temp / 100) * 100;
                }
                // Exactly 10, and 20 to 99, use the tens digit with the "10^1" word, so 34 leaves
                // 4; 11 to 19 skip this and take the teen form below.
                if (temp == 10 || temp > 19 && temp < 100) {
                    spelling += _terbilangWord(temp / 10) + _terbilangPower(_log10(temp));
                    temp -= (temp / 10) * 10;
                }
                // Teens: the units word followed by "belas ", so 11 gives "sebelas " and 15 gives
                // "lima belas ".
                if (temp > 10 && temp < 20) {
                    spelling += _terbilangWord(temp - 10) + "belas ";
                    temp -= temp;
                }
                if (temp > 1 && temp < 10) {
                    spelling += _terbilangWord(temp);
                    temp -= temp;
                }
                // A lone 1 takes the standalone word, so a group of 1 reads "satu " even before a
                // place word.
                if (temp == 1) {
                    spelling += _terbilangPower(0);
                    temp -= temp;
                }
                // Place word by group position: the last group gets none, the one before it
                // "10^3", then "10^6" and on to "10^12", with "[?] " beyond. A group of 000 is
                // skipped whole, so 1000000 gives "satu juta ".
                int log10 = (aryDigit.length - i - 1) * 3;
                spelling += (log10 > 0 ? _terbilangPower(log10) : "");
            }
        }
        return spelling;
    }

    private static void _initSpellOut() {
        DICT_SPELL_OUT = new HashMap<>();
        DICT_SPELL_OUT.put(0, "zero ");
        DICT_SPELL_OUT.put(1, "one ");
        DICT_SPELL_OUT.put(2, "two ");
        DICT_SPELL_OUT.put(3, "three ");
        DICT_SPELL_OUT.put(4, "four ");
        DICT_SPELL_OUT.put(5, "five ");
        DICT_SPELL_OUT.put(6, "six ");
        DICT_SPELL_OUT.put(7, "seven ");
        DICT_SPELL_OUT.put(8, "eight ");
        DICT_SPELL_OUT.put(9, "nine ");
        DICT_SPELL_OUT.put(10, "ten ");
        DICT_SPELL_OUT.put(11, "eleven ");
        DICT_SPELL_OUT.put(12, "twelve ");
        DICT_SPELL_OUT.put(13, "thirteen ");
        DICT_SPELL_OUT.put(14, "fourteen ");
        DICT_SPELL_OUT.put(15, "fifteen ");
        DICT_SPELL_OUT.put(16, "sixteen ");
        DICT_SPELL_OUT.put(17, "seventeen ");
        DICT_SPELL_OUT.put(18, "eighteen ");
        DICT_SPELL_OUT.put(19, "nineteen ");
        DICT_SPELL_OUT.put(20, "twenty ");
        DICT_SPELL_OUT.put(30, "thirty ");
        DICT_SPELL_OUT.put(40, "forty ");
        DICT_SPELL_OUT.put(50, "fifty ");
        DICT_SPELL_OUT.put(60, "sixty ");
        DICT_SPELL_OUT.put(70, "seventy ");
        DICT_SPELL_OUT.put(80, "eighty ");
        DICT_SPELL_OUT.put(90, "ninety ");
        DICT_SPELL_OUT.put("10^2", "hundred ");
        DICT_SPELL_OUT.put("10^3", "thousand ");
        DICT_SPELL_OUT.put("10^6", "million ");
        DICT_SPELL_OUT.put("10^9", "billion ");
        DICT_SPELL_OUT.put("10^12", "trillion ");
    }

    private static String _spellOutWord(int digit) {
        return CCLogic.coalesce(DICT_SPELL_OUT.get(digit), "[?] ");
    }

    private static String _spellOutPower(int log10) {
        return CCLogic.coalesce(DICT_SPELL_OUT.get("10^" + log10), "[?] ");
    }

    /**
     * English counterpart of terbilang with no "and": 1234 gives "one thousand two hundred thirty
     * four ", 115 gives "one hundred fifteen ", and 0 gives an empty string.
     */
    public static String spellOut(Double digit) {
        String spelling = "";
        String[] aryDigit = NumberFormat.getNumberInstance(Locale.US).format(parseDouble(digit)).split(",");
        for (int i = 0; i < aryDigit.length; i++) {
            int temp = parseInt(aryDigit[i]);
            if (temp > 0) {
                if (temp > 99 && temp < 1000) {
                    spelling += _spellOutWord(temp / 100) + _spellOutPower(_log10(temp));
                    temp -= (temp / 100) * 100;
                }
                if (temp > 19 && temp < 100) {
                    // The tens are looked up as a round number, 30 for 34, leaving the units; 10
                    // to 19 go on whole because the map holds them as single words.
                    spelling += _spellOutWord((temp / 10) * 10);
                    temp -= (temp / 10) * 10;
                }
                if (temp > 0 && temp < 20) {
                    spelling += _spellOutWord(temp);
                    temp -= temp;
                }
                // Same group-position place words as terbilang, with "[?] " past trillions.
                int log10 = (aryDigit.length - i - 1) * 3;
                spelling += (log10 > 0 ? _spellOutPower(log10) : "");
            }
        }
        return spelling;
    }

    /**
     * Roman numeral dictionary, limited to 1-3999 (no bar notation)
     */
    private static void _initRoman() {
        // Keys are "digit^power", holding the one-symbol and five-symbol for each place.
        DICT_ROMAN = new HashMap<>();
        DICT_ROMAN.put("1^0", "I");
        DICT_ROMAN.put("5^0", "V");
        DICT_ROMAN.put("1^1", "X");
        DICT_ROMAN.put("5^1", "L");
        DICT_ROMAN.put("1^2", "C");
        DICT_ROMAN.put("5^2", "D");
        DICT_ROMAN.put("1^3", "M");
    }

    private static String _roman(int num, int pow) {
        // A missing key, such as a five-symbol at the thousands place, gives "[?]".
        return CCLogic.coalesce(DICT_ROMAN.get(num + "^" + pow), "[?]");
    }

    /**
     * <pre>
     * Roman Numeral:
     *  I           1
     *  V           5
     *  X           10
     *  L           50
     *  C           100
     *  D           500
     *  M           1000
     * 
     *  1           I
     *  2           II
     *  3           III
     *  4           IV
     *  5           V
     *  6           VI
     *  7           VII
     *  8           VIII
     *  9           IX
        
     *  10          X
     *  ...
     *  20          XX
     *  ...
     *  30          XXX
     *  ...
     *  40          XL
     *  50          L
     * 
     *  100         C
     *  200         CC
     *  300         CCC
     *  400         CD
     *  500         D
     * 
     *  1000        M
     *  2000        MM
     * </pre>
     *
     * @param digit
     * @return
     */
    public static String roman(Integer digit) {
        String roman = "";
        // Null gives an empty string, and so does 0, since a zero digit adds nothing.
        String sDigit = getStringOrBlank(digit);
        for (int i = 0; i < sDigit.length(); i++) {
            // Works digit by digit from the left, pow being the place: 1994 gives M, CM, XC and
            // IV, so "MCMXCIV". A 4 or more in the thousands needs "5^3" or "1^4", which are
            // absent, so 4000 gives "M[?]".
            int num = parseInt(sDigit.substring(i, i + 1));
            int pow = sDigit.length() - i - 1;
            while (num > 0) {
                // 9 is the only case that uses the next place's symbol; 5 to 8 emit the
                // five-symbol then loop for the ones, and 4 emits the one-symbol before the
                // five-symbol.
                if (num == 9) {
                    roman += _roman(1, pow) + _roman(1, pow + 1);
                    num -= 9;
                } else if (num >= 5) {
                    roman += _roman(5, pow);
                    num -= 5;
                } else if (num == 4) {
                    roman += _roman(1, pow) + _roman(5, pow);
                    num -= 4;
                } else {
                    roman += _roman(1, pow);
                    num--;
                }
            }
        }
        return roman;
    }

    private static void _initBill() {
        DICT_BILL = new ArrayList<>();
        // Denominations largest first; bill relies on this order for its greedy split.
        DICT_BILL.add(100000);
        DICT_BILL.add(50000);
        DICT_BILL.add(20000);
        DICT_BILL.add(10000);
        DICT_BILL.add(5000);
        DICT_BILL.add(2000);
        DICT_BILL.add(1000);
        DICT_BILL.add(500);
        DICT_BILL.add(200);
        DICT_BILL.add(100);
    }

    public static HashMap<Integer, Integer> bill(double money) {
        HashMap<Integer, Integer> bill_count = new HashMap<>();
        for (Integer bill : DICT_BILL) {
            if (money >= bill) {
                // Greedy count: 175300 gives 100000×1, 50000×1, 20000×1, 5000×1, 200×1 and 100×1.
                // Only used denominations appear in the unordered map, and anything left below 100
                // is dropped.
                int count = CCFormat.parseInt(money / bill);
                bill_count.put(bill, count);
                money -= bill * count;
            }
        }
        return bill_count;
    }

    //---6.CYRILLIC---
    private static void _initCyrillic() {
        // Built from two 26-entry arrays in alphabet order, both directions in one map. A code
        // listed twice keeps its later letter as the reverse entry, so 1042, listed for V and W,
        // reads back as W; X and x map to themselves.
        DICT_CYRILLIC = new HashMap<>();
        // A,   B,   C,   D,   E,    F,    G,    H,    I,    Ј,    K,    L,    M
        // 1040 1041 1063 1044 1069 1060 1043 1061 1048 1032 1050 1051 1052
        // N,   O,   P,   Q,   R,    S,    T,    U,    V,    W,    X,    Y,    Z
        // 1053 1054 1055 1036 1056 1057 1058 1059 1042 1042 88    1070 1047
        Integer[] cyrillicCapitals = {1040, 1041, 1063, 1044, 1069, 1060, 1043, 1061, 1048, 1032, 1050, 1051, 1052, 1053, 1054, 1055, 1036, 1056, 1057, 1058, 1059, 1042, 1042, (int) 'X', 1070, 1047};
        Integer iAlphabet = (int) 'A';
        for (Integer iCyrillic : cyrillicCapitals) {
            DICT_CYRILLIC.put(iAlphabet, iCyrillic);
            // The reverse entry is written after the forward one, so a later duplicate overwrites
            // an earlier reverse mapping.
            DICT_CYRILLIC.put(iCyrillic, iAlphabet);
            iAlphabet++;
        }
        // a,   b,   c,   d,   e,    f,    g,    h,    i,    ј,    k,    l,    m
        // 1072 1073 1095 1076 1101 1092 1075 1093 1080 1112 1082 1083 1084
        // n,   o,   p,   q,   r,    s,    t,    u,    v,    w,    x,    y,    z
        // 1085 1086 1087 1116 1088 1089 1090 1091 1074 1074 120   1102 1079
        Integer[] cyrillicSmalls = {1072, 1073, 1095, 1076, 1101, 1092, 1075, 1093, 1080, 1112, 1082, 1083, 1084, 1085, 1086, 1087, 1116, 1088, 1089, 1090, 1091, 1074, 1074, (int) 'x', 1102, 1079};
        iAlphabet = (int) 'a';
        for (Integer iCyrillic : cyrillicSmalls) {
            DICT_CYRILLIC.put(iAlphabet, iCyrillic);
            DICT_CYRILLIC.put(iCyrillic, iAlphabet);
            iAlphabet++;
        }
    }

    public static String cyrillic(String alphabet) {
        String sCyrillic = "";
        char[] cAlphabets = alphabet.toCharArray();
        for (char cAlphabet : cAlphabets) {
            int iAlphabet = cAlphabet;
            // Characters with no entry pass through unchanged, and because the map works both ways
            // the same method converts in either direction; a null alphabet throws.
            char cCyrillic = (CCLogic.isNull(DICT_CYRILLIC.get(iAlphabet)) ? cAlphabet : (char) DICT_CYRILLIC.get(iAlphabet).intValue());
            sCyrillic += String.valueOf(cCyrillic);
        }
        return sCyrillic;
    }

    //---7.RANDOM NUMBER---
    private static String _getRandom(int numBits) {
        // A uniform value from 0 to 2^numBits - 1, written in base 36 with digits and lowercase
        // letters and no leading zeros.
        return new BigInteger(numBits, new SecureRandom()).toString(36);
    }

    public static String getRandom8() {
        // 41 bits stay below 36^8 (2^41 is about 2.2×10^12, 36^8 about 2.8×10^12), so the text
        // never exceeds 8 characters, and minLength pads shorter values with leading zeros to
        // exactly 8.
        return minLength(_getRandom(41), "0", 8);
    }

    public static String random(int min, int max, int scale) {
        // Math.random gives [0, 1), so the raw value lies in [min, max); new BigDecimal(double)
        // keeps the double's exact binary value before half-even rounding to scale, which can
        // round up to max itself: (1, 10, 2) can give "10.00".
        return new BigDecimal((Math.random() * (max - min)) + min).setScale(scale, RoundingMode.HALF_EVEN).toString();
    }

    //---8.DECIMAL FORMAT---
    public static String getFormatDecimal() {
        String formatDecimal = "#0";
        // With 0 digits no decimal point is added; with 2 the pattern is "#0.00", and its zeros
        // make a DecimalFormat always show those digits.
        if (CCConfig.FMT_FRACTION_DIGITS_FORMAT_DECIMAL > 0) {
            formatDecimal += "." + minLength("", "0", CCConfig.FMT_FRACTION_DIGITS_FORMAT_DECIMAL);
        }
        return formatDecimal;
    }

    //---9.NUMBER FORMAT---
    public static String getFormatNumber() {
        // "#,##0" groups by three; with 2 fraction digits the pattern becomes "#,##0.00".
        String formatNumber = "#,##0";
        if (CCConfig.FMT_FRACTION_DIGITS > 0) {
            formatNumber += "." + minLength("", "0", CCConfig.FMT_FRACTION_DIGITS);
        }
        return formatNumber;
    }

    public static String getFormatNumeric() {
        // Whole numbers without grouping, the pattern form of formatNumeric.
        return "#0";
    }

    //---10.COLOR FORMAT---
    /**
     * color to hex (#000000)
     *
     * @param color
     * @return
     */
    public static String getColorHex(Color color) {
        // Two lowercase hex digits per channel with alpha dropped: Color(255, 128, 0) gives
        // "#ff8000".
        return String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
    }

    /**
     * hex to color
     *
     * @param hex
     * @return
     */
    public static Color getColor(String hex) {
        // Color.decode reads the text with Integer.decode, so "#ff8000", "0xff8000" and plain
        // decimal all work; the result is opaque, and bad text throws NumberFormatException to the
        // caller.
        return Color.decode(hex);
    }

    //---11.ETC---
    public static String mailto(String to, String cc, String bcc, String subject, String body) {
        // Each "[]" is a slot that replaceFirst fills below.
        String mailto = "mailto:[]?cc=[]&bcc=[]&subject=[]&body=[]";
        to = getStringOrBlank(to).replace(" ", "%20");
        cc = getStringOrBlank(cc).replace(" ", "%20");
        bcc = getStringOrBlank(bcc).replace(" ", "%20");
        // URLEncoder turns spaces into "+" and a real plus into "%2B", so swapping "+" for "%20"
        // afterwards changes only the spaces: "a+b c" becomes "a%2Bb%20c".
        subject = URLEncoder.encode(getStringOrBlank(subject), StandardCharsets.UTF_8).replace("+", "%20");
        body = URLEncoder.encode(getStringOrBlank(body), StandardCharsets.UTF_8).replace("+", "%20");
        // Fields fill the "[]" slots in this order, and null fields become empty. In the addresses
        // only spaces are turned into %20; subject and body are percent-encoded whole.
        return CCFormat.replaceFirst(mailto, to, cc, bcc, subject, body);
    }
}
