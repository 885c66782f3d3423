package fenrotor;

import gui.GameFlowModelTest;
import gui.ScoreboardModel;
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
	public void setUp() throws Exception {
		
		// Constructed and hidden before any vote is sent.
		upopVote = GameFlowModelTest.newGame(false);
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
	
	@Override
	public void tearDown() {
		upopVote.dispose();
	}

	public void receiveTest() throws Exception
	{
		ScoreboardModel model = upopVote.getScoreboard().model;
		// The receiver starts paused, so this vote is dropped.
		VoteReceiver.receive(port, id, value, confidence);
		assertNull(model.getValueAt(0, 1));
		GameFlowModelTest.press(upopVote, "Advance");
		VoteReceiver.receive(port, id, value, confidence);
		assertEquals("691 : 1", model.getValueAt(0, 1));
		// ID 0 is dropped before its team is looked up.
		id[0] = 0;
		VoteReceiver.receive(port, id, value, confidence);
	}

	public void scoreTest() throws Exception
	{
		ScoreboardModel model = upopVote.getScoreboard().model;
		GameFlowModelTest.press(upopVote, "Advance");
		GameFlowModelTest.vote(106691, 1);
		GameFlowModelTest.vote(106692, 1);
		GameFlowModelTest.vote(106700, 1);
		GameFlowModelTest.press(upopVote, "Advance");
		// An answer the question doesn't have is dropped.
		GameFlowModelTest.vote(106691, 5);
		assertEquals("91", model.getValueAt(0, 1));
		// A vote clears its ID; the team is scored once all its players have voted.
		GameFlowModelTest.vote(106691, 2);
		assertEquals("", model.getValueAt(0, 1));
		GameFlowModelTest.vote(106692, 2);
		assertEquals("12 pts", model.getValueAt(0, 1));
		assertEquals(12L, model.getValueAt(0, UpopVote.MAX_TEAM_SIZE + 2));
		assertEquals("Question 1 of 3", upopVote.getTitle());
		assertFalse(upopVote.getQuestionPanel().getText().contains("(wrong)"));
		// Scoring the last team with players ends the question.
		GameFlowModelTest.vote(106700, 4);
		assertEquals("0 pts", model.getValueAt(1, 1));
		assertTrue(upopVote.getQuestionPanel().getText().contains("(wrong)"));
	}
	
	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new VoteReceiverTest("receiveTest"));
		s.addTest(new VoteReceiverTest("scoreTest"));
		return s;
	}

}
