package fenrotor;

import gui.ScoreboardModel;
import gui.Team;

/**
 * Listens for votes and passes them along to registered Destination
 *
 */
public class UnconnectedVoteReceiver {

	/**
	 * Whether to print the votes to the console
	 */
	public boolean verbose = false;
	
	/**
	 * singleton instance
	 */
	private static UnconnectedVoteReceiver receiver;
	
	/**
	 * Registered destination 
	 */
	private Question destination = null;
	
	/**
	 * Keeps track of the most votes for each team
	 */
	private ScoreboardModel scoreboardModel;
	
	/**
	 * Returns a singleton instance of UnconnectedVoteReceiver
	 * @return instance of UnconnectedVoteReceiver
	 */
	public static UnconnectedVoteReceiver createVoteReceiver() {
		// Created on the first call; later calls return the same instance.
		if (receiver == null) receiver = new UnconnectedVoteReceiver();
		return receiver;
	}
	
	/**
	 * Establishes a destination to receive votes
	 * @param destination the destination question for the votes
	 */
	public synchronized void setDestination(Question destination) {
		this.destination = destination;
	}
	
	/**
	 * Sets the scoreboard model to update the display on team voting
	 * @param scoreboardModel
	 */
	public void setScoreBoardModel (ScoreboardModel scoreboardModel ) {
		this.scoreboardModel = scoreboardModel;
	}

	/**
	 * Unregister the previously registered destination, if any
	 */
	public synchronized void stopReceiving() {
		destination = null;
	}

	/**
	 * Sets verbose flag for debugging -- prints all received votes
	 * to the console.
	 * @param b  true to print votes
	 */
	public void setVerbose(boolean b) {
		verbose = b;
	}
	/**
	 * Listener method to receive votes
	 * @param port  the port (1-4) that received the vote 
	 * @param id the ID of the controller
	 * @param value  value of the vote
	 * @param confidence  confidence level of the vote
	 */		
	public synchronized void Receive(short[] port, int[] id, short[] value, short[] confidence) {
		// Mismatched lengths are only logged; just element 0 of each array is used, and an empty
		// array throws on the next line.
		if (port.length!=1 || id.length!=1 || value.length!=1 || confidence.length!=1)
		{
			System.err.printf("Non-unity array lengths in Receive: %d %d %d %d%n",
					port.length,id.length,value.length,confidence.length);
		}
		Vote v = new Vote(port[0],id[0],value[0],confidence[0]);
		Team t = Team.findTeam(id[0]);
		if (verbose) System.out.println(v.toString());
		// With no destination the vote is dropped, but the scoreboard below is still updated.
		if (destination != null)
			destination.receiveVote(t, v);
		// The ID is removed from the scoreboard whether or not a destination took the vote.
		if (scoreboardModel != null) {
			//NOTE: we just remove the ID from the scoreboard
			scoreboardModel.removeID(t, id[0]);
		}
	}
}
