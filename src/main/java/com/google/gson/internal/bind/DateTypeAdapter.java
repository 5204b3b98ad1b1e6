/*
 * Converts Date values to and from JSON strings. Reading returns null when in.M() is 9, otherwise
 * tries each DateFormat of the shared list in order and falls back to a hand-written ISO-8601
 * reader; writing uses the first format only. Both paths lock the list, and ISO failures are
 * rethrown as n_2 carrying a ParseException and in.y().
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.j_2;
import com.google.gson.n_2;
import com.google.gson.r;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DateTypeAdapter extends TypeAdapter<Date> {
	/**
	 * Matches only when the token's type is exactly Date.class, so subclasses get null.
	 */
	public static final r b = new r() {
		@Override
		public <T> TypeAdapter<T> a(Gson gson, y9.a_2<T> typeToken) {
			return typeToken.a == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
		}
	};

	/**
	 * Read in insertion order; index 0, the US-locale format, is also the writing format.
	 */
	public final ArrayList<DateFormat> a = new ArrayList<>();

	public DateTypeAdapter() {
		a.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
		if (!Locale.getDefault().equals(Locale.US))
			a.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
		if (j_2.a >= 9)
			a.add(new SimpleDateFormat("MMM d, yyyy h:mm:ss a", Locale.US));
	}

	@Override
	public Date b(z9.a_2 in) throws IOException {
		if (in.M() == 9) {
			in.I();
			return null;
		}
		String s = in.K();
		// DateFormat keeps mutable state, so the shared instances are used under the list's lock;
		// the first format that parses wins.
		synchronized (a) {
			for (DateFormat dateFormat : a) {
				try {
					return dateFormat.parse(s);
				} catch (ParseException ignored) {
				}
			}
		}
		// None of the formats matched; fall back to ISO-8601 parsing
		ParsePosition position = new ParsePosition(0);
		try {
			int offset = position.getIndex();
			// year, month and day with optional '-' separators
			int end = offset + 4;
			int year = w9.a_2.b(offset, end, s);
			// Separators are optional: "2020-01-02" gives year 0..4, month 5..7 and day 8..10,
			// while "20200102" gives 0..4, 4..6 and 6..8.
			if (w9.a_2.a(s, end, '-')) {
				end++;
			}
			int start = end;
			end = start + 2;
			int month = w9.a_2.b(start, end, s);
			if (w9.a_2.a(s, end, '-')) {
				end++;
			}
			start = end;
			end = start + 2;
			int day = w9.a_2.b(start, end, s);
			int hour = 0;
			int minutes = 0;
			int seconds = 0;
			int millis = 0;
			boolean hasTime = w9.a_2.a(s, end, 'T');
			// A date alone, as in "2020-01-02", becomes midnight in the default zone; months are
			// zero-based, and the non-lenient calendar makes getTime throw
			// IllegalArgumentException on a bad field.
			if (!hasTime && s.length() <= end) {
				Calendar calendar = new GregorianCalendar(year, month - 1, day);
				calendar.setLenient(false);
				position.setIndex(end);
				return calendar.getTime();
			}
			if (hasTime) {
				start = end + 1;
				end = start + 2;
				hour = w9.a_2.b(start, end, s);
				if (w9.a_2.a(s, end, ':')) {
					end++;
				}
				start = end;
				end = start + 2;
				minutes = w9.a_2.b(start, end, s);
				if (w9.a_2.a(s, end, ':')) {
					end++;
				}
				char next;
				// Seconds are read only when a character other than a zone sign follows, so
				// "T10:15Z" keeps 0 seconds.
				if (s.length() > end && (next = s.charAt(end)) != 'Z' && next != '+' && next != '-') {
					start = end;
					end = start + 2;
					seconds = w9.a_2.b(start, end, s);
					// leap seconds are clamped to 59
					if (seconds > 59 && seconds < 63) {
						seconds = 59;
					}
					if (w9.a_2.a(s, end, '.')) {
						// At most three digits feed millis, so ".123456" uses three of them yet
						// end moves past all six; ".5" is scaled by 100.
						start = end + 1;
						int fractionEnd = start + 1;
						while (true) {
							if (fractionEnd >= s.length()) {
								fractionEnd = s.length();
								break;
							}
							char digit = s.charAt(fractionEnd);
							if (digit < '0' || digit > '9') {
								break;
							}
							fractionEnd++;
						}
						int parseEnd = Math.min(fractionEnd, start + 3);
						millis = w9.a_2.b(start, parseEnd, s);
						// scale one or two fraction digits to milliseconds
						int digits = parseEnd - start;
						if (digits == 1) {
							millis *= 100;
						} else if (digits == 2) {
							millis *= 10;
						}
						end = fractionEnd;
					}
				}
			}
			// A time must carry a zone, so "2020-01-02T10:15" is rejected.
			if (s.length() <= end) {
				throw new IllegalArgumentException("No time zone indicator");
			}
			char zoneIndicator = s.charAt(end);
			TimeZone timeZone = w9.a_2.a;
			int parsedEnd;
			if (zoneIndicator == 'Z') {
				parsedEnd = end + 1;
			} else if (zoneIndicator == '+' || zoneIndicator == '-') {
				String zoneOffset = s.substring(end);
				// A short offset such as "+05" is padded to "+0500".
				if (zoneOffset.length() < 5) {
					zoneOffset = zoneOffset + "00";
				}
				parsedEnd = end + zoneOffset.length();
				if (!"+0000".equals(zoneOffset) && !"+00:00".equals(zoneOffset)) {
					String zoneId = "GMT" + zoneOffset;
					timeZone = TimeZone.getTimeZone(zoneId);
					String resolvedId = timeZone.getID();
					// getTimeZone normalises custom IDs, e.g. "GMT+0530" to "GMT+05:30", which
					// matches once colons are removed; an ID it cannot parse resolves to "GMT" and
					// fails here.
					if (!resolvedId.equals(zoneId) && !resolvedId.replace(":", "").equals(zoneId)) {
						throw new IndexOutOfBoundsException("Mismatching time zone indicator: " + zoneId
								+ " given, resolves to " + timeZone.getID());
					}
				}
			} else {
				throw new IndexOutOfBoundsException("Invalid time zone indicator '" + zoneIndicator + "'");
			}
			Calendar calendar = new GregorianCalendar(timeZone);
			calendar.setLenient(false);
			calendar.set(Calendar.YEAR, year);
			calendar.set(Calendar.MONTH, month - 1);
			calendar.set(Calendar.DAY_OF_MONTH, day);
			calendar.set(Calendar.HOUR_OF_DAY, hour);
			calendar.set(Calendar.MINUTE, minutes);
			calendar.set(Calendar.SECOND, seconds);
			calendar.set(Calendar.MILLISECOND, millis);
			position.setIndex(parsedEnd);
			return calendar.getTime();
		} catch (IndexOutOfBoundsException | IllegalArgumentException e) {
			// Both exception kinds are reported alike; an empty message falls back to the class
			// name, and the original exception is kept as the cause.
			String input = s == null ? null : "\"" + s + "\"";
			String message = e.getMessage();
			if (message == null || message.isEmpty()) {
				message = "(" + e.getClass().getName() + ")";
			}
			ParseException parseException = new ParseException("Failed to parse date [" + input + "]: " + message,
					position.getIndex());
			parseException.initCause(e);
			throw new n_2("Failed parsing '" + s + "' as Date; at path " + in.y(), parseException);
		}
	}

	@Override
	public void c(z9.b_2 out, Date value) throws IOException {
		if (value == null) {
			out.x();
			return;
		}
		// Output always uses the US-locale format, whatever the device locale, under the same lock
		// as reading.
		DateFormat dateFormat = a.get(0);
		String dateString;
		synchronized (a) {
			dateString = dateFormat.format(value);
		}
		out.E(dateString);
	}
}
