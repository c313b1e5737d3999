/*
 * Formats and parses date-time text with a composite printer-parser plus a locale, decimal style,
 * resolver style and chronology. The static initializer assembles ISO date, time, date-time,
 * ordinal, week, instant and basic layouts and an RFC 1123 layout from builder steps, reusing
 * earlier formatters as parts of later ones. It publishes ISO_INSTANT, ISO_LOCAL_DATE and
 * RFC_1123_DATE_TIME. format runs the printer-parser over a print context into a string. parse
 * runs it over the whole text, resolves the parsed fields under the resolver style, then answers a
 * TemporalQuery.
 */
package j$.time.format;

import j$.time.DateTimeException;
import j$.time.ZoneId;
import j$.time.chrono.Chronology;
import j$.time.chrono.IsoChronology;
import j$.time.temporal.ChronoField;
import j$.time.temporal.IsoFields;
import j$.time.temporal.TemporalAccessor;
import j$.time.temporal.TemporalQuery;

import java.io.IOException;
import java.text.ParsePosition;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class DateTimeFormatter {
    public static final DateTimeFormatter ISO_INSTANT;
    public static final DateTimeFormatter ISO_LOCAL_DATE;
    public static final DateTimeFormatter RFC_1123_DATE_TIME;
    private final Chronology chronology;
    /**
     * Holds every step of the pattern; format, parse, toString and toPrinterParser all delegate to
     * it.
     */
    private final DateTimeFormatterBuilder.CompositePrinterParser printerParser;
    private final Locale locale;
    private final DecimalStyle decimalStyle;
    private final ResolverStyle resolverStyle;
    /**
     * Passed to toResolved in parseTemporal; it is null for every instance.
     */
    private final Set fields;
    private final ZoneId zone;

    // Builds the predefined formatters; only some of them are kept in fields.
    static {
        // The year takes 4 to 10 digits. Under EXCEEDS_PAD a year wider than 4 digits, e.g. 12345,
        // prints with a leading plus sign, while 2 prints as 0002.
        DateTimeFormatterBuilder dateBuilder = new DateTimeFormatterBuilder()
                .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD);
        dateBuilder.appendLiteral('-');
        dateBuilder.appendValue(ChronoField.MONTH_OF_YEAR, 2);
        dateBuilder.appendLiteral('-');
        dateBuilder.appendValue(ChronoField.DAY_OF_MONTH, 2);
        // STRICT resolution rejects out-of-range values such as month 13 instead of adjusting
        // them.
        DateTimeFormatter format = dateBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);
        ISO_LOCAL_DATE = format;

        DateTimeFormatterBuilder offsetDateBuilder = new DateTimeFormatterBuilder();
        offsetDateBuilder.p();
        offsetDateBuilder.append(format);
        offsetDateBuilder.h();
        offsetDateBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder optionalOffsetDateBuilder = new DateTimeFormatterBuilder();
        optionalOffsetDateBuilder.p();
        optionalOffsetDateBuilder.append(format);
        optionalOffsetDateBuilder.o();
        optionalOffsetDateBuilder.h();
        optionalOffsetDateBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder timeBuilder = new DateTimeFormatterBuilder();
        timeBuilder.appendValue(ChronoField.HOUR_OF_DAY, 2);
        timeBuilder.appendLiteral(':');
        timeBuilder.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
        timeBuilder.o();
        timeBuilder.appendLiteral(':');
        timeBuilder.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
        timeBuilder.o();
        // With widths 0 to 9 and a decimal point, zero nanoseconds print nothing, and 500000000
        // prints as .5 because trailing zeros are dropped.
        timeBuilder.appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true);
        // Built with a null chronology, so this time layout carries no calendar of its own when it
        // is embedded in the date-time layouts below.
        DateTimeFormatter formatLocal = timeBuilder.toFormatter(ResolverStyle.STRICT, null);

        DateTimeFormatterBuilder offsetTimeBuilder = new DateTimeFormatterBuilder();
        offsetTimeBuilder.p();
        offsetTimeBuilder.append(formatLocal);
        offsetTimeBuilder.h();
        offsetTimeBuilder.toFormatter(ResolverStyle.STRICT, null);

        DateTimeFormatterBuilder optionalOffsetTimeBuilder = new DateTimeFormatterBuilder();
        optionalOffsetTimeBuilder.p();
        optionalOffsetTimeBuilder.append(formatLocal);
        optionalOffsetTimeBuilder.o();
        optionalOffsetTimeBuilder.h();
        optionalOffsetTimeBuilder.toFormatter(ResolverStyle.STRICT, null);

        DateTimeFormatterBuilder dateTimeBuilder = new DateTimeFormatterBuilder();
        dateTimeBuilder.p();
        dateTimeBuilder.append(format);
        dateTimeBuilder.appendLiteral('T');
        dateTimeBuilder.append(formatLocal);
        DateTimeFormatter formatDateTime = dateTimeBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder offsetDateTimeBuilder = new DateTimeFormatterBuilder();
        offsetDateTimeBuilder.p();
        offsetDateTimeBuilder.append(formatDateTime);
        offsetDateTimeBuilder.h();
        // Reused as the first part of the zoned layout next, which appends a section between the
        // literals [ and ].
        DateTimeFormatter formatOffsetId = offsetDateTimeBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder zonedDateTimeBuilder = new DateTimeFormatterBuilder();
        zonedDateTimeBuilder.append(formatOffsetId);
        zonedDateTimeBuilder.o();
        zonedDateTimeBuilder.appendLiteral('[');
        zonedDateTimeBuilder.q();
        zonedDateTimeBuilder.m();
        zonedDateTimeBuilder.appendLiteral(']');
        zonedDateTimeBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder dateTimeZoneBuilder = new DateTimeFormatterBuilder();
        dateTimeZoneBuilder.append(formatDateTime);
        dateTimeZoneBuilder.o();
        dateTimeZoneBuilder.h();
        dateTimeZoneBuilder.o();
        dateTimeZoneBuilder.appendLiteral('[');
        dateTimeZoneBuilder.q();
        dateTimeZoneBuilder.m();
        dateTimeZoneBuilder.appendLiteral(']');
        dateTimeZoneBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder ordinalDateBuilder = new DateTimeFormatterBuilder();
        ordinalDateBuilder.p();
        ordinalDateBuilder = ordinalDateBuilder.appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD);
        ordinalDateBuilder.appendLiteral('-');
        ordinalDateBuilder.appendValue(ChronoField.DAY_OF_YEAR, 3);
        ordinalDateBuilder.o();
        ordinalDateBuilder.h();
        ordinalDateBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder weekDateBuilder = new DateTimeFormatterBuilder();
        weekDateBuilder.p();
        // Places the literal -W between two IsoFields values, then the day of week as a single
        // digit from 1 to 7.
        weekDateBuilder = weekDateBuilder.appendValue(IsoFields.c, 4, 10, SignStyle.EXCEEDS_PAD);
        weekDateBuilder.appendLiteral("-W");
        weekDateBuilder.appendValue(IsoFields.b, 2);
        weekDateBuilder.appendLiteral('-');
        weekDateBuilder.appendValue(ChronoField.DAY_OF_WEEK, 1);
        weekDateBuilder.o();
        weekDateBuilder.h();
        weekDateBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        DateTimeFormatterBuilder builderInstant = new DateTimeFormatterBuilder();
        builderInstant.p();
        builderInstant.c();
        // ISO_INSTANT is built with no chronology, unlike the date layouts, which use
        // IsoChronology.a.
        ISO_INSTANT = builderInstant.toFormatter(ResolverStyle.STRICT, null);

        DateTimeFormatterBuilder basicDateBuilder = new DateTimeFormatterBuilder();
        basicDateBuilder.p();
        // Year (exactly 4 digits), month and day are packed with no separators. A zero offset
        // prints as Z and others as +HHMMss, e.g. +0530.
        basicDateBuilder.appendValue(ChronoField.YEAR, 4);
        basicDateBuilder.appendValue(ChronoField.MONTH_OF_YEAR, 2);
        basicDateBuilder.appendValue(ChronoField.DAY_OF_MONTH, 2);
        basicDateBuilder.o();
        basicDateBuilder.appendOffset("+HHMMss", "Z");
        basicDateBuilder.toFormatter(ResolverStyle.STRICT, IsoChronology.a);

        // Fixed English names keyed by ISO number, 1 for Monday through 7 for Sunday, so this text
        // does not follow the locale.
        HashMap dayNames = new HashMap();
        Long key1 = 1L;
        dayNames.put(key1, "Mon");
        Long key2 = 2L;
        dayNames.put(key2, "Tue");
        Long key3 = 3L;
        dayNames.put(key3, "Wed");
        Long key4 = 4L;
        dayNames.put(key4, "Thu");
        Long key5 = 5L;
        dayNames.put(key5, "Fri");
        Long key6 = 6L;
        dayNames.put(key6, "Sat");
        Long key7 = 7L;
        dayNames.put(key7, "Sun");
        // Month keys reuse the boxed Long values 1 to 7 from the day map and then add 8 to 12;
        // lookup works by value either way.
        HashMap monthNames = new HashMap();
        monthNames.put(key1, "Jan");
        monthNames.put(key2, "Feb");
        monthNames.put(key3, "Mar");
        monthNames.put(key4, "Apr");
        monthNames.put(key5, "May");
        monthNames.put(key6, "Jun");
        monthNames.put(key7, "Jul");
        monthNames.put(8L, "Aug");
        monthNames.put(9L, "Sep");
        monthNames.put(10L, "Oct");
        monthNames.put(11L, "Nov");
        monthNames.put(12L, "Dec");
        DateTimeFormatterBuilder rfcBuilder = new DateTimeFormatterBuilder();
        rfcBuilder.p();
        rfcBuilder.r();
        rfcBuilder.o();
        ChronoField chronoField = ChronoField.DAY_OF_WEEK;
        rfcBuilder.appendText(chronoField, dayNames);
        rfcBuilder.appendLiteral(", ");
        rfcBuilder.n();
        // Day of month takes 1 or 2 digits with no padding, so day 5 prints as 5, not 05, and
        // NOT_NEGATIVE permits no sign.
        rfcBuilder = rfcBuilder.appendValue(ChronoField.DAY_OF_MONTH, 1, 2, SignStyle.NOT_NEGATIVE);
        rfcBuilder.appendLiteral(' ');
        rfcBuilder.appendText(ChronoField.MONTH_OF_YEAR, monthNames);
        rfcBuilder.appendLiteral(' ');
        rfcBuilder.appendValue(ChronoField.YEAR, 4);
        rfcBuilder.appendLiteral(' ');
        ChronoField chronoFieldHour = ChronoField.HOUR_OF_DAY;
        rfcBuilder.appendValue(chronoFieldHour, 2);
        rfcBuilder.appendLiteral(':');
        ChronoField chronoFieldMin = ChronoField.MINUTE_OF_HOUR;
        rfcBuilder.appendValue(chronoFieldMin, 2);
        rfcBuilder.o();
        rfcBuilder.appendLiteral(':');
        rfcBuilder.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
        rfcBuilder.n();
        rfcBuilder.appendLiteral(' ');
        // The offset prints as +HHMM, e.g. +0530, and a zero offset prints as GMT instead.
        rfcBuilder.appendOffset("+HHMM", "GMT");
        // SMART rather than STRICT, so on parse a day 31 in a 30-day month resolves to day 30
        // instead of failing.
        RFC_1123_DATE_TIME = rfcBuilder.toFormatter(ResolverStyle.SMART, IsoChronology.a);
    }

    // The field set and zone arguments are not stored; both fields stay null.
    public DateTimeFormatter(DateTimeFormatterBuilder.CompositePrinterParser printerParser, Locale locale, DecimalStyle decimalStyle, ResolverStyle resolverStyle, Set fields, Chronology chronology, ZoneId zone) {
        this.printerParser = printerParser;
        this.fields = null;
        this.locale = locale;
        this.decimalStyle = decimalStyle;
        // A null resolverStyle throws NullPointerException naming resolverStyle, so no instance is
        // created.
        Objects.requireNonNull(resolverStyle, "resolverStyle");
        this.resolverStyle = resolverStyle;
        this.chronology = chronology;
        this.zone = null;
    }

    // The given position is ignored; parsing always starts at index 0 and must consume the whole text.
    private TemporalAccessor parseTemporal(CharSequence text, ParsePosition position) {
        // The parser returns the end index on success, or the bitwise complement of the failing
        // index on failure; e.g. -4 gives ~(-4) = 3 as the error index.
        ParsePosition parsePosition = new ParsePosition(0);
        DateTimeParseContext context = new DateTimeParseContext(this);
        int start = parsePosition.getIndex();
        int end = this.printerParser.parse(context, text, start);
        DateTimeParseContext parsedContext = null;
        if(end >= 0) {
            parsePosition.setIndex(end);
            parsedContext = context;
        }
        else {
            parsePosition.setErrorIndex(~end);
        }
        // Fails on a parse error or on leftover text: 12 characters parsed only up to 10 report
        // unparsed text at index 10. Text over 64 characters is cut to its first 64 plus ... in
        // the message.
        if(parsedContext == null || parsePosition.getErrorIndex() >= 0 || parsePosition.getIndex() < text.length()) {
            String s = text.length() <= 64 ? text.toString() : text.subSequence(0, 64).toString() + "...";
            throw parsePosition.getErrorIndex() >= 0 ? new DateTimeParseException("Text \'" + s + "\' could not be parsed at index " + parsePosition.getErrorIndex(), text, parsePosition.getErrorIndex()) : new DateTimeParseException("Text \'" + s + "\' could not be parsed, unparsed text found at index " + parsePosition.getIndex(), text, parsePosition.getIndex());
        }
        return parsedContext.toResolved(this.resolverStyle, this.fields);
    }

    public String format(TemporalAccessor temporal) {
        // 32 only sizes the initial buffer; longer output grows it.
        StringBuilder builder = new StringBuilder(32);
        try {
            DateTimePrintContext printContext = new DateTimePrintContext(temporal, this);
            this.printerParser.format(printContext, builder);
        }
        catch(IOException exception) {
            // The printer writes to an Appendable, whose IOException is rethrown unchecked as
            // DateTimeException with the same message and cause.
            throw new DateTimeException(exception.getMessage(), exception);
        }
        return builder.toString();
    }

    public Chronology getChronology() {
        return this.chronology;
    }

    public DecimalStyle getDecimalStyle() {
        return this.decimalStyle;
    }

    public Locale getLocale() {
        return this.locale;
    }

    public ZoneId getZone() {
        // Returns null for every instance.
        return this.zone;
    }

    public Object parse(CharSequence text, TemporalQuery query) {
        Objects.requireNonNull(text, "text");
        try {
            // The resolved accessor is cast to Parsed so that the query runs against it.
            Parsed parsed = (Parsed)this.parseTemporal(text, null);
            return parsed.query(query);
        }
        catch(DateTimeParseException parseException) {
            throw parseException;
        }
        catch(RuntimeException runtimeException) {
            throw new DateTimeParseException("Text \'" + (text.length() <= 0x40 ? text.toString() : text.subSequence(0, 0x40).toString() + "...") + "\' could not be parsed: " + runtimeException.getMessage(), text, 0, runtimeException);
        }
    }

    public DateTimeFormatterBuilder.CompositePrinterParser toPrinterParser(boolean z) {
        DateTimeFormatterBuilder.CompositePrinterParser compositePrinterParser = this.printerParser.a(z);
        return compositePrinterParser;
    }

    @Override
    public String toString() {
        String s = this.printerParser.toString();
        // Output that starts with [ is kept whole. Otherwise the first and last characters are
        // dropped, e.g. a 10-character string keeps indexes 1 to 8.
        return s.startsWith("[") ? s : s.substring(1, s.length() - 1);
    }
}
