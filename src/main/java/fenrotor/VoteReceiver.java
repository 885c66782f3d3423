package fenrotor;

import gui.GameFlowModel;
import gui.ScoreboardModel;
import gui.Team;

/**
 * Listens for votes and passes them along to registered Destination.
 * Class methods are synchronized since the receive method may be called
 * from any thread.
 */
public class VoteReceiver {

	/**
	 * Whether to print the votes to the console
	 */
	public static boolean verbose = false;
	
	/**
	 * Registered destination 
	 */
	private static Question destination = null;
	
	/**
	 * Keeps track of the most votes for each team
	 */
	private static ScoreboardModel scoreboardModel = null;
	
	/**
	 * Game flow model, advanced when voting is complete
	 */
	private static GameFlowModel timer = null;
	
	
	/**
	 * If voteReceiver is paused, will not process any votes
	 */
	private static boolean isPaused = true;
	/**
	 * If voteReceiver is in registration mode (registers votes with players)
	 * Otherwise it passes votes through to the destination question.
	 */
	private static boolean registrationMode = true;
	
	/**
	 * Private constructor
	 */
	private VoteReceiver() {
		;
	}
	
	/**
	 * The receiver starts paused, so no vote is processed until this is called with false.
	 */
	public static void setPaused(boolean pauseState) {
		isPaused = pauseState;
	}
	/**
	 * Establishes a destination to receive votes
	 * @param newDestination the destination question for the votes
	 */
	public static synchronized void setDestination(Question newDestination) {
		// Clearing the destination first pushes the final score of every team. timer and
		// scoreboardModel must already be set here.
		if (newDestination == null && destination != null){
			for (Team t : Team.values()){
				scoreboardModel.displayScoreUpdate(t, destination.getTeamScore(t, timer.getGameState()));
			}
		}
		destination = newDestination;
	}
	
	/**
	 * Sets the scoreboard model to update the display on team voting
	 * @param scoreboardModel
	 */
	public static void setScoreBoardModel (ScoreboardModel scoreboardModel ) {
		VoteReceiver.scoreboardModel = scoreboardModel;
	}

	/**
	 * Sets the UpopVote timer to be inform when polling is complete and 
	 * check whether to go to next game.
	 * @param timer
	 */
	public static void setTimer (GameFlowModel timer ) {
		VoteReceiver.timer = timer;
	}

	/**
	 * Unregister the previously registered destination, if any
	 */
	public static synchronized void stopReceiving() {
		destination = null;
	}

	/**
	 * Sets verbose flag for debugging -- prints all received votes
	 * to the console.
	 * @param b  true to print votes
	 */
	public static void setVerbose(boolean b) {
		verbose = b;
	}
	/**
	 * Listener method to receive votes
	 * @param port  the port (1-4) that received the vote 
	 * @param id the ID of the controller
	 * @param value  value of the vote
	 * @param confidence  confidence level of the vote
	 */		
	public static synchronized void receive(short[] port, int[] id, short[] value, short[] confidence) {
		// Only element 0 of each array is used; other lengths are just logged.
		if (port.length!=1 || id.length!=1 || value.length!=1 || confidence.length!=1)
		{
			System.err.printf("Non-unity array lengths in Receive: %d %d %d %d%n",
					port.length,id.length,value.length,confidence.length);
		}
		
		/* Don't record votes with id=0. */
		if (id[0] == 0) return;
		
		/* IF UPopVote is paused, can't receive votes. */
		if (isPaused) return;
		
		// ID 0 and paused votes returned above, so they never reach the destination or
		// registration.
		Vote v = new Vote(port[0],id[0],value[0],confidence[0]);
		Team t = Team.findTeam(id[0]);

		
		if (destination != null ){
			
			if (verbose) System.err.println(v);

			// Once any vote arrives while a destination is set, registration mode is off for good;
			// nothing here sets it back to true.
			registrationMode = false;
			
			// Values the question does not accept are dropped without touching the scoreboard.
			if (destination.isAcceptable(value[0])){
				boolean teamFinished = destination.receiveVote(t, v);
				if (scoreboardModel != null) 
				{			
					if (teamFinished){
						scoreboardModel.displayScoreUpdate(t, destination.getTeamScore(t, timer.getGameState()));
						if (destination.isVotingComplete() && timer != null){
							timer.next();
						}
					
					} else{
						// Until the team has finished, the voter's ID is just removed from the
						// scoreboard display.
						scoreboardModel.removeID(t, id[0]);
					}
				}
			}
		}
		else if (registrationMode) {
		
			if (verbose) System.err.println(v);
			// scoreboardModel must be set before registration votes arrive; it is not checked for
			// null here.
			scoreboardModel.registerPlayer(t, v);
			Question.registerPlayer(t, v);
		}
	}
}
