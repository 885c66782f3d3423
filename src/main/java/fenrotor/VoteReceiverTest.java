package fenrotor;

import gui.UpopVote;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test case VoteReceiver class
 *
 */
public class VoteReceiverTest extends TestCase {

	Question destination1;
	
	Question destination2;
	
	short[] port;
	
	int[] id;
	
	short[] value;
	
	short[] confidence;
	
	UpopVote upopVote;
	
	public VoteReceiverTest(String s) {
		super(s);
	}
	
	@Override
	public void setUp() {
		
		// Constructed and hidden before any vote is sent.
		upopVote = new UpopVote(false);
		upopVote.setVisible(false);
		
		// receive uses only element 0, so each array holds exactly one entry.
		port = new short[1];
		port[0] = (short) 1;
		id = new int[1];
		id[0] = 106691;
		value = new short[1];
		value[0] = (short) 1;
		confidence = new short[1];
		confidence[0] = (short) 0;
	}
	
	public void receiveTest()
	{
		// No assertion; this passes unless receive throws.
		VoteReceiver.receive(port, id, value, confidence);
	}
	
	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new VoteReceiverTest("receiveTest"));
		return s;
	}

}
