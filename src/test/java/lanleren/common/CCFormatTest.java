/*
 * Pins down the formatting and parsing helpers of CCFormat: text casing and padding, numbered
 * sequences, number and currency output, dates, spelled-out numbers and small conversions. Several
 * results depend on static settings in CCConfig and on the locale held by CCFormat. The tests that
 * change these put the defaults back in a finally block. The others assume the US locale and the
 * default settings, under which fraction digits always show.
 */
package lanleren.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CCFormatTest {

    /**
     * Builds a local-time Date from a one-based month by passing month - 1, because
     * GregorianCalendar counts months from zero; milliseconds are set separately since the
     * constructor takes none.
     */
    private static Date date(int year, int month, int day, int hour, int minute, int second, int milli) {
        Calendar calendar = new GregorianCalendar(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, milli);
        return calendar.getTime();
    }

    @Test
    void formatsTextAndSequences() {
        assertEquals("First Name", CCFormat.toTitleCase(CCFormat.toHumanizeCase("first_name")));
        assertEquals("first_Name", CCFormat.toUnderscoresCase("firstName"));
        // Each argument becomes a line, and a newline inside an argument also becomes a line
        // break.
        assertEquals("<html>a<br/>b<br/>c</html>", CCFormat.wordWrap("a", "b\nc"));
        // The text is cut to three characters and the marker is added after it.
        assertEquals("abc..", CCFormat.maxLength("abcdef", 3, ".."));
        // A negative length pads on the right, here up to five characters.
        assertEquals("abc00", CCFormat.fixedLength("abc", "0", -5));
        assertEquals("0007", CCFormat.sequence(7, 4));
        // With one argument the counter wraps inside its width, 999 to 000; passing false lets it
        // grow to four digits.
        assertEquals("INV000", CCFormat.nextSequence("INV999"));
        assertEquals("INV1000", CCFormat.nextSequence("INV999", false));
        assertEquals("A004", CCFormat.prevSequence("A005"));
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // [yyyy] becomes the current year and [4] the Roman numeral IV.
        assertEquals("SO/" + year + "/IV/", CCFormat.sequence("SO/[yyyy]/[4]/"));
        // Only the first [] is replaced, and $1 goes in as literal text rather than as a group
        // reference.
        assertEquals("a-$1-[]", CCFormat.replaceFirst("a-[]-[]", "$1"));
    }

    @Test
    void formatsAndConvertsNumbersUnderTheSettings() {
        assertEquals("1,234.50", CCFormat.formatNumber(1234.5));
        assertEquals("$32.00", CCFormat.formatCurrency(32));
        // 0.256 with one fraction digit gives 25.6%.
        assertEquals("25.6%", CCFormat.formatPercent(0.256, 1));
        assertEquals("1234.50", CCFormat.formatDecimal(1234.5));
        // The numeric form has no fraction digits, so 1234.56 rounds up to 1235.
        assertEquals("1235", CCFormat.formatNumeric(1234.56));
        assertEquals(1234.5, CCFormat.unformatNumber("1,234.5"));
        // Text with a fraction is cut toward zero, and unreadable text gives zero while nulls are
        // not allowed.
        assertEquals(Integer.valueOf(2), CCFormat.getInteger("2.9"));
        assertEquals(Integer.valueOf(0), CCFormat.getInteger("abc"));
        // By default NaN prints as zero.
        assertEquals("0", CCFormat.formatNumber(Double.NaN));
        // These switches are global, so they are reset in the finally block or every later test
        // would see them.
        CCConfig.FMT_NULL_IS_ALLOWED = true;
        CCConfig.FMT_INF_OR_NAN_IS_ALLOWED = true;
        CCConfig.FMT_FRACTION_DIGITS_ALWAYS_SHOW = false;
        try {
            assertNull(CCFormat.getInteger("abc"));
            assertEquals("NaN", CCFormat.formatNumber(Double.NaN));
            // With fraction digits not forced, 1.5 keeps one digit instead of printing 1.50.
            assertEquals("1.5", CCFormat.formatNumber(1.5));
        } finally {
            CCConfig.FMT_NULL_IS_ALLOWED = false;
            CCConfig.FMT_INF_OR_NAN_IS_ALLOWED = false;
            CCConfig.FMT_FRACTION_DIGITS_ALWAYS_SHOW = true;
        }
    }

    @Test
    void handlesDatesAndTimes() {
        Date friday = date(2026, 3, 13, 15, 30, 45, 678);
        assertEquals("13/03/2026", CCFormat.getString(friday));
        // Compared in whole seconds, since the parsed text carries no milliseconds.
        assertEquals(friday.getTime() / 1000, CCFormat.getDate("13/03/2026 15:30:45", CCFinal.FORMAT_DATE_TIME).getTime() / 1000);
        // The minimum is the first millisecond of the month, and the maximum below is its last
        // millisecond.
        assertEquals(date(2026, 3, 1, 0, 0, 0, 0), CCFormat.getMinDateTime(friday));
        assertEquals(date(2026, 3, 31, 23, 59, 59, 999), CCFormat.getMaxDateTime(friday));
        // This result is the last millisecond of the year's last month.
        assertEquals(date(2026, 12, 31, 23, 59, 59, 999), CCFormat.getMaxMonthDateTime(friday));
        // The start is a Friday, so one working day ahead skips the weekend and lands on Monday,
        // keeping the time of day.
        assertEquals(date(2026, 3, 16, 15, 30, 45, 678), CCFormat.getNextWorkingDate(friday, 1));
        assertEquals(date(2026, 2, 13, 15, 30, 45, 678), CCFormat.getPrevMonth(friday));
        // Setting day 31 in a non-leap February clamps it to the 28th.
        assertEquals(date(2026, 2, 28, 15, 30, 45, 678), CCFormat.getAlteredDate(CCFormat.getPrevMonth(friday), 31));
        // 90,061,001 ms is 86,400,000 + 3,600,000 + 60,000 + 1,000 + 1, so each unit named in the
        // pattern dHmsS shows 1.
        assertEquals("1d1H1m1s1S", CCFormat.getDiffString(friday, new Date(friday.getTime() + 90061001L), "dHmsS"));
        assertEquals("15:30:45", CCFormat.getString(CCFormat.getTime(friday)));
        assertEquals(friday.getTime(), CCFormat.getTimestamp(friday).getTime());
        // Day numbers follow Calendar, where 1 is Sunday.
        assertEquals("Sunday", CCFormat.getDayName(1));
    }

    @Test
    void alteringTheMonthOrYearKeepsTheDayInsideTheNewMonth() {
        // One month after a 31st clamps to the last day of February and keeps the time.
        assertEquals(date(2026, 2, 28, 15, 30, 45, 678), CCFormat.getAlteredMonth(date(2026, 1, 31, 15, 30, 45, 678), 1));
        // A leap day moved to a non-leap year becomes the 28th.
        assertEquals(date(2023, 2, 28, 8, 0, 0, 0), CCFormat.getAlteredYear(date(2024, 2, 29, 8, 0, 0, 0), 2023));
    }

    @Test
    void spellsNumbersAndSymbols() {
        // The spelled-out forms end with a trailing space.
        assertEquals("dua ratus lima belas ", CCFormat.terbilang(215.0));
        assertEquals("one thousand two hundred fifteen ", CCFormat.spellOut(1215.0));
        // 1994 is M, CM, XC and IV.
        assertEquals("MCMXCIV", CCFormat.roman(1994));
        // The map counts notes per denomination, with each of these five taken once.
        assertEquals(Map.of(100000, 1, 50000, 1, 20000, 1, 5000, 1, 200, 1), CCFormat.bill(175250));
        // Applying the conversion twice gives back the Latin text.
        assertEquals("ABC", CCFormat.cyrillic(CCFormat.cyrillic("ABC")));
        assertEquals(8, CCFormat.getRandom8().length());
        assertEquals("#ff8000", CCFormat.getColorHex(new Color(255, 128, 0)));
        assertEquals(new Color(255, 128, 0), CCFormat.getColor("#ff8000"));
        // Null cc, bcc and body still appear as empty parameters, and the space in the subject is
        // percent-encoded.
        assertEquals("mailto:a@b.c?cc=&bcc=&subject=Hi%20there&body=", CCFormat.mailto("a@b.c", null, null, "Hi there", null));
    }

    @Test
    void mendedSlips() {
        assertEquals("fifty eight ", CCFormat.spellOut(58.0));
        Date from = new Date(0);
        // The differences are fractional: 1,500 ms is 1.5 seconds and 90,500 ms is 90.5/60
        // minutes.
        assertEquals(1.5, CCFormat.getDiffSeconds(from, new Date(1500)));
        assertEquals(90.5 / 60, CCFormat.getDiffMinutes(from, new Date(90500)), 1e-9);
        // Many draws check that both bounds, 1 and 3, are inclusive and that nothing falls outside
        // them.
        for (int i = 0; i < 2000; i++) {
            int random = Integer.parseInt(CCFormat.random(1, 3, 0));
            assertTrue(random >= 1 && random <= 3, "random " + random);
        }
        assertEquals(new BigDecimal("1234"), CCFormat.getBigDecimal("1,234"));
        assertEquals(new BigDecimal("1234.56"), CCFormat.getBigDecimal("1,234.56"));
        Time noSecond = CCFormat.getTime(date(2026, 3, 13, 15, 30, 45, 678), true);
        // With the flag set, seconds and milliseconds are dropped, leaving a whole minute.
        assertEquals(0, noSecond.getTime() % 60000);
    }

    @Test
    void readsANumberByItsOwnValueWhateverTheLocale() {
        // Under the Indonesian locale the dot groups digits and the comma marks decimals.
        CCFormat.setLocale(new Locale("in", "ID"));
        try {
            // A number passed as a number keeps its own value and is not reformatted through the
            // locale.
            assertEquals(2.5, CCFormat.getDouble(2.5));
            assertEquals(2.5, CCFormat.parseDouble(2.5));
            assertEquals(1234.5, CCFormat.getDouble("1.234,5"));
        } finally {
            CCFormat.setLocale(Locale.US);
        }
        // stripTrailingZeros turns 1000 into 1E+3, which must still read as 1000.
        assertEquals(1000.0, CCFormat.getDouble(new BigDecimal("1000").stripTrailingZeros()));
        assertEquals(0.0, CCFormat.getDouble(Double.NaN));
    }

    @Test
    void stepsAutoNumbersLongerThanAnInt() {
        // The counter 20261217001 is beyond the int range, so stepping must work on a longer type.
        assertEquals("INV20261217002", CCFormat.nextSequence("INV20261217001"));
        assertEquals("INV20261217001", CCFormat.prevSequence("INV20261217002"));
        // The counter does not step below zero.
        assertEquals("A000", CCFormat.prevSequence("A000"));
    }

    @Test
    void readsCommaDecimalBigDecimalsAndGivesZeroForAnyUnreadableValue() {
        // Even under the US locale, the comma-decimal form reads the same as 1,234.56 does in the
        // earlier test.
        assertEquals(new BigDecimal("1234.56"), CCFormat.getBigDecimal("1.234,56"));
        assertEquals(BigDecimal.ZERO, CCFormat.getBigDecimal(null));
        assertEquals(BigDecimal.ZERO, CCFormat.getBigDecimal(Boolean.TRUE));
    }
}
