/*
 * Abstract listener for ctlPrsX events: the static block loads the JPrsX native library, the
 * constructor registers the instance natively, and subclasses implement Receive.
 */
package galroTor;

import jalmero.JComEventListener;
import jalmero.JComException;

/**
  * Event listener class for events fired by ctlPrsX
  */
abstract public class __ctlPrsX extends JComEventListener
{
    static
    {
        // Load native library
        System.loadLibrary("JPrsX");
    }
    
    abstract public void Receive (short port[], int id[], short value[], short confidence[]);
    public __ctlPrsX()
    {
        try
        {
            __JComEventListenerInit();
        }
        catch(JComException e)
        {
            // A failed native registration becomes an unchecked exception that carries only the
            // message text, so construction fails without a checked throws clause.
            throw new RuntimeException(e.toString());   
        }
    }
    private native boolean __JComEventListenerInit()
        throws JComException;
}
