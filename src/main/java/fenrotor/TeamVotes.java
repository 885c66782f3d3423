package fenrotor;

import gui.Team;

import java.util.HashMap;

/**
 * Stores the votes from a team for each players and can compute
 * the team's score based on the entries.  Only accepts votes from
 * players on the team supplied to the constructor.
 *
 */
public class TeamVotes {
	
	/**
	 * The team which is being tracked
	 */
	private Team team;
	
	/** 
	 * Values of the latest votes for each team member
	 */
	private HashMap<Integer, Vote> votes = new HashMap<Integer, Vote>();
	
	/**
	 * Constructor
	 * @param team  the team for which to track votes
	 */
	public TeamVotes(Team team) {
		this.team = team;
	}
	
	/**
	 * Records the vote if it's from a team member and replaces
	 * the previous vote from the same ID
	 * @param v
	 */
	public void vote(Vote v) {
		// Votes are keyed by clicker ID, so a member's later vote replaces the earlier one; an ID
		// not on the team throws.
		if (team.isOnTeam(v.getId()))
			votes.put(v.getId(), v);
		else throw new RuntimeException("Vote received for incorrect team");
	}
	
	/**
	 * Compute the team's score: the number of votes by team members
	 * for the most common response
	 * @return number of votes for most common response by the team
	 */
	public synchronized int getTeamScore() {
		// one counter per possible vote value (0-9)
		int[] countArray = new int[10];
		// The value indexes the 10-slot array directly, so a value outside 0-9 throws
		// ArrayIndexOutOfBoundsException.
		for (Vote v : votes.values())
			countArray[v.getValue()]++;
		// With no votes every counter is 0, so the score is 0, never -1. Example: values 3, 3, 5
		// give 2.
		int max = -1;
		for (int i=0; i<countArray.length; ++i)
			if (countArray[i]>max) max = countArray[i];
		return max;
	}
}
