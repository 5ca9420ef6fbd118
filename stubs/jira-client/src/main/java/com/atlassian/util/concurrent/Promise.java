package com.atlassian.util.concurrent;

import java.util.concurrent.Future;

/**
 * Stand-in for the Jira REST Java client (not served): the result of a REST call.
 */
public interface Promise<V> extends Future<V> {
}
