/*
 * Stand-in for the JalmeRo bridge runtime's JComVariant, which can't be had here:
 * the COM variant type. JComObject's static block makes one; nothing else here uses it.
 */
package jalmero;

public class JComVariant {
}
