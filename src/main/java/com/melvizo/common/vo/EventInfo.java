/*
 * Holds display data for one event: its type number and type text, a description, the time left,
 * an image resource id and whether it is coming soon. Every field has a getter and a setter.
 */
package com.melvizo.common.vo;

public class EventInfo {

	private String eventDesription;
	private long timeLeft;
	private String eventTypeDescription;
	private boolean isComingSoon;
	private int imageResourseId;
	private int eventType;

	/**
	 * Leaves every field at its Java default: null texts, zero numbers and false.
	 */
	public EventInfo() {};
	
	/**
	 * Sets only the type, type text, image id and coming-soon flag; the description stays null and
	 * timeLeft stays 0 until their setters run.
	 */
	public EventInfo(int eventType, String eventTypeDescription, int imageResourseId, boolean isComingSoon) {
		this.eventType = eventType;
		this.eventTypeDescription = eventTypeDescription;
		this.imageResourseId = imageResourseId; 
		this.isComingSoon = isComingSoon;
	}
	
	public String getEventTypeDescription() {
		return eventTypeDescription;
	}

	public void setEventTypeDescription(String eventTypeDescription) {
		this.eventTypeDescription = eventTypeDescription;
	}

	public String getEventDesription() {
		return eventDesription;
	}

	public void setEventDesription(String eventDesription) {
		this.eventDesription = eventDesription;
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public int getImageResourseId() {
		return imageResourseId;
	}

	public void setImageResourseId(int imageResourseId) {
		this.imageResourseId = imageResourseId;
	}

	public boolean isComingSoon() {
		return isComingSoon;
	}

	public void setIsComingSoon(boolean isComingSoon) {
		this.isComingSoon = isComingSoon;
	}

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

}
