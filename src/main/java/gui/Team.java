package gui;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * Enumerated list of team names along with transmitter ID numbers.
 * Numbers 0-12 will represent teams on the scoreboard.
 *
 */
public enum Team {
	/**
	 * Each team's IDs must be consecutive and ascending, and the number must match the enum
	 * position. getPlayerNumber subtracts the first ID, and getTeam indexes values() by number.
	 */
	team0(0, new int[]{106691,106692,106693,106694,106695,106696,106697,106698,106699}), 
	team1(1, new int[]{106700,106701,106702,106703,106704,106705,106706,106707,106708}), 
	team2(2, new int[]{106709,106710, 106711,106712,106713,106714,106715, 106716,106717}), 
	team3(3, new int[]{106718,106719,106720,106721,106722,106723,106724,106725,106726}), 
	team4(4, new int[]{106727,106728,106729,106730,106731,106732,106733,106734,106735}), 
	team5(5, new int[]{106736,106737,106738,106739,106740,106741,106742,106743,106744}), 
	team6(6, new int[]{106745,106746,106747,106748,106749,106750,106751,106752,106753}), 
	team7(7, new int[]{106754,106755,106756,106757,106758,106759,106760,106761,106762}), 
	team8(8, new int[]{106763,106764,106765,106766,106767,106768,106769,106770,106771}), 
	team9(9, new int[]{106772,106773,106774,106775,106776,106777,106778,106779,106780}),
	team10(10, new int[]{106781, 106782, 106783, 106784, 106785, 106786, 106787,106788, 106789}),
	team11(11, new int[]{106790, 106791, 106792, 106793, 106794, 106795, 106796,106797,106798}),
	team12(12, new int[]{106799, 106800, 106801, 106802, 106803, 106804, 106805,106806, 106807});

	/** Header row colors vary by row number. */
	private static final Color[] rowColors = new Color[]{RowColors.C1, RowColors.C2, RowColors.C3,RowColors.C4};
	
	/** The path location of the file containing the names of the teams. */
	private static final String teamNamePath = "upopvote" + File.separator + "TeamNames.txt";
 	/** Stores the names of the teams.  Loaded upon first access. */ 
	private static String[] teamNames;

	/** Stores the team number of this team. */
	private int number;
	/** Stores the list of ids of this team. */
	private int[] ids;
	/**
	 * Constructor initializes number and list of IDs.
	 * @param number The team number.
	 * @param ids The transmitter ID's.
	 */
	private Team(int number, int[] ids){
		this.number = number;
		this.ids = ids;
	}
	
	/**
	 * @return The color of this team's row.
	 */
	public Color getRowColor(){
		// Colours repeat every four rows, e.g. team 5 gets 5 % 4 = 1, RowColors.C2.
		return rowColors[this.getNumber() % rowColors.length];
	}
	
	
	/**
	 * @return The team as a zero-based number.
	 */
	public int getNumber(){
		return this.number;
	}
	

	
	/**
	 * 
	 * @param number a team number between 0 and (size of teams) - 1
	 * @return the team object with that number.
	 */
	public static Team getTeam(int number){
		assert 0 <= number && number < Team.values().length: "Bad team number: " + number;
		return(Team.values()[number]);
	}
	
	/**
	 * Returns a copy of the array, not the reference itself.
	 * @return An array of the team's valid id numbers.
	 */
	public int[] getIDs(){
		int[] newIds = new int[ids.length];
		for(int i = 0; i < ids.length; i++){
			newIds[i] = this.ids[i];
		}
		return(newIds);
	}

	/**
	 * @param id A transmitter ID of this team.
	 * @return The zero-based position of the ID within this team.
	 */
	public int getPlayerNumber(int id){
		// Example: team1 and ID 106702 give 106702 - 106700 = 2.
		int playerno = id - this.getIDs()[0];
		assert 0 <= playerno && playerno < this.getIDs().length: "Bad id " + 
		id + " (playerno " + playerno + ", team " + number + ")";
		assert this.getIDs()[playerno] == id;
		return playerno;
	}

	/**
	 * @param i An ID to check.
	 * @return True if i is a legitimate ID for this team.
	 */
	public boolean isOnTeam(int i) {
		for(int j : getIDs()){
			if(j==i)
				return true;
		}
		return false;
	}
	
	/**
	 * Gets the name of this team.  If the team TeamNames.txt doesn't exist,
	 * then the default names are returned.  If the file isn't big enough
	 * then the file is read as much as possible and the rest is filled in
	 * with default values.
	 * @return The name of the team.
	 */
	public String toString(){
		// Names are read once and cached for all teams. Later calls never reread the file.
		if(teamNames != null){
			return teamNames[number];
		}
		teamNames = new String[UpopVote.MAX_TEAMS];
		// Defaults are one-based, so team0 shows as "Team 1".
		String[] defaultTeamNames = {"Team 1","Team 2","Team 3","Team 4","Team 5","Team 6",
				"Team 7","Team 8","Team 9","Team 10","Team 11","Team 12", "Team 13"};
		int i = 0;
		// load the team names
		File teamNameFile = new File(teamNamePath);
		try(BufferedReader reader = new BufferedReader(new FileReader(teamNameFile))){

			for(i = 0; i < UpopVote.MAX_TEAMS; i++){
				String line = reader.readLine();
				if(line == null){
					// Too few names; the rest get default names.
					throw new IOException("Not enough team names in " + teamNamePath);
				}
				teamNames[i] = line.trim();
			}
		} catch(FileNotFoundException e1){
			// A missing file gives all default names.
			teamNames = defaultTeamNames;
		} catch(IOException e2){
			// i is where reading stopped, e.g. a file of 10 lines leaves teams 10 to 12 as "Team
			// 11" to "Team 13".
			for(; i < UpopVote.MAX_TEAMS; i++){
				teamNames[i] = defaultTeamNames[i];
			}
		}
		return(teamNames[number]);
	}
	
	/**
	 * Given a transmitter ID number, finds the appropriate team.
	 * @param id The transmitter ID.
	 */
	public static Team findTeam(int id){
		for(Team t : Team.values()){
			for(int someID : t.getIDs()){
				if(someID == id){
					return t;
				}
			}
		}
		// An ID on no team throws rather than returning null.
		throw new RuntimeException("Cannot find ID: " + id + " on any team.");
	}
	
}
