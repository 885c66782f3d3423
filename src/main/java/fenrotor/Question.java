/*
 * Holds one quiz question with its ordered answers, and records the votes cast for it by team and
 * player slot. Players are registered once in static tables that every question shares.
 * receiveVote stores a vote only for a registered player whose team has not yet been scored.
 * getTeamScore then turns a team's stored votes into a score, once per team, and isVotingComplete
 * reports when every team with registered players has been scored. Answer positions follow the
 * map's iteration order, and vote values are one-based positions into it.
 */
package fenrotor;

import gui.GameFlowModel;
import gui.Team;
import gui.UpopVote;

import java.util.Map;
import java.util.Vector;

public class Question {
	public enum AnswerType { correct, strange, wrong };

	private String question;
	private Map<String, AnswerType> answers;

	/**
	 * Indexed by team number and player number; a later vote from the same player overwrites the
	 * earlier one until the team is scored.
	 */
	private Vote[][] votes = new Vote[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE];
	private boolean[] scoreAlreadyReturned = new boolean[UpopVote.MAX_TEAMS];
	/**
	 * Static, so a registration made while one question is showing carries over to all questions;
	 * totalPresent counts each registered slot once.
	 */
	private static boolean[][] present = new boolean[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE];
	private static int[] totalPresent = new int[UpopVote.MAX_TEAMS];

	public Question(String question, Map<String, AnswerType> answers) {
		this.question = question;
		this.answers = answers;
	}
	
	public int getAnswerCount() {
		return answers.size();
	}
	
	public String getQuestion() {
		return question;
	}
	
	public Vote[][] getVotes() {
		Vote[][] voteArray = new Vote[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE];
		for(int i=0; i<UpopVote.MAX_TEAMS; i++) {
			for(int j=0; j<UpopVote.MAX_TEAM_SIZE; j++) {
				voteArray[i][j]=votes[i][j];
			}
		}
		return voteArray;
	}

	/**
	 * Accepts one-based answer positions, so with four answers only 1 to 4 pass.
	 */
	public boolean isAcceptable(int vote) {
		return ((vote<=answers.size())  && (vote>0));
	}
	
	public boolean isWrongAnswer(int i) {
		Vector<AnswerType> types = new Vector<AnswerType>(answers.values());
		return types.elementAt(i) == AnswerType.wrong;
	}
	
	public boolean isStrangeAnswer(int i) {
		Vector<AnswerType> types = new Vector<AnswerType>(answers.values());
		return types.elementAt(i) == AnswerType.strange;
	}

	public boolean isVotingComplete() {
		boolean complete=true;
		for(int i=0; i<UpopVote.MAX_TEAMS; i++) {
			// A team with no registered players never holds back completion.
			if(!scoreAlreadyReturned[i] && (totalPresent[i]>0)) {
				complete=false;
			}								
		}
		return complete;
	}

	public String toString() {
		return toString(false);
	}

	public String toString(boolean asAnswer) {
		StringBuilder output=new StringBuilder("<p>"+question+"</p><ol>");
		for(String answer : answers.keySet()) {
			AnswerType type = answers.get(answer);
			if(asAnswer && type == AnswerType.wrong) { output.append("<li color=\"RED\">" + answer+" (wrong)</li>"); }
			else if(asAnswer && type == AnswerType.strange) { output.append("<li color=\"BLUE\">"+answer+" (strange)</li>"); }
			else { output.append("<li color=\"BLACK\">"+answer+"</li>"); }
		}
		output.append("</ol>");
		return output.toString();
	}

	// Should receive vote, and report (return) if team is done, or not (might be waiting on another player).
	// Should *also* store all votes, for reporting / recording later
	public boolean receiveVote(Team t, Vote v) {
		int teamno=t.getNumber();
		int playerno=t.getPlayerNumber(v.getId());
		if(present[teamno][playerno] && !scoreAlreadyReturned[teamno]) {
			votes[teamno][playerno]=v;
		}

		// A team with no registered players counts as finished at once.
		boolean teamFinished=true;
		for(int i=0; i<UpopVote.MAX_TEAM_SIZE; i++) {
			if(present[teamno][i] && votes[teamno][i]==null) { teamFinished=false; }
		}
	
		return teamFinished;
	}


	public synchronized double getTeamScore(Team t, GameFlowModel.State state) {
		int teamno=t.getNumber();
		// Indexed by vote value, so values 1 to 9 can be tallied; value 0 means no answer and is
		// skipped.
		int[] countArray=new int[10];
		if(scoreAlreadyReturned[teamno]) { return 0;} // Score already counted, don't recount 
		for(Vote v : votes[teamno]) {
			if(v!=null) {
				if(v.getValue() != 0) {
					if (!isWrongAnswer(v.getValue() - 1)) { // Don't count wrong answers
						countArray[v.getValue()]++;
					}
				}
			}
		}
		double max = -1;
		int maxIndex = -1;
		// The strict comparison keeps the lowest value on ties; with no counted votes, index 0
		// wins with max 0.
		for(int i=0; i<countArray.length; i++) {
			if(countArray[i] > max) {
				max = countArray[i];
				maxIndex = i;
			}
		}
		// Bonus points for all players on the same team voting the same thing
		if (max == totalPresent[teamno] && max > 0) {
			max += 10.0;
		}			
		
		// Round 2 score is 2x. Multiply by two unless it's a strange answer, 
		// or no answer (0) was given
		if ((GameFlowModel.State.round_2 == state) 
			&& (max > 0)
			&& (!isStrangeAnswer(maxIndex - 1))) {
			max *= 2.0;
		}
		if (max > 0 && isWrongAnswer(maxIndex - 1)) {
			max = 0; // No points for the wrong answer
		}
		
		// Marks the team as scored, so later calls return 0 and receiveVote stops storing this
		// team's votes.
		scoreAlreadyReturned[teamno]=true;
		
		return max;
	}

	public static void registerPlayer(Team t, Vote v) {
		int teamno=t.getNumber();
		int playerno=t.getPlayerNumber(v.getId());
		if(!present[teamno][playerno]) {
			totalPresent[teamno]++;
		}
		present[teamno][playerno]=true;
		UpopVote.print("Question: registered player: ", "\t"+v, "\t"+t);
	}

	public String writeSummary() {
		StringBuffer summary=new StringBuffer();
		summary.append(this.toString(true)+"\n");
		for(Vote[] teamVotes : votes) {
			for(Vote vote : teamVotes) {
				if(vote!=null) {
					summary.append(vote.toString()+"\t");
				}
				else {
					summary.append("null\t");
				}
			}
			summary.append("\n");
		}
		
		return summary.toString();
	}
}
