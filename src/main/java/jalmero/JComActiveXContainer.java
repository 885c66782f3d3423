package jalmero;

import java.awt.Canvas;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
* Generic control container class, for EZ JCom ActiveX.
*
*
* @see	    jalmero.JComActiveXObject
*/

public class JComActiveXContainer extends Canvas
{
	/**
	 * Becomes true only once the native attach succeeds; cleared again by removeNotify, so
	 * isInitialized() follows it.
	 */
	boolean attached=false;
	/**
	 * Guards against attaching twice when addNotify is called more than once without a
	 * removeNotify in between.
	 */
	boolean addNotifyCalled=false;
	boolean initialSized=false;
	/**
	 * Starting at -1 means the first real size always differs, so the first checkResize always
	 * resizes.
	 */
	int lastWidth=-1, lastHeight=-1;
	JComActiveXObject activeX=null;

	/** The jalmero error string; null means it's ready to use. */
	static String jalmeroError = null;
	static String title="EZ-JCom ActiveX Container";

	static
	{
		// Be sure we are on Java 1.3 or later
		String str = System.getProperty("java.version");

		// Version check is by string prefix only; anything not starting with these prefixes
		// passes.
		if (str.startsWith("0.")
		    || str.startsWith("1.0")
		    || str.startsWith("1.1")
		    || str.startsWith("1.2"))
		{
			// Bad Java version
			jalmeroError = "Java version " + str + "; EZ JCom ActiveX needs at least 1.3";
		}

		// The native library is loaded only when the version check passed; a non-null result from
		// initialization also blocks use.
		if (jalmeroError == null)
		{
			System.loadLibrary("JalmeRoLib18");
			jalmeroError = jalmeRoInitialize(System.getProperty("java.home"));
		}
	}
		                  
	/** Overridable method which, if provided by a subclass, will get called
	 * as soon as the activeX control is completely initialized.
	 */
	protected void onInitialize() {}

	/**
	 * Return whether or not the underlying activeX object is initialized.
	 * @return true iff the activeX object is initialized.
	 */
	public boolean isInitialized() {
		return attached;
	}
	
	/** Overridden base method */
	public void addNotify()
	{
		// The peer must exist before the control is attached to it, so the base call comes first.
		super.addNotify();
		
		if (addNotifyCalled == true)
			return;

		addNotifyCalled = true;

		// If setActiveX has not been called yet, attaching is left to setActiveX, which checks
		// addNotifyCalled.
		if (activeX != null && attached == false)
		{
			try
			{
				jalmeRoAttachActiveXObject(activeX);
				attached = true;
				// then trigger the onInitialize() event.
				onInitialize();
			}
			catch(JComException e)	
			{
				throw new RuntimeException(e.toString());
			}
		}
	}

	/** Overridden base method */
	public void removeNotify()
	{
		// Both flags are reset so a later addNotify attaches the control again.
		attached = false;
		addNotifyCalled = false;
		try
		{
			jalmeRoDetachActiveXObject(activeX);
		}
		catch(JComException e)	
		{
			// The base removeNotify runs on both the failure and the normal path.
			super.removeNotify();
			throw new RuntimeException(e.toString());
		}
		super.removeNotify();
	}

	void checkResize()
	{
		// With trackContainerSize() false, this resizes only once, the first time the control is
		// attached and displayable.
		if (attached && isDisplayable() && (trackContainerSize() || !initialSized))
		{
			int w,h;

			w = getWidth();
			h = getHeight();

			// Skips the native resize when the size has not changed since the last successful one.
			if ((lastHeight != h) || (lastWidth != w) || !initialSized)
			{
				try
				{
					resizeActiveX(activeX, w, h);
					// The recorded size is updated only after a successful resize, so a failed one
					// is retried on the next event.
					initialSized = true;
					lastHeight = h;
					lastWidth = w;
				}
				catch(JComException e)	
				{
					throw new RuntimeException(e.toString());
				}
			}
		}
	}

	/**
	 * Every size, move, show or hierarchy change rechecks the size; hiding needs no resize.
	 */
	private class Listener implements ComponentListener, HierarchyListener
	{
		public void componentResized(ComponentEvent e) {
			checkResize();
		}

		public void componentMoved(ComponentEvent e) {
			checkResize();
		}

		public void componentShown(ComponentEvent e) {
			checkResize();
		}

		public void componentHidden(ComponentEvent e) {}

		public void hierarchyChanged(HierarchyEvent e) {
			checkResize();
		}
	}

	/** Constructor */
	public JComActiveXContainer() throws JComException
	{
		// Construction fails as long as static initialization reported an error.
		if (jalmeroError != null)
			throw new JComException(jalmeroError);
			
		Listener l = new Listener();
		addComponentListener(l);
		addHierarchyListener(l);
	}

	/**
	 * Attach an activeX object instance to this container pane.
	 *
	 * @param act  The activeX object; this can only be done once in the life
	 * of this object.
	 */
	public void setActiveX(JComActiveXObject act) throws JComException
	{
		act.jalmeRoInitActiveX();
		if (activeX != null)
			throw new JComException("ActiveX object already attached");
		if (act == null)
			throw new NullPointerException("ActiveX object is null");
 		activeX=act;
		
		// the AddNofity may have been called before they called this method,
		// in which case attach the activeX object now.
		if (addNotifyCalled)
		{
			jalmeRoAttachActiveXObject(activeX);
			attached = true;
			// then trigger the onInitialize() event.
			onInitialize();
		}
	}
	public JComActiveXObject getActiveX()
	{
		return activeX;
	}

 	/** Overridable method intended to be called before we resize the activeX.
 	 *  The default implementation returns false.
 	 *
 	 * @param width  The desired window width.
 	 * @param height  The desired window height.
 	 */
	protected boolean onResizeRequest(int width, int height)
	{
		return false;
	}
	
	/** Overridable method that may be used to disable the default link between component size
	 * and activeX object size.  A listener triggers resizing of the
	 * activeX object every time the container's size changes.  If this generates performance
	 * problems with your activeX object or interferes with it in some way, you may turn it off
	 * by overriding this function and returning false.
	 *
	 * @return true to resize the activeX object along with the container; false to size it only once.
	 */
	protected boolean trackContainerSize()
	{
		return true;
	}

	/**
	 * Cause the activeX object to be resized to the given size.
	 */
	protected void resizeActiveX(int width, int height) throws JComException
	{
		resizeActiveX(activeX, width, height);
	}

	protected void finalize() throws Throwable
	{
		activeX.jalmeRoCloseActiveX();
	}

	native void resizeActiveX(JComActiveXObject act, int width, int height) throws JComException;
	native void jalmeRoAttachActiveXObject(JComActiveXObject act) throws JComException;
	native void jalmeRoDetachActiveXObject(JComActiveXObject act) throws JComException;
	static native java.lang.String jalmeRoInitialize(java.lang.String jre);
}
