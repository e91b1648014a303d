package com.facebook.model;

/**
 * Stand-in for Facebook SDK 3's GraphUser: the GraphObject that a "me" request answers with.
 */
public interface GraphUser extends GraphObject {
}
