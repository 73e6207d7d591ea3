/*
 * Stand-in for a callback of the support library (outside code, renamed in this build): the
 * library's caller implements it, and ScreenRepository calls b() after its screens change.
 */
package com.aldenor.support.v4.view;

public interface ae {
    void b();
}
