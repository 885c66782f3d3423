package jalmero;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;

/**The JComObject class is the base class for all components used in&nbsp;<i>EZ JCom</i>. This class exposes methods used for interface casting, releasing native COM interfaces, event listeners, et cetera.
*/
public class JComObject
{
	/** A package-level, native reference to an underlying component. */
	int comId = 0;
	/**
	 * Maps each listener to the cookie returned when it was advised; created on first add.
	 */
	private HashMap jalmeroEventListeners = null;
	private static Hashtable classLoaders = new Hashtable();

	/** Release the native resources held by this object. */
	public native void __release ();

	static native void __initialize ();

	// Obtain an array of bytes which represent the current state of
	// the actual COM object.  The corresponding JComRestoreObjectState() call
	// will restore the state saved here onto a compatible object instance.
	public native byte[] JComSaveObjectState () throws JComException;
	public native void JComRestoreObjectState (final byte save[])
			throws JComException;

	/**
	 * Native resources are released when the object is garbage collected.
	 */
	protected void finalize() throws Throwable
	{
		__release();
	}

	public native boolean equals (Object o);
	public native int hashCode();
	public synchronized void _JComAddEventListener (JComEventListener l)
			throws JComException
	{
		if (l == null)
			throw new NullPointerException();
		if (jalmeroEventListeners == null)
			jalmeroEventListeners = new HashMap(1);
		// A listener already added keeps its cookie and is not advised again.
		if (!jalmeroEventListeners.containsKey(l))
			jalmeroEventListeners.put(l,new Integer(__JComAdvise(l)));
	}
	public synchronized boolean _JComRemoveEventListener (
																  JComEventListener l) throws JComException
	{
		Integer i;
		if (l == null)
			throw new NullPointerException();
		// Returns false for a listener that was never added, or was removed already.
		if (jalmeroEventListeners == null)
			return false;
		i = (Integer) jalmeroEventListeners.remove(l);
		if (i == null)
			return false;
		__JComUnadvise(l,i.intValue());
		return true;
	}
	public native JComVariant JComCallMethod (java.lang.String methodname,
			JComVariant parameters[]);
	public native JComVariant JComGetProperty (java.lang.String name,
			JComVariant parameters[]);
	public native JComVariant JComSetProperty (java.lang.String name,
			JComVariant parameters[]);
	public native JComObject JComCoerceObjectToAnotherType (
			java.lang.Class type) throws JComException;

	public static native void JComStopWindowsMessageLoop ()
			throws JComException;

	/**
	 * Records the class loader of each concrete class once, so JComLoadJavaClass can find classes
	 * known to any of them.
	 */
	public JComObject ()
	{
		Class cls = getClass();
		if (classLoaders.get(cls) == null)
			classLoaders.put(cls,cls.getClassLoader());

	}
	// Try each class loader seen so far until one can load the named class.
	private static Class JComLoadJavaClass (java.lang.String name)
	{
		Enumeration enumy = classLoaders.elements();
		// Loaders are tried in the table's own order; the first one that loads the class wins, and
		// failures are ignored.
		while (enumy.hasMoreElements()) {
			try {
				return (
						(ClassLoader) enumy.nextElement()).loadClass(name);
			} catch (Exception ex) {}
		}
		// No recorded loader could load the class.
		return null;
	}
	private native int __JComAdvise (JComEventListener l)
			throws JComException;
	private native void __JComUnadvise (JComEventListener l, 
			int cookie) throws JComException;
	public static native JComObject JComCreateLicensedObject (
			java.lang.Class type, java.lang.String key_name);
	public static native JComObject JComCreateLicensedObject (
			java.lang.Class type);
	public static native void JComShutdown ();
	public static native boolean JComModeMTA ();
	public static boolean __JComWarnMTA = true;
	static
	{
		// Forces JComVariant's class initialization before the native library is initialized.
		new JComVariant();

		System.loadLibrary("JalmeRoLib18");
		__initialize();
	}
}
