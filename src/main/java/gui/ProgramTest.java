package gui;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test case for the jobs that end the program, each run in a JVM of its own started as a user
 * starts it, without the receiver's libraries. main is what that JVM runs.
 */
public class ProgramTest extends TestCase {

	public ProgramTest(String s) {
		super(s);
	}

	/** Runs java with the arguments in the folder; returns its output, then "exit" and its code. */
	private static String run(File folder, String... args) throws Exception {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath(),
				"-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).start();
		String output = new String(process.getInputStream().readAllBytes());
		return output + "exit " + process.waitFor();
	}

	public void missingQuestionFileTest() throws Exception {
		File empty = Files.createTempDirectory("upopvote").toFile();
		String output = run(empty, "gui.UpopVote");
		empty.delete();
		assertTrue(output, output.contains("File upopvote" + File.separator + "round1questions.xml does not exist"));
		assertFalse(output, output.endsWith("exit 0"));
	}

	public void errorPanelTest() throws Exception {
		String output = run(new File("."), "gui.ProgramTest", "Continue");
		assertTrue(output, output.contains("title=Registration mode receiver=false"));
		assertTrue(output, output.endsWith("exit 0"));
		output = run(new File("."), "gui.ProgramTest", "Exit");
		assertFalse(output, output.contains("title="));
		assertTrue(output, output.endsWith("exit 0"));
	}

	public void summaryTest() throws Exception {
		File summary = new File("upopvote" + File.separator + "summary.txt");
		summary.delete();
		String output = run(new File("."), "gui.ProgramTest", "close");
		assertTrue(output, output.endsWith("exit 0"));
		String text = new String(Files.readAllBytes(summary.toPath()));
		assertTrue(text.contains("The report shall be produced quickly"));
		assertTrue(text.contains("Overnight (wrong)"));
		assertTrue(text.contains("The developers like it (strange)"));
		assertTrue(text.contains("Vote[port:1,id:106691,value:2,confidence:0]\tnull\t"));
	}

	public void simulatorTest() throws Exception {
		String output = run(new File("."), "gui.ProgramTest", "simulate");
		assertTrue(output, output.contains("title=Registration mode receiver=false registered=true"));
	}

	/**
	 * Starts the program as the argument says, presses Advance and prints what the window shows:
	 * "Continue" or "Exit" starts the game with the receiver and presses that button of the dialog,
	 * "close" plays one question and closes the window, "simulate" starts the vote simulator.
	 */
	public static void main(String[] args) throws Exception {
		if (args[0].equals("simulate")) {
			new UpopVoteTest();
		} else if (args[0].equals("close")) {
			UpopVote.main(new String[0]);
		} else {
			final String label = args[0];
			Thread clicker = new Thread() {
				public void run() {
					try {
						while (true) {
							Thread.sleep(100);
							for (Window window : Window.getWindows()) {
								if (window instanceof JDialog && window.isShowing()) {
									// Once shown, the option pane clears its value: click after that.
									Thread.sleep(500);
									SwingUtilities.invokeLater(GameFlowModelTest.button(window, label)::doClick);
									return;
								}
							}
						}
					} catch (InterruptedException e) {
					}
				}
			};
			clicker.setDaemon(true);
			clicker.start();
			UpopVote.main(new String[] {"true"});
		}
		UpopVote game = null;
		for (Frame frame : Frame.getFrames()) {
			if (frame instanceof UpopVote) {
				game = (UpopVote) frame;
			}
		}
		GameFlowModelTest.press(game, "Advance");
		if (args[0].equals("close")) {
			GameFlowModelTest.vote(106691, 1);
			GameFlowModelTest.press(game, "Advance");
			GameFlowModelTest.vote(106691, 2);
			final UpopVote window = game;
			SwingUtilities.invokeAndWait(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		}
		Thread.sleep(1000);
		System.out.println("title=" + game.getTitle() + " receiver=" + UpopVote.haveJalmeRo()
				+ " registered=" + (game.getScoreboard().model.getValueAt(0, 2) != null));
		System.exit(0);
	}

	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new ProgramTest("missingQuestionFileTest"));
		s.addTest(new ProgramTest("errorPanelTest"));
		s.addTest(new ProgramTest("summaryTest"));
		s.addTest(new ProgramTest("simulatorTest"));
		return s;
	}
}
