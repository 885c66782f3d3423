package gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import fenrotor.Question;
import fenrotor.QuestionSet;
import fenrotor.UnconnectedVoteReceiver;
import fenrotor.VoteReceiver;

/**
 * 
 * 	The class running the timer, complete with scoreboard automation and
 * 	question progression.  This class is a button console for the timer,
 *	and it can control the next questions, control the round timer, flash
 *	the timer red when there are 3 or fewer seconds left, and set up a
 *	thread to auto progress the timer down.
 */
public class Timer extends JPanel implements Runnable, ActionListener {

	static final long serialVersionUID = 20050112L;
	// Flash red when there are this many seconds left.
	public static final int WARN_WHEN_SECONDS = 3;
	
	/** Text panel for displaying questions. */
	private QuestionPanel qp;
	/** Questions to navigate with the next button. */
	private QuestionSet[] questionSets;
	/** Scoreboard with which to display summary. */
	private Scoreboard sb;
	
    /** The duration of a single question. */
    private int questionTimer = 15;
    /** Seconds currently remaining. */
    private int remainingTime = 0;
    /** Start at -1 to indicate next() hasn't been pushed yet. */
    private int roundNumber = -1; 
    
    private Thread timerThread;
    /** Displays time remaining. */
    private JLabel timerText = new JLabel(String.valueOf(questionTimer),JLabel.CENTER);
    /** Pause this timer if this is true. */
    private boolean pauseState = false;
    /** Advances the game to the next question. */
    private JButton nextButton;
    /** Pauses the timer. */
    private JButton pauseButton;
    /** Resets the timer. */
    private JButton resetButton;
	/** Default background color. */
	private static final Color BACKGROUNDCOLOR = Color.WHITE;

	/************************************
	 * Button names and strings
	 ***********************************/
	/** Displayed on the next button. */
	private final static String next = "Advance";
	/** Displayed on the pause button. */
    private final static String pause = "Pause";
	/** Displayed on the pause button when pause is on. */
    private final static String paused = "PAUSED";
	/** For resetting the timer. */
    private final static String reset = "Reset";
    
	/**
	 * Constructor starts the timer thread, which merely decrements a
	 * small number with each call.
	 * @param qp The text component to display updates.
	 * @param scoreboard Scoreboard this timer can advance to summarize the
	 * current question's results.
	 * @param questionSets The set of questions to loop through with the next
	 * button.
	 */
	public Timer(QuestionPanel qp, Scoreboard scoreboard, 
			QuestionSet...questionSets) {
		super();
		
		// Use the given text field.
		this.qp = qp;
		this.sb = scoreboard;
		this.questionSets = questionSets;
		// Set up the timer
		timerThread = new Thread(this,"Timer");
		timerThread.start();
		
		// Set up panel
		this.setBorder(new LineBorder(Color.BLACK,2));
		this.setBackground(BACKGROUNDCOLOR);
		BoxLayout layout = new BoxLayout(this,BoxLayout.Y_AXIS);
		this.setLayout(layout);

		// Set up text label
		timerText.setPreferredSize(new Dimension(80,90));
		timerText.setFont(new Font(null,Font.BOLD,60));
        
		// Set up buttons
		nextButton = new JButton(next);
		pauseButton = new JButton(pause);
		resetButton = new JButton(reset);
        // Add these components to the panel
        JComponent[] buttons = new JComponent[]{timerText, nextButton, pauseButton, resetButton};
        for(JComponent b : buttons) {
            b.setBackground(BACKGROUNDCOLOR);
            b.setAlignmentX(Component.CENTER_ALIGNMENT);
            this.add(b);
            if(b instanceof JButton){
            	((JButton)b).addActionListener(this);
            }
        }
        
	}
  
    /*********************************
     * Timer control methods.
     ********************************/
    
	/**
	 * Pause flag determines the state of this timer.  
	 * Also flashes the required timer when 
	 * the timer reaches critical points.
	 */
	public void run() {
		try {
			Thread currentThread = Thread.currentThread();
			// The loop ticks once a second. Either caught exception ends the thread for good.
			while (timerThread == currentThread) {
				Thread.sleep(1000); // Decrement every 1000 milliseconds.
				// On the event thread, where the buttons change the same fields and the label.
				SwingUtilities.invokeLater(this::decrementTimer);
			}
		} catch (InterruptedException e) {
		} catch (ArrayIndexOutOfBoundsException e){
			// Preceding question set does not have anymore questions.
		}
	}
	

	/**
	 * Decrements the time by 1 unit if the timer isn't paused.
	 */
	private synchronized void decrementTimer() {
		// Counts down only to 0 and never while paused, so a paused question keeps its time.
		if (remainingTime > 0 && !pauseState) {
			remainingTime--;
			setTimer(remainingTime);
		}
	}
	
	
	/**
	 * Updates the timer text with the given int.
	 * Displays null if the parameter number is -1.  This can happen when
	 * the game is in an unknown state, such as when a question set 
	 * automatically runs off the end.
	 * @param i The int.
	 */
	private void setTimer(int i) {
		if(i == -1){
			timerText.setText(null);
		} else{
			timerText.setText(String.valueOf(i));
			if (remainingTime <= WARN_WHEN_SECONDS) {
				timerText.setForeground(Color.RED);
			} else {
				timerText.setForeground(Color.BLACK);
			}
		}		
	}
	
	/*********************************
	 * Simulating buttons as needed.
	 ********************************/
	
	/**
	 * Issues given commands to this timer, buttons do automatically.
	 */
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand().trim();
		// Commands are the button labels, so "PAUSED" must also toggle, since the pause button
		// shows that text while paused.
		if(action.equalsIgnoreCase("Advance")){
			next();
		} else if(action.equalsIgnoreCase("Pause")){
			pause();
		} else if(action.equalsIgnoreCase("PAUSED")){
			pause();
		} else if(action.equalsIgnoreCase("Reset")){
			reset();
		}
	}

	/**
	 * Invoked when the next button is pushed.
	 * Starts the question timer for the new question, or summarizes the 
	 * results if the timer is already running.
	 */
	private void next() {
		// Check for pause
		if(pauseState){
			// When paused, Advance only unpauses. While a question runs it sets the time to 1, so
			// the next tick ends it.
			pause();
		} else if(remainingTime == 0) {
			// Start current question
			if(qp.getText().length() == 0 && questionSets.length > roundNumber){
				roundNumber++;
			}
			try{
				// Display all non-voters.
				this.sb.displayAllTransmitterIDs();
				// Running past the last question set, or a set with no questions left, lands in
				// the catch below.
				Question question = questionSets[roundNumber].next();
				qp.setText(question.toString());
				questionTimer = GameFlowModel.DEFAULT_QUESTION_TIME;
				remainingTime = questionTimer;
				setTimer(remainingTime);
				// haveJalmeRo decides which receiver is pointed at the new question.
				if(UpopVote.haveJalmeRo()){
					VoteReceiver.setDestination(question);
				}else{
					UnconnectedVoteReceiver uvr = UnconnectedVoteReceiver.createVoteReceiver();
					uvr.setDestination(question);
				}
			} catch(ArrayIndexOutOfBoundsException e3){
				// When all question sets are finished, clear the question and timer.
				this.qp.setText(null);
				// -1 blanks the timer text. remainingTime stays 0, so a later Advance tries again.
				this.setTimer(-1);
			}
		} else{
			// Shut off current question
			remainingTime = 1;
		}
		
	}
	
	/**
	 * Toggle pause on or off.
	 */
    private void pause() {
    	if(pauseState){
    		pauseButton.setText(pause);
    	} else{
    		pauseButton.setText(paused);
    	}
    	pauseState = !pauseState;
    }

    /**
     * Resets this timer to the full amount of time.
     */
    private void reset() {
    	// Only restores the count. The colour updates on the next tick.
    	timerText.setText(String.valueOf(questionTimer));
    	remainingTime = questionTimer;
    }
}
