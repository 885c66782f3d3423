package fenrotor;

import galroTor.ctlPrsX;
import gui.GameFlowModelTest;
import gui.ScoreboardModel;
import gui.UpopVote;

import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test case for the game with the clicker receiver, whose stand-in device reads votes from
 * standard input.
 */
public class JalmeRoUpopVoteConnectorTest extends TestCase {

	public JalmeRoUpopVoteConnectorTest(String s) {
		super(s);
	}

	public void receiveTest() throws Exception {
		InputStream stdin = System.in;
		PipedOutputStream clicker = new PipedOutputStream();
		System.setIn(new PipedInputStream(clicker));
		UpopVote upopVote = GameFlowModelTest.newGame(true);
		try {
			GameFlowModelTest.press(upopVote, "Advance");
			// A malformed line and an ID on no team are reported and skipped.
			clicker.write("1 106691 3 0\nnot a vote\n1 5 3 0\n1 106700 2 0\n".getBytes());
			clicker.flush();
			ScoreboardModel model = upopVote.getScoreboard().model;
			for (int i = 0; i < 50 && model.getValueAt(1, 1) == null; i++) {
				Thread.sleep(100);
			}
			assertEquals("691 : 3", model.getValueAt(0, 1));
			assertEquals("700 : 2", model.getValueAt(1, 1));
			assertTrue(UpopVote.haveJalmeRo());

			// A listener is unadvised once; removing it again finds nothing.
			ctlPrsX control = new ctlPrsX();
			JalmeRoUpopVoteConnector receiver = JalmeRoUpopVoteConnector.createVoteReceiver();
			control.addJComEventListener(receiver);
			assertTrue(control._JComRemoveEventListener(receiver));
			assertFalse(control._JComRemoveEventListener(receiver));
		} finally {
			clicker.close();
			System.setIn(stdin);
			upopVote.dispose();
		}
	}

	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new JalmeRoUpopVoteConnectorTest("receiveTest"));
		return s;
	}
}
