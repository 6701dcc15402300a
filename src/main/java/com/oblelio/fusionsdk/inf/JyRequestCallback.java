package com.oblelio.fusionsdk.inf;

/**
 * Receives the outcome of one HTTP request sent by RequestSender: the request type it was sent
 * with, whether the server answered, and the answer's text (or the error's message).
 */
public interface JyRequestCallback {
    boolean onRequestCallback(int requestType, boolean success, String result);
}
