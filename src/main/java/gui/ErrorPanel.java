package gui;

import javax.swing.JOptionPane;

/**
 * Pop up a message explaining that EZ Jcom wasn't detected, and optionally let the user exit.
 * If the user decides to let the app continue, getUserDecision will be set to true by showError.
 */
public class ErrorPanel extends JOptionPane
{
  static final long serialVersionUID = 20050112L;
  private boolean userDecision;
  ErrorPanel()
  {
    userDecision = false;
  }
  /**
   * Blocks until the user picks a button or closes the dialog.
   */
  public void showError()
  {
    Object[] options = {"Continue", "Exit"}; //the titles of buttons
    
    
    int choice = showOptionDialog(null, //parent component
	                                "JalmeRo not detected.  Continue with possible errors?", // the question
	                                "JalmeRo not detected", //title
	                                DEFAULT_OPTION, //no Yes/No/Cancel option
	                                WARNING_MESSAGE, // type of message
	                                null, //icon
	                                options, //button titles
	                                options[0]); //default button title
	  switch (choice)
	  {
	    // Index 1 is "Exit"; closing the dialog is treated the same way and ends the process.
	    case 1: 
	    case CLOSED_OPTION:
			   System.exit(0);
			   break;
			// Index 0 is "Continue"; only this sets the decision that getUserDecision reports.
			case 0: 
			   userDecision = true;
			   break;
			default:
			   break;
		}
  }
  public boolean getUserDecision() {return this.userDecision;}
}
