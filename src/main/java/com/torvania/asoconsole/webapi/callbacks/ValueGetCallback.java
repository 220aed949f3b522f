/*
 * Generic result callback: ok receives a success value, error receives a failure.
 */
package com.torvania.asoconsole.webapi.callbacks;

public interface ValueGetCallback<S, T> {
    public void ok(S response);
    public void error(T error);
}
