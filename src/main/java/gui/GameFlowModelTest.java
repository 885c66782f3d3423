/*
 * Drives a UpopVote game through its Swing controls and reads back what the window shows. Each
 * test gets a new game from setUp through newGame, which first resets the static registration and
 * receiver state by reflection, and tearDown disposes it. Votes go straight to
 * VoteReceiver.receive as one-element arrays, and buttons are found by label anywhere inside the
 * timer panel and clicked on the event thread with invokeAndWait, so a click's effects are in
 * place before the next assertion. The question-file tests write XML to temporary files and parse
 * them through UpopVote.parseQuestionsFile.
 */
package gui;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import fenrotor.Question;
import fenrotor.VoteReceiver;

/**
 * Test case for starting the game, running it with Advance and the timer controls.
 */
public class GameFlowModelTest extends TestCase {

	/**
	 * The game under test, built in setUp and disposed in tearDown.
	 */
	UpopVote game;

	public GameFlowModelTest(String s) {
		super(s);
	}

	@Override
	public void setUp() throws Exception {
		game = newGame(false);
	}

	@Override
	public void tearDown() {
		game.dispose();
	}

	/**
	 * Registration and the receiver's state are static and last the whole JVM, since the program
	 * runs one game: each test starts from the state of a new JVM.
	 */
	public static void resetStatics() throws Exception {
		// New arrays, sized MAX_TEAMS by MAX_TEAM_SIZE, drop every player registered by an earlier
		// game, and the per-team totals go back to zero.
		setStatic(Question.class, "present", new boolean[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE]);
		setStatic(Question.class, "totalPresent", new int[UpopVote.MAX_TEAMS]);
		setStatic(VoteReceiver.class, "registrationMode", true);
		// Stopped and paused, as a new JVM would have it, so a vote sent before the game starts is
		// not taken.
		VoteReceiver.stopReceiving();
		VoteReceiver.setPaused(true);
	}

	/**
	 * getDeclaredField finds only fields declared in c itself, setAccessible opens private ones,
	 * and the null target works because the field is static; a wrong name throws
	 * NoSuchFieldException.
	 */
	public static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field field = c.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/**
	 * The reset comes first, so the constructor sees the state of a new JVM.
	 */
	public static UpopVote newGame(boolean haveJalmeRo) throws Exception {
		resetStatics();
		return new UpopVote(haveJalmeRo);
	}

	/** The button with this label inside the container, at any depth. */
	public static JButton button(Container container, String label) {
		// Depth-first in component order: a component that is not the button is searched in turn,
		// since every Swing component is a Container, and the first match wins; null if there is
		// none.
		for (Component c : container.getComponents()) {
			if (c instanceof JButton && label.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			JButton found = c instanceof Container ? button((Container) c, label) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static void press(UpopVote game, String label) throws Exception {
		// If no button has the label, the method reference on a null receiver throws
		// NullPointerException before anything is queued.
		SwingUtilities.invokeAndWait(button(game.getTimerPanel(), label)::doClick);
	}

	/** A vote as the receiver hands it on. */
	public static void vote(int id, int value) {
		// Parallel arrays of port, id, value and confidence, with port 1 and confidence 0, in the
		// shape the receiver's Receive event delivers.
		VoteReceiver.receive(new short[] {1}, new int[] {id}, new short[] {(short) value}, new short[] {0});
	}

	private void press(String label) throws Exception {
		press(game, label);
	}

	private int time() {
		// The timer's count is the text of the panel's first component; parseInt throws if it
		// shows anything but a whole number.
		return Integer.parseInt(((JLabel) game.getTimerPanel().getComponent(0)).getText());
	}

	private String text() {
		return game.getQuestionPanel().getText();
	}

	private Object cell(int row, int col) {
		return game.getScoreboard().model.getValueAt(row, col);
	}

	public void startTest() {
		assertTrue(game.isVisible());
		assertEquals("Groupthink Specification Exercise", game.getTitle());
		assertTrue(text().contains("Welcome to the Groupthink Specification Exercise."));
		assertEquals(13, game.getScoreboard().model.getRowCount());
		assertEquals("Team 1", cell(0, 0).toString());
		assertEquals("Team 13", cell(12, 0).toString());
		assertEquals(60, time());
	}

	public void advanceTest() throws Exception {
		press("Advance");
		assertEquals("Registration mode", game.getTitle());
		vote(106691, 1);
		vote(106692, 1);
		press("Advance");
		assertEquals("Question 1 of 3", game.getTitle());
		assertTrue(text().contains("The report shall be produced quickly"));
		assertFalse(text().contains("(wrong)"));
		// One of the team's two players votes for the wrong answer, so the question goes on.
		vote(106691, 4);
		press("Advance");
		assertTrue(text().contains("Overnight (wrong)"));
		// Column 3 holds the summary of the most common answer: one vote for answer 4, marked * as
		// wrong; the forced Advance also set the timer to 0.
		assertEquals("1: 4s*", cell(0, 3));
		assertEquals(0, time());

		press("Advance");
		assertEquals("Question 2 of 3", game.getTitle());
		// The only team with players agrees, and scoring it ends the question.
		vote(106691, 1);
		vote(106692, 1);
		assertEquals(0, time());
		assertEquals("12 pts", cell(0, 1));
		press("Advance");
		press("Advance");
		press("Advance");
		assertTrue(text().contains("Congratulations to:"));
		assertTrue(text().contains("Team 1"));
		assertFalse(text().contains("Team 2"));

		press("Advance");
		assertTrue(text().contains("Round 2 changes"));
		assertEquals(UpopVote.MAX_TEAM_SIZE + 5, game.getScoreboard().model.getColumnCount());
		press("Advance");
		assertEquals("Question 1 of 3", game.getTitle());
		vote(106691, 1);
		vote(106692, 1);
		assertEquals("24 pts", cell(0, 1));
		press("Advance");
		press("Advance");
		assertTrue(text().contains("(strange)"));
		press("Advance");
		press("Advance");
		press("Advance");
		assertTrue(text().contains("Team 1 (high score)"));
		assertTrue(text().contains("Team 1 (most improved)"));
		assertFalse(text().contains("Team 2"));
	}

	public void timerTest() throws Exception {
		press("Advance");
		vote(106691, 1);
		press("Advance");
		press("Pause");
		// The flow model is the Advance button's first action listener; calling decrementTimer
		// directly stands for a timer tick without waiting on the clock.
		GameFlowModel flow = (GameFlowModel) button(game.getTimerPanel(), "Advance").getActionListeners()[0];
		int paused = time();
		flow.decrementTimer();
		assertEquals(paused, time());
		// Paused, the vote is dropped; taken, it would end the question.
		vote(106691, 1);
		assertEquals(paused, time());

		press("Add 10s");
		assertEquals(paused + 10, time());
		for (int i = 0; i < 5; i++) {
			press("Add 10s");
		}
		// Checked as a range, since the exact count depends on the time shown when Pause was
		// pressed.
		assertTrue(time() >= 90 && time() < 100);
		press("Remove 10s");
		assertTrue(time() >= 80 && time() < 90);
		while (time() > 10) {
			press("Remove 10s");
		}
		// From at most 10 this removal reaches 0 rather than going below, and reaching 0 ends the
		// question so the wrong answers are shown.
		press("Remove 10s");
		assertEquals(0, time());
		assertTrue(text().contains("(wrong)"));

		press("Advance");
		assertEquals("Question 2 of 3", game.getTitle());
		while (time() > 10) {
			press("Remove 10s");
		}
		// Ten ticks are enough from at most 10; the count stops at 0 and ends this question too,
		// so the earlier pause did not carry over.
		for (int i = 0; i < 10; i++) {
			flow.decrementTimer();
		}
		assertEquals(0, time());
		assertTrue(text().contains("(wrong)"));
	}

	/**
	 * The file is deleted when the JVM exits; FileWriter writes in the platform's default charset.
	 */
	private static File xml(String content) throws IOException {
		File file = File.createTempFile("questions", ".xml");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(content);
		writer.close();
		return file;
	}

	public void parseQuestionsFileTest() throws IOException {
		// The question text "Why? " comes back trimmed, the answers keep document order, and the
		// empty note element is passed over.
		Vector<Question> questions = UpopVote.parseQuestionsFile(xml("<upopvote><question>Why? <wrong-answer>W</wrong-answer>"
				+ "<answer>A</answer><strange-answer>S</strange-answer></question><note/></upopvote>"));
		assertEquals(1, questions.size());
		Question question = questions.get(0);
		assertEquals("Why?", question.getQuestion());
		assertEquals(3, question.getAnswerCount());
		assertTrue(question.isWrongAnswer(0));
		assertFalse(question.isWrongAnswer(1) || question.isStrangeAnswer(1));
		assertTrue(question.isStrangeAnswer(2));

		// A time element inside a question and a root other than upopvote are both refused with a
		// RuntimeException.
		for (String content : new String[] {"<upopvote><question>Why?<time>5</time></question></upopvote>",
				"<questions><question>Why?</question></questions>"}) {
			try {
				UpopVote.parseQuestionsFile(xml(content));
				fail("Parsed " + content);
			} catch (RuntimeException e) {
				assertTrue(e.getMessage().startsWith("Error parsing SimpleElement"));
			}
		}
		try {
			// The unclosed document fails in MireFen's parser, whose SAXException is passed on as
			// IOException.
			UpopVote.parseQuestionsFile(xml("<upopvote><question>"));
			fail("Parsed malformed XML");
		} catch (IOException e) {
		}
	}

	/**
	 * JUnit 3 finds test methods by the prefix "test", which these names lack, so each is added by
	 * name.
	 */
	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new GameFlowModelTest("startTest"));
		s.addTest(new GameFlowModelTest("advanceTest"));
		s.addTest(new GameFlowModelTest("timerTest"));
		s.addTest(new GameFlowModelTest("parseQuestionsFileTest"));
		return s;
	}
}
