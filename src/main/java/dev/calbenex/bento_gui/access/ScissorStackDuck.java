/*
 * Declares containsAll, a single point test that takes integer x and y coordinates.
 */
package dev.calbenex.bento_gui.access;

public interface ScissorStackDuck {
    boolean containsAll(int x, int y);
}
