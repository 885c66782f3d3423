/*
 * Builds and runs the main game window. The constructor lays out the timer, question and
 * scoreboard panels, and hands the scoreboard model to VoteReceiver. It optionally connects the
 * JalmeRo vote control, loads the round 1 and round 2 question files, and passes both to a new
 * GameFlowModel, which VoteReceiver also receives. It then shows the frame, adds a
 * SummaryGenerator over both question lists and shows a welcome text. The static limits here size
 * the per-team vote tables in Question, and print gives optional console tracing.
 */
package gui;

import jalmero.JComException;

import galroTor.ctlPrsX;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;

import fenrotor.JalmeRoUpopVoteConnector;
import fenrotor.Question;
import fenrotor.Question.AnswerType;
import fenrotor.VoteReceiver;

import mirefen.MireFen;
import mirefen.SimpleElement;

public class UpopVote extends JFrame {
	static final long serialVersionUID = 20050112L;
	/**
	 * Team size is the length of team0's ID list and the team count is the number of Team
	 * constants; both are fixed when this class loads.
	 */
	public static final int MAX_TEAM_SIZE = Team.team0.getIDs().length;
	public static final int MAX_TEAMS = Team.values().length;
	private static boolean haveJalmeRo;
	public static final Color BACKGROUNDCOLOR = Color.WHITE;
	public static final boolean VERBOSE = false;

	private QuestionPanel questionPanel;
	private Scoreboard scoreboard; // Contains a model which implements updates to the scoreboard
	private TimerPanel timerPanel;

	public UpopVote(boolean haveJalmeRo) {
		super("Groupthink Specification Exercise");
		// The close button does nothing by itself; closing is left to the window listeners.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setLayout(new BorderLayout(5, 5));
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		// This is static, so haveJalmeRo() reports the flag passed to the most recently constructed
		// frame.
		UpopVote.haveJalmeRo = haveJalmeRo;

		// Add timer panel
		{
			JPanel timerPanelHolder=new JPanel(new BorderLayout());
			timerPanel = new TimerPanel();
			timerPanelHolder.add(timerPanel,BorderLayout.NORTH);
			getContentPane().add(timerPanelHolder,BorderLayout.EAST);
		}

		// Add questionPanel
		questionPanel = new QuestionPanel();
		getContentPane().add(questionPanel,BorderLayout.CENTER);

		// Add scoreboard
		scoreboard = new Scoreboard();
		getContentPane().add(scoreboard,BorderLayout.SOUTH);
		// Set before the connector is registered and before the game model is set below.
		VoteReceiver.setScoreBoardModel(scoreboard.model);

		/*****************************************************
		 * Initialize the Epresence receiver, if it has been enabled.
		 */
		if(haveJalmeRo) {
			try {
				// Initialize the control.
				ctlPrsX ctl=new ctlPrsX();
				ctl.get_ctlPrsX().sInit(new short[1]);

				// Create and add the JalmeRo connector.
				ctl.addJComEventListener(JalmeRoUpopVoteConnector.createVoteReceiver());
			} catch (JComException e1) {
				throw new RuntimeException("Critical error initializing vote receiver!"+e1.getMessage());
			} catch (UnsatisfiedLinkError e2) {
				// The JalmeRo libraries are missing: the user may go on without the receiver.
				ErrorPanel errorPanel = new ErrorPanel();
				errorPanel.showError();
				// A true user decision clears the flag, so haveJalmeRo() then reports false.
				UpopVote.haveJalmeRo = !errorPanel.getUserDecision();
			}
		}

		// Read in questions for round 1.
		String questionFileName="upopvote"+File.separator+"round1questions.xml";
		Vector<Question> questionSet1;
		// A missing file and any read error both end construction with a RuntimeException.
		try {
			File questionFile=new File(questionFileName);
			if(questionFile.exists()) {
				questionSet1=parseQuestionsFile(questionFile);
			}
			else {
				throw new RuntimeException("File "+questionFileName+" does not exist");
			}
		} catch (IOException e) {
			throw new RuntimeException("Problem reading file "+questionFileName+": "+e.getMessage());
		}

		// Read in questions for round 2
		questionFileName="upopvote"+File.separator+"round2questions.xml";
		Vector<Question> questionSet2;
		try {
			File questionFile=new File(questionFileName);
			if(questionFile.exists()) {
				questionSet2=parseQuestionsFile(questionFile);
			}
			else {
				throw new RuntimeException("File "+questionFileName+" does not exist");
			}
		} catch (IOException e) {
			throw new RuntimeException("Problem reading file "+questionFileName+": "+e.getMessage());
		}

		// Add an active timer to the game
		GameFlowModel timer=new GameFlowModel(this, questionSet1, questionSet2);
		VoteReceiver.setTimer(timer);


		setVisible(true);

		// Add a window listener
		List<Collection<Question>> questionSets = new ArrayList<Collection<Question>>(2);
		questionSets.add(questionSet1);
		questionSets.add(questionSet2);
		addWindowListener(new SummaryGenerator(questionSets));

		questionPanel.setText("Welcome to the Groupthink Specification Exercise.<br>" +
		"  Please verify that your transmitter works by pressing any number.<br>" +
		"The last 3 digits of your transmitter ID will appear on the grid below, followed by the number you pressed.<br>" +
		"  Later, when answering questions, your transmitter ID will be displayed until you have voted.");
	}

	public QuestionPanel getQuestionPanel() {
		return questionPanel;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public TimerPanel getTimerPanel() {
		return timerPanel;
	}

	public static void main(String[] args) {
		try {
			// A failure to set the look and feel is ignored and the default one stays.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception anyException) { }

		boolean parameter=false;
		// Any argument that parses as true, ignoring case, turns the receiver on; all others are
		// ignored, and with no arguments the flag stays false.
		for(String arg : args)
		{
			if(Boolean.parseBoolean(arg))
			{
				parameter=Boolean.parseBoolean(arg);
			}
		}
		new UpopVote(parameter);
	}

	public static boolean haveJalmeRo() {
		return haveJalmeRo;
	}

	/**
	 * Unlike QuestionSet, this reader accepts strange-answer children and skips root children that
	 * are not question elements, but it does not descend into nested elements. A repeated answer
	 * text keeps its first position and takes the last listed type, so "A" given as an answer and
	 * then as a wrong-answer ends up wrong.
	 */
	public static Vector<Question> parseQuestionsFile(File f) throws IOException {
		try (BufferedReader reader=new BufferedReader(new FileReader(f))) {
			SimpleElement allQuestions = new MireFen().parse(reader);

			Vector<Question> questions=new Vector<Question>();

			if(allQuestions.getTagName().equalsIgnoreCase("upopvote")) {
				for(Object someObj : allQuestions.getChildElements()) {
					SimpleElement simpleElement=(SimpleElement)someObj;
					if(simpleElement.getTagName().equalsIgnoreCase("question")) {	
						LinkedHashMap<String, AnswerType> answers=new LinkedHashMap<String, AnswerType>();
						for(Object o : simpleElement.getChildElements()) {
							SimpleElement child=(SimpleElement) o;
							if(child.getTagName().equalsIgnoreCase("answer")) {
								answers.put(child.getText().trim(), AnswerType.correct);
							}
							else if(child.getTagName().equalsIgnoreCase("wrong-answer")) {
								answers.put(child.getText().trim(), AnswerType.wrong);
							}
							else if(child.getTagName().equalsIgnoreCase("strange-answer")) {
								answers.put(child.getText().trim(), AnswerType.strange);
							}
							else {
								throw new RuntimeException("Error parsing SimpleElement.  Unknown tag: "+child.getTagName());
							}
						}
						questions.add(new Question(simpleElement.getText().trim(), answers));
					}
				}
			}
			else {
				throw new RuntimeException("Error parsing SimpleElement.  Unknown tag: "+allQuestions.getTagName());
			}
			return questions;

		} catch (FileNotFoundException e1) {
			throw new RuntimeException("File not found / file selection dialog not implemented");
		}

	}

	public static void print(Object... objects)
	{
		// VERBOSE is a constant false, so calls print nothing while it stays so; when on,
		// arguments are printed back to back with no separators.
		if(VERBOSE)
		{
			System.out.print("UpopVote: ");
			for(Object obj : objects)
			{
				System.out.print(obj);
			}
			System.out.println();
		}
	}

}
