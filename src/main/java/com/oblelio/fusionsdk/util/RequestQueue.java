package com.oblelio.fusionsdk.util;

import java.util.HashSet;
import java.util.Set;

/**
 * The requests that are handed to the work thread and not yet answered. RequestSender sends and
 * answers only a request that is still here, so clear() drops every pending one without a callback.
 */
public final class RequestQueue {

  private static RequestQueue instance = new RequestQueue();
  private final Set<Object> pending = new HashSet<Object>();

  public static RequestQueue getInstance() {
    return instance;
  }

  public synchronized void add(Object request) {
    pending.add(request);
  }

  public synchronized boolean contains(Object request) {
    return pending.contains(request);
  }

  /**
   * Takes the request out; true when it was still pending, false when it was dropped meanwhile.
   */
  public synchronized boolean remove(Object request) {
    return pending.remove(request);
  }

  public synchronized void clear() {
    pending.clear();
  }
}
