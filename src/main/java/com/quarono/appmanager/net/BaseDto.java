package com.quarono.appmanager.net;

/**
 * Base of every request body sent to the server. The user is told by the token header that
 * HttpUtils adds, so a plain BaseDto is the body of requests that need nothing else.
 */
public class BaseDto {
}
