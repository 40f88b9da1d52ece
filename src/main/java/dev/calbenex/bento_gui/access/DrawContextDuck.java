/*
 * Point test that BentoElement uses, through a cast of its render context, to decide hovering.
 */
package dev.calbenex.bento_gui.access;

public interface DrawContextDuck {
    boolean scissorContainsAll(int x, int y);
}
