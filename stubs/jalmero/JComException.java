/*
 * Stand-in for the JalmeRo bridge runtime's JComException, which can't be had here:
 * the checked exception that the bridge's calls throw.
 */
package jalmero;

public class JComException extends Exception {
	static final long serialVersionUID = 1L;

	public JComException(String message) {
		super(message);
	}
}
