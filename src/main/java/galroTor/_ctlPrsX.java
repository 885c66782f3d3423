/*
 * Wraps the _ctlPrsX interface of a COM object, and every method is a native call into the JPrsX
 * library. Instances are made by _jalmeroCoerceObject, which binds an existing JComObject, or
 * natively through the private no-argument constructor.
 */
package galroTor;

import jalmero.JComException;
import jalmero.JComObject;

/**
  * Interface class for _ctlPrsX
  */
public class _ctlPrsX extends JComObject 
{
	static
	{
		// Load native library
		System.loadLibrary("JPrsX");
	}

	//********* Methods
	public native String sAbout()
		throws JComException;
	public native void UnInit()
		throws JComException;
	/**
         @param sbuf 16-bit precision integer
  	*/

	public native String sInit(short[] sbuf)
		throws JComException;
	/**
         @param outbuf 8-bit unsigned precision integer
  	*/

	public native String sDecode(String[] sbuf, byte[] outbuf)
		throws JComException;
	
	//********* Constructors
	private _ctlPrsX()
	{
	}
	private _ctlPrsX(JComObject JComCoerceTo)
		throws JComException
	{
		// With merge false, __JComLoad binds this wrapper to the given object; false means the
		// object lacks this interface, reported as a ClassCastException.
		if (!__JComLoad(JComCoerceTo, false))
			throw new ClassCastException("Object/interface passed does not support \"_ctlPrsX\"");
	}
	public static _ctlPrsX _jalmeroCoerceObject(JComObject JComCoerceTo)
		throws JComException
	{
		return new _ctlPrsX(JComCoerceTo);
	}
	native boolean __JComLoad(JComObject JComCoerceTo, boolean merge)
		throws JComException;
}
