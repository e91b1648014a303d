package com.amazon.inapp.purchasing;

/**
 * Stand-in for Amazon In-App Purchasing v1: where a purchase updates request resumes, kept by
 * the app as a string.
 */
public class Offset {

	public static final Offset BEGINNING = new Offset("BEGINNING");

	private final String value;

	private Offset(final String value) {
		this.value = value;
	}

	public static Offset fromString(final String value) {
		return BEGINNING.value.equals(value) ? BEGINNING : new Offset(value);
	}

	@Override
	public String toString() {
		return value;
	}
}
