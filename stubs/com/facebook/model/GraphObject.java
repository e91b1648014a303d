package com.facebook.model;

import org.json.JSONObject;

/**
 * Stand-in for Facebook SDK 3's GraphObject: a Graph API answer, read as its JSON object.
 */
public interface GraphObject {

    JSONObject getInnerJSONObject();
}
