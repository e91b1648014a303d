/*
 * Formats money amounts held in cents, plain numbers and durations for display. The number and
 * cash formatters write into one shared static buffer and return it, so each result stays valid
 * only until the next formatting call. Cash variants divide by 100 first and can shorten large
 * sums with K or M suffixes, while the time helpers split seconds into hours, minutes and seconds.
 */
package com.melvizo.common.utils;

import android.content.Context;
import android.content.res.Resources;

import java.text.DecimalFormat;
import java.text.FieldPosition;

public class Formatter {

	/**
	 * Shared output for formatGroupComma and cashFormatGroupComma, cleared at the start of each
	 * call, so a caller that keeps a result must copy it before formatting again.
	 */
	public static final StringBuffer formatterBuffer = new StringBuffer();
	public static final FieldPosition formatterFieldPosition = new FieldPosition(0);

	/**
	 * Money amounts are in cents: K_DOLLARS is 1,000 dollars and M_DOLLARS is 1,000,000 dollars,
	 * both expressed in cents.
	 */
	public static final int CENTS = 100;
	public static final int DOLLAR = 100;
	public static final int K_DOLLARS = 100000;
	public static final int M_DOLLARS = 100000000;

	private static final String ZERO = "0";
	private static final String COLON = ":";

	private static final DecimalFormat formatter = new DecimalFormat("###,###.##");
	private static final DecimalFormat cashFormatter = new DecimalFormat("$###,###.##");

	private static StringBuffer formatGroupComma(final long number) {
		formatterBuffer.setLength(0);
		return formatter.format(number, formatterBuffer, formatterFieldPosition);
	}

	private static StringBuffer cashFormatGroupComma(final long number) {
		formatterBuffer.setLength(0);
		return cashFormatter.format(number, formatterBuffer, formatterFieldPosition);
	}

	public static StringBuffer formatNumber(final long number) {
		return formatGroupComma(number);
	}

	/**
	 * Converts cents to whole dollars by truncating division, so 199 cents prints as $1.
	 */
	public static StringBuffer formatCash(final long number) {
		return cashFormatGroupComma(number / CENTS);
	}

	public static StringBuffer formatCashNoDollarSign(final long number) {
		return formatGroupComma(number / CENTS);
	}

	/**
	 * At 1,000 dollars or more, the value is divided by 1,000 before formatCash divides by 100;
	 * for example, 250,000 cents becomes 250, then $2, then "$2K".
	 */
	public static StringBuffer formatCashK(final long number) {
		if (number < K_DOLLARS) {
			return formatCash(number);
		} else if (number < M_DOLLARS) {
			return formatCash(number / 1000).append("K");
		} else {
			return formatCash(number / 1000000).append("M");
		}
	}

	public static StringBuffer formatCashKDecimal(final long number, final boolean hide_decimal) {
		if (number < K_DOLLARS) {
			return formatCash(number);
		} else if (number < M_DOLLARS) {
			// This gives the first digit of the thousands remainder; for example, 250,000 cents
			// gives 2,500 dollars, 2,500 % 1000 = 500, and 500/1000·10 = 5, so the output is
			// "$2.5K".
			int decimal = (int) (((float) (((number / CENTS) % 1000))) / 1000.0f * 10.0f);
			StringBuffer buffer = formatCash(number / 1000);
			if (decimal == 0 || hide_decimal) {
				buffer.append("K");
			} else {
				buffer.append(".").append(decimal).append("K");
			}
			return buffer;
		} else {
			int decimal = (int) (((float) (((number / CENTS) % 1000000))) / 1000000.0f * 10.0f);
			StringBuffer buffer = formatCash(number / 1000000);
			if (decimal == 0 || hide_decimal) {
				buffer.append("M");
			} else {
				buffer.append(".").append(decimal).append("M");
			}
			return buffer;
		}
	}
	
	public static StringBuffer formatCashKDecimal(final long number) {
		return formatCashKDecimal(number, false);
	}

	public static StringBuffer formatExperienceTooltip(long exp, long expToNext) {
		// The first result is copied out of the shared buffer before the second formatGroupComma
		// call clears it.
		StringBuffer buffer = new StringBuffer(formatGroupComma(exp));
		buffer.append(" / ").append(formatGroupComma(expToNext));
		return buffer;
	}

	public static StringBuilder friendlyTimeFormat(final Context context, long time, boolean isInMillis) {

		StringBuilder resultBuilder = new StringBuilder();
		Resources res = context.getResources();

		if (isInMillis) {
			time = time / 1000;
		}

		// Seconds are split into whole hours and the leftover minutes, and any remaining seconds
		// are dropped.
		int hours = (int) (time / 3600);
		int minutes = (int) ((time % 3600) / 60);

		// Under one minute, a fixed string is shown; otherwise the minutes phrase is always
		// appended, even when it is 0 and hours are shown.
		if (hours <= 0 && minutes <= 0) {
			resultBuilder.append(ResourceUtil.getString(context, "event_minute_less"));
		} else {

			if (hours > 0) {
				resultBuilder.append(res.getQuantityString(ResourceUtil.getPlurals(context, "eventsNumberOfHours"), hours, hours));
			}

			resultBuilder.append(" ");
			resultBuilder.append(res.getQuantityString(ResourceUtil.getPlurals(context, "eventsNumberOfMinutes"), minutes, minutes));
		}
		return resultBuilder;
	}

	public static StringBuilder timeFormat(long leftSeconds) {
		return timeFormat(leftSeconds, "");
	}

	public static StringBuilder timeFormat(long timeInSeconds, String prefix) {

		StringBuilder resultBuilder = new StringBuilder(prefix);

		// For example, 3725 seconds gives 1 h, 2 min and 5 s, printed as "01:02:05"; hours are not
		// capped at 24 and only get padded below 10.
		int hours = (int) (timeInSeconds / 3600);
		int minutes = (int) (timeInSeconds % 3600 / 60);
		int seconds = (int) (timeInSeconds % 60);

		if (hours < 10) {
			resultBuilder.append(ZERO);
		}
		resultBuilder.append(hours);
		resultBuilder.append(COLON);
		if (minutes < 10) {
			resultBuilder.append(ZERO);
		}
		resultBuilder.append(minutes);
		resultBuilder.append(COLON);
		if (seconds < 10) {
			resultBuilder.append(ZERO);
		}
		resultBuilder.append(seconds);
		return resultBuilder;
	}

	/**
	 * Converts cents to whole dollars, truncating toward zero.
	 */
	public static long getPresentationMoney(final long money) {
		return money / DOLLAR;
	}

}
