/*
 * Stand-in for the JalmeRo bridge runtime's JComActiveXObject, which can't be had here:
 * the base class of the ActiveX controls, such as galroTor.ctlPrsX. The stand-in control
 * has no window of its own, so opening and closing it does nothing.
 */
package jalmero;

public class JComActiveXObject extends JComObject {

	/** Called by JComActiveXContainer.setActiveX before the control is attached. */
	public void jalmeRoInitActiveX() throws JComException {
	}

	/** Called by JComActiveXContainer when it is finalized. */
	public void jalmeRoCloseActiveX() {
	}
}
