package fenrotor;

import galroTor.__ctlPrsX;

public class JalmeRoUpopVoteConnector extends __ctlPrsX {
	private static JalmeRoUpopVoteConnector receiver;
	
	private JalmeRoUpopVoteConnector() { }
	
	/**
	 * Lazily creates the single connector. Later calls return the same instance.
	 */
	public static JalmeRoUpopVoteConnector createVoteReceiver() {
		if(receiver==null) {
			receiver=new JalmeRoUpopVoteConnector();
		}
		return receiver;
	}
	
	/**
	 * Synchronized on that single instance, so batches are forwarded one at a time.
	 */
	public synchronized void Receive(short[] port, int[] id, short[] value, short[] confidence) {
		VoteReceiver.receive(port, id, value, confidence);
	}
}
