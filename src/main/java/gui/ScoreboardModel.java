package gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import fenrotor.Question;
import fenrotor.Vote;

/**
 * Model class for the the Scoreboard JTable.  Maintains and updates the 
 * column in which live points are awarded, and the columns displaying 
 * transmitter number.  
 *
 */
public class ScoreboardModel extends AbstractTableModel{

	static final long serialVersionUID = 20050112L;
	/** Show the column of most improved teams if true. */
	private boolean showMostImproved = false;
	/** Stores the teams, in team number order. */ 
	private Team[] teamColumn = Team.values();
	/** Stores the team ids. Row is the team number, columns are player 
	 * numbers. */
	private String[][] idSection = new String[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE];
	/** Stores each team's score. */
	private HashMap<Team, Double> scoreColumns = new HashMap<Team,Double>();
	
	/** 
	 * Stores each team's improvement ratio for the most improved column.
	 */
	private HashMap<Team, Double> improvedColumns = new HashMap<Team,Double>();
	/** 
	 * Scores from the first half.  Teams with a zero first half score are
	 * not eligible to be most improved.
	 */
	private double[] firstHalfScore = new double[UpopVote.MAX_TEAMS];
	/** 
	 * Scores accumulated for teams in the second half.
	 */
	private double[] secondHalfScore = new double[UpopVote.MAX_TEAMS];
	/** Stores whether the corresponding transmitter has been found. */
	private boolean[][] present = new boolean[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE];
	
	/**
	 * Initializes all of the internal arrays.
	 * Fills the scores columns with all possible teams and zeroes.
	 */
	public ScoreboardModel(){
		// Every team gets an entry, so the sorted lists in getValueAt hold one per team.
		for(Team t : Team.values()){
			scoreColumns.put(t,0d);
			improvedColumns.put(t,0d);
		}
	}

	/**
	 * Get the number of rows in the table.
	 */
	public int getRowCount(){
		return(UpopVote.MAX_TEAMS);
	}
	
	/**
	 * Gets the number of columns in the table, which is composed of 3 
	 * columns for the team names, ids, and scores.  Also include 2 other
	 * columns for most improved.  
	 */
	public int getColumnCount(){
		// Column 0 is the team name, columns 1 to MAX_TEAM_SIZE hold idSection, then come a team
		// and score pair sorted by score. Only while showMostImproved is set, a team and ratio
		// pair follows.
		if(!showMostImproved){
			return(idSection[0].length + 3);
		} else{
			return(idSection[0].length + 5);
		}
	}
	
	/**
	 * Gets the value at the specified co-ordinate in the table.
	 */
	public Object getValueAt(int row, int col){
		assert 0 <= row && row < this.getRowCount();
		assert 0 <= col && col < this.getColumnCount();
		if(col == 0){
			return(teamColumn[row]);
		} else if(col <= UpopVote.MAX_TEAM_SIZE){
			return(idSection[row][col - 1]);
		} else{
			int teamCol = UpopVote.MAX_TEAM_SIZE + 1;
			int scoreCol = UpopVote.MAX_TEAM_SIZE + 2;
			if(col == teamCol || col == scoreCol){
				// Rows in these columns are ranks in ScoreboardComparator order, not team numbers,
				// so row r here can show a different team than column 0. The entries are copied
				// and sorted again on every cell lookup.
				ArrayList<Map.Entry<Team,Double>> scores = new ArrayList<Map.Entry<Team, Double>>(scoreColumns.entrySet());
				Collections.sort(scores,new ScoreboardComparator());
				Map.Entry<Team,Double> entry = scores.get(row);  // Get team from correct row.
				if(col == teamCol){
					return(entry.getKey());
				} else{
					// Math.round of a double yields a Long. getWinner and displayMostImproved cast
					// this cell to Long.
					return(Math.round(entry.getValue()));
				}
			} else{
				teamCol = UpopVote.MAX_TEAM_SIZE + 3;
				scoreCol = UpopVote.MAX_TEAM_SIZE + 4;
				if(col == teamCol || col == scoreCol){
					ArrayList<Map.Entry<Team,Double>> scores = new ArrayList<Map.Entry<Team, Double>>(improvedColumns.entrySet());
					Collections.sort(scores,new ScoreboardComparator());
					Map.Entry<Team,Double> entry = scores.get(row);  // Get team from correct row.
					if(col == teamCol){
						return(entry.getKey());
					} else{
						// Rounds to two decimals as a Double, e.g. 1.23456 becomes 123.456, rint
						// gives 123.0, and the result is 1.23.
						return(Math.rint(entry.getValue() * 100) / 100);
					}
				} else{
					throw new RuntimeException("Tried to get row " + row + ", col " + col + ", but doesn't exist.");
				}
			}
		}
	}
	
	/**
	 * @param col Column number.
	 * @return The name of the specified column.
	 */
	public String getColumnName(int col){
		assert col < this.getColumnCount();
		if(col == 0){
			return("Team");
		} else if(col <= UpopVote.MAX_TEAM_SIZE){
			return(String.valueOf(col));
		} else if(col == UpopVote.MAX_TEAM_SIZE + 1){
			return("Score");
		} else if(col == UpopVote.MAX_TEAM_SIZE + 2){
			return("");
		} else if(col == UpopVote.MAX_TEAM_SIZE + 3 && showMostImproved){
			return("Improvement");
		} else if(col == UpopVote.MAX_TEAM_SIZE + 4 && showMostImproved){
			return(" ");
		} else{
			throw new RuntimeException("Can't get column name for column " + col +
			".  There are only " + this.getColumnCount() + " columns.");
		}
	}
	
	/**
	 * Finds the team(s) with the winning score.
	 * @return Array of winning team, or all tied teams.
	 */
	public Team[] getWinner(){
		int teamCol = UpopVote.MAX_TEAM_SIZE + 1;
		int scoreCol = UpopVote.MAX_TEAM_SIZE + 2;
		// Takes row 0 of the sorted score column as the winning score, so this relies on the
		// comparator putting the top score first. Ties are judged on rounded values, so 10.4 and
		// 9.6 both count as 10.
		int winningScore = ((Long)this.getValueAt(0, scoreCol)).intValue();
		Vector<Team> winners = new Vector<Team>();
		for(int row=0; row < scoreColumns.size(); row++){
			int thisScore = ((Long)this.getValueAt(row, scoreCol)).intValue();
			if(thisScore == winningScore){
				// More than one team is tied
				Team team = (Team)this.getValueAt(row, teamCol);
				winners.add(team);
			}
		}
		return(winners.toArray(new Team[winners.size()]));
	}

	/**
	 * Finds the team(s) that most improved.
	 * @return Array containing most improved team, or all tied teams.
	 */
	public Team[] getMostImproved(){
		assert(showMostImproved);
		int teamCol = UpopVote.MAX_TEAM_SIZE + 3;
		int scoreCol = UpopVote.MAX_TEAM_SIZE + 4;
		double winningRatio = (Double)this.getValueAt(0, scoreCol);
		Vector<Team> winners = new Vector<Team>();
		for(int row=0; row < scoreColumns.size(); row++){
			double thisScore = (Double)this.getValueAt(row, scoreCol);
			if(thisScore == winningRatio){
				// More than one team is tied
				Team team = (Team)this.getValueAt(row, teamCol);
				winners.add(team);
			}
		}
		return(winners.toArray(new Team[winners.size()]));
	}
	
	/**
	 * Displays ID numbers for all present transmitters, excluding the 
	 * first four digits.  
	 */
	public synchronized void displayAllTransmitterIDs() {
		for(int teamno=0; teamno < UpopVote.MAX_TEAMS;teamno++){
			for(int playerno=0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++){
				int playerID = Team.getTeam(teamno).getIDs()[playerno];
				if(present[teamno][playerno]){
					// Drops the first four digits, e.g. 106693 shows as "93". Absent transmitters
					// get an empty cell.
					idSection[teamno][playerno] = String.valueOf(playerID).substring(4);
				} else{
					idSection[teamno][playerno] = "";
				}
			}
		}
		fireTableRowsUpdated(0,idSection.length);
	}
	
	/**
	 * Removes ID numbers from all transmitters.  Completely wipes 
	 * away the section, replacing it with a bunch of empty strings.
	 */
	public void clearIdSection(){
		for(int teamno = 0; teamno < idSection.length; teamno++){
			for(int playerno = 0; playerno < idSection[teamno].length; playerno++){
				idSection[teamno][playerno] = "";
			}
		}
		fireTableRowsUpdated(0,idSection.length);
	}
	
	/**
	 * Writes the given string onto the part of the table given by the
	 * given row and column.
	 * @param string Text to write in the given spot.
	 * @param team The team.
	 * @param player Index in the row, starting with 0 without including
	 * the header column.
	 */
	public void display(String string, int team, int player) {
		assert 0 <= team && team < UpopVote.MAX_TEAMS: "team " + team;
		assert 0 <= player && player < UpopVote.MAX_TEAM_SIZE:"player " + player;
		// The cell is column player + 1 because column 0 holds the team name.
		idSection[team][player] = string;
		// Show the change.
		fireTableCellUpdated(team,player + 1);
	}
	
	/**
	 * Removes the ID from the table display.
	 * @param id The transmitter's ID number.
	 */
	public synchronized void removeID(Team t, int id){
		int teamno = t.getNumber();
		int playerno = t.getPlayerNumber(id);
		this.display("", teamno, playerno);
	}
	
	/**
	 * Shows the live score in the "score column", and clears the live 
	 * points in all IDs.  Adds the given points to the score column.  
	 * @param t The team.
	 * @param score Live points scored by the team and to be added to the
	 * score column.
	 */
	public void displayScoreUpdate(Team t, double score){
		
		int teamno = t.getNumber();
		// Wipe the live score, to be replaced by the corner change.
		for(int playerno=1; playerno < UpopVote.MAX_TEAM_SIZE; playerno++){
			// Starts at player 1 so cell 0, which carries the "pts" text, survives the wipe.
			this.idSection[teamno][playerno] = "";
		}
		// Add the live score to the end score.
		double newScore = score + scoreColumns.get(t);
		this.scoreColumns.put(t,newScore);
		// The ratio is second-half points over first-half score, e.g. 50 after 40 gives 1.25.
		// Teams with a zero first half keep the 0 set in the constructor, which also avoids
		// dividing by zero.
		if(showMostImproved && firstHalfScore[teamno] != 0){
			secondHalfScore[teamno] += score;  // Update for most improved
			this.improvedColumns.put(t,secondHalfScore[teamno]/firstHalfScore[teamno]);
		}
		// Only display if not already displayed.
		if(!idSection[teamno][0].contains("pts")){
			String scoreString = String.valueOf(Math.round(score)) + " pts";
			idSection[teamno][0] = scoreString;
		}
		this.fireTableDataChanged();
	}

	/**
	 * Prepares the scoreboard for most improved.  Store the scores so they 
	 * can be used later to calculate most improved.  Clears the 
	 * transmitter ID's area so it can be used to display in-game most 
	 * improved scores like in-game scores.  Turns on most improved column.
	 */
	public void displayMostImproved() {
		// Set before the structure change so the table finds the extra columns when it asks again.
		this.showMostImproved = true;
		// Now show the new columns
		this.fireTableStructureChanged();
		// Set first half scores and clear ID section
		int teamCol = UpopVote.MAX_TEAM_SIZE + 1;
		int scoreCol = UpopVote.MAX_TEAM_SIZE + 2;
		// Score rows are ranks, so each score is mapped back to its team through getNumber. The
		// rounded score is what gets stored, e.g. 40.6 is kept as 41.
		for(int row=0; row < UpopVote.MAX_TEAMS; row++){
			Team team = (Team)this.getValueAt(row, teamCol);
			int teamno = team.getNumber();
			long score = (Long)this.getValueAt(row, scoreCol);
			this.firstHalfScore[teamno] = score;
		}
		this.clearIdSection();
	}

	/**
	 * Displays the survey summary on the scoreboard, including the 
	 * players who haven't yet voted.
	 * @param question The question to summarize.
	 */
	public void displayScoreSummary(Question question) {
		// Erase transmitter numbers and show non-voters
		// iterate through each team
		for(Team t : Team.values()){
			// get list of ids for that team
			for(int id : t.getIDs()){
				// display the non-voted ID equivalent
				if(t.getPlayerNumber(id)!= 0){
					// Player 0 is skipped so its cell keeps the score text.
					this.removeID(t,id);
				}
			}
		}
		
		// Display a summary of the vote answers
		Vote[][] votes = question.getVotes();
		// fill the display with the counts and values (eg "9: 3s")
		for(Team t : Team.values()){
			int teamno = t.getNumber();
			int[] countArray = new int[10];
			// numbers 0 thru 9,  -1 stands for no vote.
			// count how many of each number was voted.
			for(Vote vote:votes[teamno]){
				if(vote!=null){
					int value = vote.getValue();
					// Vote values index countArray directly, so they must be 0 to 9. Null entries
					// are players who did not vote.
					countArray[value]++;
				}
			}
			// repeatedly add most frequent vote to rows 2,3,... of 
			// this column.
			for(int i = 2; i < UpopVote.MAX_TEAM_SIZE; i++){
				int max = -1;  // current max
				int index = -1;  // index of current max
				for(int j = 0; j < countArray.length; j++){
					// The strict comparison means ties go to the lower vote value.
					if(countArray[j] > max){
						max = countArray[j];
						index = j;
					}
				}
				if(index > -1 && max > 0){
					// Add the entry
					countArray[index] = -1;  // Make sure this becomes the smallest.
					// Answers are checked with index - 1, so vote value 1 maps to answer 0. The *
					// and ? suffixes are what ScoreboardRenderer colours red and blue. A label
					// reads count then value, e.g. 3 votes for 9 give "3: 9s".
					if(question.isWrongAnswer(index - 1)){
						idSection[teamno][i] = max + ": " + index +"s*";
					} else if(question.isStrangeAnswer(index - 1)){
						idSection[teamno][i] = max + ": " + index + "s?";
					} else{
						idSection[teamno][i] = max + ": " + index + "s";
					}
				}
			}
		}
		
	}

	/**
	 * Inserts the player's ID (shortened) and answer on the scoreboard.
	 * Marks who is present.  
	 * @param team The player's team.
	 * @param vote The vote answer.
	 */
	public void registerPlayer(Team team, Vote vote) {
		// Hide first three digits of id number
		int teamno = team.getNumber();
		// getPlayerNumber asserts the ID belongs to this team. Marking presence lets
		// displayAllTransmitterIDs show this transmitter later.
		int playerno = team.getPlayerNumber(vote.getId());
		// Drops the first three digits, e.g. 106693 voting 5 shows as "693 : 5".
		String voteString = String.valueOf(vote.getId()).substring(3) + 
		" : " + vote.getValue();
		present[teamno][playerno] = true;
		display(voteString, teamno, playerno);
		
		UpopVote.print("ScoreboardModel: registered player: ","\t" + vote, "\t" + team);
	}

}
