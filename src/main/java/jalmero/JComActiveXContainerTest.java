/*
 * Attaches a ctlPrsX control to a JComActiveXContainer and follows the container's life: not
 * initialized until a frame makes it displayable, its onInitialize hook run then, a second control
 * refused with JComException, and initialization gone once the frame is disposed.
 */
package jalmero;

import galroTor.ctlPrsX;

import java.awt.Frame;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test case for hosting the receiver control in a JComActiveXContainer.
 */
public class JComActiveXContainerTest extends TestCase {

	public JComActiveXContainerTest(String s) {
		super(s);
	}

	public void setActiveXContainerTest() throws Exception {
		ctlPrsX control = new ctlPrsX();
		// A one-element array lets the anonymous subclass set a flag that the test reads, since a
		// captured local must be effectively final.
		final boolean[] initialized = {false};
		JComActiveXContainer container = new JComActiveXContainer() {
			static final long serialVersionUID = 1L;

			protected void onInitialize() {
				initialized[0] = true;
			}
		};
		control.setActiveXContainer(container);
		assertSame(control, container.getActiveX());
		// Attached once the container is displayable
		assertFalse(container.isInitialized());
		Frame frame = new Frame();
		frame.add(container);
		frame.pack();
		assertTrue(container.isInitialized());
		assertTrue(initialized[0]);
		try {
			new ctlPrsX().setActiveXContainer(container);
			fail("A second control was attached");
		} catch (JComException e) {
		}
		frame.dispose();
		// Disposing the frame makes the container undisplayable, which undoes its initialization.
		assertFalse(container.isInitialized());
	}

	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new JComActiveXContainerTest("setActiveXContainerTest"));
		return s;
	}
}
