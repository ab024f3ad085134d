package com.renmeto.videochat.app.data.request;

/**
 * Asks for the links to add friends on other apps.
 */
public class GetAddFriendsLinksRequest extends BaseRequest {
}
