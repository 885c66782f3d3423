/*
 * Checks the scoreboard's rankings, its answer summaries and the team names read from a file.
 * winnersTest sets round-1 scores, switches the board to most improved, adds round-2 points, then
 * reads ranked cells and the backgrounds their renderers paint. displayScoreSummaryTest registers
 * three players on team0 and records their votes on one question, and teamNamesTest writes
 * upopvote/TeamNames.txt and clears the cached names by reflection before and after.
 */
package gui;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.LinkedHashMap;

import junit.framework.TestCase;
import junit.framework.TestSuite;

import fenrotor.Question;
import fenrotor.Vote;

/**
 * Test case for the scoreboard's winners and most improved teams.
 */
public class ScoreboardModelTest extends TestCase {

	public ScoreboardModelTest(String s) {
		super(s);
	}

	public void winnersTest() {
		Scoreboard board = new Scoreboard();
		ScoreboardModel model = board.model;
		model.clearIdSection();
		model.displayScoreUpdate(Team.team2, 3);
		model.displayScoreUpdate(Team.team1, 5);
		model.displayScoreUpdate(Team.team0, 5);
		model.displayScoreUpdate(Team.team3, 0);
		// Team0 and team1 tie at 5, so both are winners, listed in team order.
		assertEquals(Arrays.asList(Team.team0, Team.team1), Arrays.asList(model.getWinner()));

		// Round 2 points over round 1's score; a team with none in round 1 can't improve.
		board.displayMostImproved();
		model.displayScoreUpdate(Team.team0, 5);
		model.displayScoreUpdate(Team.team1, 10);
		model.displayScoreUpdate(Team.team2, 6);
		model.displayScoreUpdate(Team.team3, 20);
		// Team1's 10 over its round-1 score of 5 gives 2.0, tied with team2's 6 over 3, so 2.0
		// heads the column; team0's 5 over 5 is only 1.0.
		assertEquals(2.0, model.getValueAt(0, UpopVote.MAX_TEAM_SIZE + 4));
		assertEquals(Arrays.asList(Team.team1, Team.team2), Arrays.asList(model.getMostImproved()));
		assertEquals(Arrays.asList(Team.team3), Arrays.asList(model.getWinner()));
		// Ranked cells take the colour of the team ranked in their row.
		assertEquals(Team.team3.getRowColor(), background(board, UpopVote.MAX_TEAM_SIZE + 2));
		assertEquals(Team.team1.getRowColor(), background(board, UpopVote.MAX_TEAM_SIZE + 4));
		// Column 1 is not ranked, so row 0 keeps team0's colour.
		assertEquals(Team.team0.getRowColor(), background(board, 1));
	}

	private static Color background(Scoreboard board, int col) {
		// prepareRenderer applies the renderer as painting would, so the background includes the
		// ranking renderer's change.
		return board.table.prepareRenderer(board.table.getCellRenderer(0, col), 0, col).getBackground();
	}

	public void displayScoreSummaryTest() throws Exception {
		GameFlowModelTest.resetStatics();
		LinkedHashMap<String, Question.AnswerType> answers = new LinkedHashMap<String, Question.AnswerType>();
		for (int i = 1; i <= 9; i++) {
			// Answers 1 to 7 are correct, 8 wrong and 9 strange; the LinkedHashMap keeps them in
			// that order.
			answers.put("Answer " + i, i == 8 ? Question.AnswerType.wrong
					: i == 9 ? Question.AnswerType.strange : Question.AnswerType.correct);
		}
		Question question = new Question("Which?", answers);
		for (int id = 106691; id <= 106693; id++) {
			// The first player votes 8 and the other two vote 9, giving the two summary cells
			// below.
			Vote vote = new Vote(1, id, id == 106691 ? 8 : 9, 0);
			Question.registerPlayer(Team.team0, vote);
			question.receiveVote(Team.team0, vote);
		}
		ScoreboardModel model = new ScoreboardModel();
		model.displayScoreSummary(question);
		// The most common answer first, wrong ones marked * and strange ones ?
		assertEquals("2: 9s?", model.getValueAt(0, 3));
		assertEquals("1: 8s*", model.getValueAt(0, 4));
	}

	public void teamNamesTest() throws Exception {
		File names = new File("upopvote" + File.separator + "TeamNames.txt");
		FileWriter writer = new FileWriter(names);
		// Only two names, the second with spaces around it.
		writer.write("Red\n Blue \n");
		writer.close();
		try {
			GameFlowModelTest.setStatic(Team.class, "teamNames", null);
			assertEquals("Blue", Team.team1.toString());
			// A short file is padded with the default names.
			assertEquals("Team 3", Team.team2.toString());
		} finally {
			names.delete();
			// Cleared again so later tests read names afresh after the file is deleted.
			GameFlowModelTest.setStatic(Team.class, "teamNames", null);
		}
	}

	public static TestSuite suite() {
		TestSuite s = new TestSuite();
		s.addTest(new ScoreboardModelTest("winnersTest"));
		s.addTest(new ScoreboardModelTest("displayScoreSummaryTest"));
		s.addTest(new ScoreboardModelTest("teamNamesTest"));
		return s;
	}
}
