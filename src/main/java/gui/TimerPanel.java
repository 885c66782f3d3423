package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

/**
 * 
 * 	A button console for the timer.  Displays the remaining time, shown in
 * 	red when there are 10 or fewer seconds left, along with buttons to
 *	advance, pause, and add or remove 10 seconds.
 */
public class TimerPanel extends JPanel {

	static final long serialVersionUID = 20060219L;
	// Flash red when there are this many seconds left.
	public static final int WARN_WHEN_SECONDS = 10;
	
    /** Displays time remaining. */
    private JLabel timerText = new JLabel(String.valueOf(GameFlowModel.DEFAULT_QUESTION_TIME),JLabel.CENTER);
    /** Advances the game to the next question. */
    private JButton nextButton;
    /** Pauses the timer. */
    private JButton pauseButton;
    /** Adds 10 seconds to time remaining. */
    private JButton addTimeButton;
    /** Removes 10 seconds from time remaining. */
    private JButton removeTimeButton;
    
	/************************************
	 * Button names and strings
	 ***********************************/
	/** Displayed on the next button. */
	public final String next = "Advance";
	/** Displayed on the pause button. */
    public final String pause = "Pause";
    /** Adds time */
    public final String addTime = "Add 10s";
    /** Removes time */
    public final String removeTime = "Remove 10s";
    
	/**
	 * Sets up the timer display and its buttons.
	 */
	public TimerPanel() {
		super();
		
		// Set up panel
		this.setBorder(new LineBorder(Color.BLACK,2));
		this.setBackground(Color.WHITE);
		BoxLayout layout = new BoxLayout(this,BoxLayout.Y_AXIS);
		this.setLayout(layout);

		// Set up text label
		timerText.setFont(new Font(null,Font.BOLD,60));
		timerText.setPreferredSize(new Dimension(80,90));
		// Components stack top to bottom in the order they are added.
		this.add(timerText);
        
		// Set up buttons
		nextButton = new JButton(next);
		nextButton.setBackground(Color.WHITE);
		this.add(nextButton);
		pauseButton = new JButton(pause);
		pauseButton.setBackground(Color.WHITE);
		this.add(pauseButton);
		addTimeButton = new JButton(addTime);
		addTimeButton.setBackground(Color.WHITE);
		this.add(addTimeButton);
		removeTimeButton = new JButton(removeTime);
		removeTimeButton.setBackground(Color.WHITE);
		this.add(removeTimeButton);
        
	}
  
	/**
	 * Adds the given listener to this component's buttons.
	 * @param listener The listener for the buttons.
	 */
	public void addButtonListener(ActionListener listener){
		// This panel holds no counting logic. The listener tells the buttons apart by action
		// command, which defaults to the public label strings above.
		nextButton.addActionListener(listener);
		pauseButton.addActionListener(listener);
		addTimeButton.addActionListener(listener);
		removeTimeButton.addActionListener(listener);
	}
	
	/**
	 * Updates the timer text with the given int.
	 * @param time The remaining time.
	 */
	public void setTime(int time) {
		// The pause label never changes here, unlike in Timer, so a listener only ever sees
		// "Pause".
		timerText.setText(String.valueOf(time));
		
		// Red at 10 or fewer, which includes 0 and any negative time.
		if (time <= WARN_WHEN_SECONDS) {
			timerText.setForeground(Color.RED);
		} else {
			timerText.setForeground(Color.BLACK);
		}
	}
	
}
