/*
 * Stand-in for the JalmeRo bridge runtime's JComEventListener, which can't be had here:
 * the base class of the generated event listeners, such as galroTor.__ctlPrsX.
 */
package jalmero;

public class JComEventListener {
}
