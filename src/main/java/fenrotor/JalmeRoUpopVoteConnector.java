package fenrotor;

import galroTor.__ctlPrsX;

import javax.swing.SwingUtilities;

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
	 * Synchronized on that single instance, so batches are forwarded one at a time. They are
	 * handed to the event thread, where the timer and the buttons move the game too.
	 */
	public synchronized void Receive(short[] port, int[] id, short[] value, short[] confidence) {
		SwingUtilities.invokeLater(() -> VoteReceiver.receive(port, id, value, confidence));
	}
}
