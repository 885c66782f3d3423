/*
 * Stand-in for the clicker receiver device, which can't be had here. The stand-in bridge
 * (stubs/native/JalmeRoLib18.c) starts one for each advised listener: it reads votes from
 * standard input, one a line as four whole numbers "port id value confidence", and fires the
 * listener's Receive event with each, until the input ends or the listener is unadvised.
 */
package jalmero;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

public class ReceiverDevice extends Thread {
	private static final Hashtable<Integer, ReceiverDevice> devices = new Hashtable<Integer, ReceiverDevice>();
	private static int lastCookie = 0;

	private final JComEventListener listener;
	private volatile boolean advised = true;

	private ReceiverDevice(JComEventListener listener) {
		super("Receiver device");
		this.listener = listener;
		setDaemon(true);
	}

	/** Starts reading for the listener and returns its cookie. */
	static synchronized int advise(JComEventListener listener) {
		ReceiverDevice device = new ReceiverDevice(listener);
		devices.put(++lastCookie, device);
		device.start();
		return lastCookie;
	}

	static synchronized void unadvise(int cookie) {
		ReceiverDevice device = devices.remove(cookie);
		if (device != null) {
			device.advised = false;
		}
	}

	public void run() {
		try {
			Method receive = listener.getClass().getMethod("Receive",
					short[].class, int[].class, short[].class, short[].class);
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null && advised) {
				String[] fields = line.trim().split("\\s+");
				try {
					if (fields.length != 4) {
						throw new NumberFormatException("four numbers expected");
					}
					receive.invoke(listener, new short[] {Short.parseShort(fields[0])},
							new int[] {Integer.parseInt(fields[1])},
							new short[] {Short.parseShort(fields[2])},
							new short[] {Short.parseShort(fields[3])});
				} catch (NumberFormatException e) {
					System.err.println("Skipped \"" + line + "\": not port id value confidence");
				} catch (InvocationTargetException e) {
					System.err.println("Vote \"" + line + "\" failed: " + e.getCause());
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			System.err.println("Receiver device stopped: " + e);
		}
	}
}
