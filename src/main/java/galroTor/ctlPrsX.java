/*
 * Creates or finds a ctlPrsX COM object and exposes its _ctlPrsX interface and event registration.
 * The constructor first creates the native object, then __JComInitialize builds the interface
 * wrapper natively and loads it with merge true. If that load fails, the field stays null and
 * get_ctlPrsX throws. Listeners of type __ctlPrsX are handed to the inherited JComObject add and
 * remove methods.
 */
package galroTor;

import jalmero.JComActiveXContainer;
import jalmero.JComActiveXObject;
import jalmero.JComException;

/**
  * Generated class for ctlPrsX
  */
public class ctlPrsX extends JComActiveXObject
{
	/**
		Custom Java interfaces implemented by ctlPrsX
	*/
	_ctlPrsX _intf_ctlPrsX;
	public _ctlPrsX get_ctlPrsX()
		throws JComException
	{
		// Null here means loading failed during initialization, so callers get an exception
		// instead of a null interface.
		if (_intf_ctlPrsX == null)
			throw new JComException("Interface specified but not provided by COM object (possible version mismatch)");
		return _intf_ctlPrsX;
	}
	public void addJComEventListener(__ctlPrsX event_listener)
		throws JComException
	{
		_JComAddEventListener(event_listener);
	}
	public void removeJComEventListener(__ctlPrsX event_listener)
		throws JComException
	{
		_JComRemoveEventListener(event_listener);
	}
	public ctlPrsX()
		throws JComException
	{
		this(false);
	}
	public ctlPrsX(boolean find_active_object)
		throws JComException
	{
		if (!__JComCreateObject(find_active_object))
			throw new JComException("Object creation failed for COM object \"ctlPrsX\"");
		__JComInitialize();
	}
	private native Object __JComNewObj(Class JComNewObj);
	private void __JComInitialize()
		throws JComException
	{
		_intf_ctlPrsX = ((_ctlPrsX) __JComNewObj(_ctlPrsX.class));
		if (!_intf_ctlPrsX.__JComLoad(this, true))
			_intf_ctlPrsX = null;
	}
	public void setActiveXContainer(JComActiveXContainer container)
		throws JComException
	{
		container.setActiveX(this);
	}
			
	private native boolean __JComCreateObject(boolean find_active_object)
		throws JComException;

	static
	{
		// Load native library
		System.loadLibrary("JPrsX");
	}

	private static native String __JComGetGUID();
	private native Object[] __RemoteEventAdd(String event_name);
}
