package com.facebook;

/**
 * Stand-in for Facebook SDK 3's HttpMethod: the HTTP method of a Graph request (null means GET).
 */
public enum HttpMethod {
    GET,
    POST,
    DELETE
}
