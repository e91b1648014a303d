/*
 * Holds a chat entry for one sender name, with messages kept in arrival order and a flag for
 * whether the sender is the current user.
 */
package com.melvizo.common.vo;

import java.util.ArrayList;

public class ChatInfoDataVO {

	private ArrayList<String> message = new ArrayList<>();
	private boolean bIsCurrentUser = false;
	private String name;

	public ChatInfoDataVO(final String name, final String _message, final boolean bIsCurrentUser) {
		this.name = name;
		this.message.add( _message );
		this.bIsCurrentUser = bIsCurrentUser;
	} 

	public boolean getIsCurrentUser() {
		return bIsCurrentUser;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Returns the most recently added message
	public String getMessage() {
		return message.get( message.size() - 1 );
	}

	/**
	 * Appends instead of replacing, so earlier messages stay in the list.
	 */
	public void setMessage(String message) {
		this.message.add(message);
	}
}
