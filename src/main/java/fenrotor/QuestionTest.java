/*
 * Exercises Question's vote storage and scoring with JUnit 3 tests that share static state. setUp
 * clears that state, then builds three questions over one, two and three answers and five votes
 * from two clicker IDs. Each test registers players through the static Question.registerPlayer
 * before voting, since the expected results show that only registered players' votes are kept.
 * Scores are checked through the score helper, which builds a fresh question on each call because
 * a team is scored only once per question. suite() names every test explicitly.
 */
package fenrotor;

import gui.GameFlowModel;
import gui.GameFlowModelTest;
import gui.Team;
import gui.UpopVote;

import java.util.TreeMap;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test case for Question class
 */
public class QuestionTest extends TestCase {

    String questionText;

    String answerText;

    String wrongAnswerText;

    String strangeAnswerText;

    TreeMap<String, Question.AnswerType> answers1;

    TreeMap<String, Question.AnswerType> answers2;

    TreeMap<String, Question.AnswerType> answers3;

    Question q1;

    Question q2;

    Question q3;

    Vote vote;

    Vote badVote;

    Vote otherVote;

    Vote strangeVote;

    Vote wrongVote;

    public QuestionTest(String s) {
        super(s);
    }

    @Override
    public void setUp() throws Exception
    {
        // Player registrations go through static methods, so they outlive any single Question.
        // isVotingCompleteTest expects a fresh q1 to be complete, so it relies on this call
        // leaving no players registered by an earlier test.
        GameFlowModelTest.resetStatics();

        questionText = "This is the question text.";

        answerText = "This is an answer";

        wrongAnswerText = "This is a wrong answer";

        strangeAnswerText = "This is a strange answer";

        // A TreeMap orders answers by String order, not insertion order. "This is a strange…" and
        // "This is a wrong…" sort before "This is an answer" because a space sorts below 'n'. That
        // gives answers3 the order strange, wrong, correct.
        answers1 = new TreeMap<String, Question.AnswerType>();
        answers1.put(answerText, Question.AnswerType.correct);

        answers2 = new TreeMap<String, Question.AnswerType>();
        answers2.put(answerText, Question.AnswerType.correct);
        answers2.put(wrongAnswerText, Question.AnswerType.wrong);

        answers3 = new TreeMap<String, Question.AnswerType>();
        answers3.put(answerText, Question.AnswerType.correct);
        answers3.put(wrongAnswerText, Question.AnswerType.wrong);
        answers3.put(strangeAnswerText, Question.AnswerType.strange);

        q1 = new Question(questionText, answers1);

        q2 = new Question(questionText, answers2);

        q3 = new Question(questionText, answers3);

        // Vote arguments are port, clicker ID, value and confidence. badVote differs from vote
        // only in its ID, 106692, which the tests using badVote never register.
        vote = new Vote(1, 106691, 1, 0);

        badVote = new Vote(1, 106692, 1, 0);

        // Same clicker as vote with a different value, so a later receipt should replace vote in
        // the same slot.
        otherVote = new Vote(1, 106691, 2, 0);

        strangeVote = new Vote(1, 106691, 4, 0);
        
        wrongVote = new Vote(1, 106691, 3, 0);

	}

    /**
     * Votes 1, 2, ... of team 1's first players on a new question with answers3, whose map order
     * is strange, wrong, correct; returns the team's score.
     */
    private double score(GameFlowModel.State state, int... values)
    {
        // A new Question per call avoids the rule that a team is scored once, so one test can
        // score the same team many times.
        Question q = new Question(questionText, answers3);
        Team team = Team.findTeam(106691);
        // Consecutive IDs from 106691 are assumed to be on the same team, which getTeamScoreTest
        // ensures by registering 106691 to 106693.
        for (int i = 0; i < values.length; i++)
            q.receiveVote(team, new Vote(1, 106691 + i, values[i], 0));
        return q.getTeamScore(team, state);
    }

    public void registerPlayerTest()
    {
        // A player registered twice still counts once, so one vote is every present player's.
        Team team = Team.findTeam(106691);
        Question.registerPlayer(team, vote);
        Question.registerPlayer(team, vote);
        // One present player voting 3, the correct answer, counts 1. Because every present player
        // agrees, the bonus applies, giving 1 + 10 = 11.
        TestCase.assertEquals(11.0, score(GameFlowModel.State.round_1, 3));
        // Only registered players' votes are stored.
        q1.receiveVote(team, badVote);
        TestCase.assertNull(q1.getVotes()[0][1]);
    }

    public void getTeamScoreTest()
    {
        Team team = Team.findTeam(106691);
        for (int id = 106691; id <= 106693; id++)
            Question.registerPlayer(team, new Vote(1, id, 1, 0));
        // The count of the most common answer, with no bonus unless every player agrees
        TestCase.assertEquals(2.0, score(GameFlowModel.State.round_1, 3, 3, 1));
        // All three players vote 3, so the count is 3, and unanimity adds 10, giving 13.
        TestCase.assertEquals(13.0, score(GameFlowModel.State.round_1, 3, 3, 3));
        // Doubled in round 2, unless the answer is strange
        TestCase.assertEquals(26.0, score(GameFlowModel.State.round_2, 3, 3, 3));
        // Votes 3, 3, 1 give a count of 2 with no bonus, doubled in round 2 to 4.
        TestCase.assertEquals(4.0, score(GameFlowModel.State.round_2, 3, 3, 1));
        // Value 1 is the strange answer, first in map order, so 3 + 10 = 13 is left undoubled.
        TestCase.assertEquals(13.0, score(GameFlowModel.State.round_2, 1, 1, 1));
        // Nothing for a wrong answer
        TestCase.assertEquals(0.0, score(GameFlowModel.State.round_2, 2, 2, 2));
        // A team is scored once only
        q3.receiveVote(team, new Vote(1, 106691, 3, 0));
        // Only 106691 of the three registered players has voted, so the count is 1 with no bonus.
        // The repeated call returns 0 because the team has already been scored.
        TestCase.assertEquals(1.0, q3.getTeamScore(team, GameFlowModel.State.round_1));
        TestCase.assertEquals(0.0, q3.getTeamScore(team, GameFlowModel.State.round_1));
    }

    public void receiveVoteTest()
    {
        Team team = Team.findTeam(106691);
        Question.registerPlayer(team, vote);

        // Java fills the expected table with nulls, matching a question that has received no
        // votes. Both indexes follow getVotes: team first, then player.
        Vote[][] votes = new Vote[UpopVote.MAX_TEAMS][UpopVote.MAX_TEAM_SIZE];

        // No votes should be recorded yet
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q1.getVotes()[teamno][playerno]);
            }

        // Try to send in a good vote
        q1.receiveVote(team, vote);

        // One vote should be recorded
        votes[0][0] = vote;
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q1.getVotes()[teamno][playerno]);
            }

        // Try to send in a bad vote
        q1.receiveVote(team, badVote);

        // Now nothing should have changed
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q1.getVotes()[teamno][playerno]);
            }

        // Try changing vote
        q1.receiveVote(team, otherVote);

        // One vote should be recorded
        votes[0][0] = otherVote;
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q1.getVotes()[teamno][playerno]);
            }

        // q3 keeps its own vote table, so this vote fills q3's slot 0,0 independently of q1.
        q3.receiveVote(team, strangeVote);

        // One vote should be recorded
        votes[0][0] = strangeVote;
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q3.getVotes()[teamno][playerno]);
            }

        q3.receiveVote(team, wrongVote);

        // One vote should be recorded
        votes[0][0] = wrongVote;
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q3.getVotes()[teamno][playerno]);
            }

    }

    public void isVotingCompleteTest()
    {
        // Teams with no players don't hold it up.
        TestCase.assertTrue(q1.isVotingComplete());
        Team team1 = Team.findTeam(106691);
        Team team2 = Team.findTeam(106700);
        Question.registerPlayer(team1, vote);
        Question.registerPlayer(team2, new Vote(1, 106700, 1, 0));
        // No votes are cast here. Scoring a team is what the test expects to count it as done,
        // while team2's registered player keeps voting incomplete.
        q1.getTeamScore(team1, GameFlowModel.State.round_1);
        TestCase.assertFalse(q1.isVotingComplete());
        q1.getTeamScore(team2, GameFlowModel.State.round_1);
        TestCase.assertTrue(q1.isVotingComplete());
    }

    public void isWrongAnswerTest()
    {
        // Positions follow the map's order: strange, wrong, correct.
        TestCase.assertFalse(q3.isWrongAnswer(0));
        // These methods take zero-based positions, while vote values are one-based. The strange
        // answer at position 0 is the one voted as 1 in getTeamScoreTest.
        TestCase.assertTrue(q3.isWrongAnswer(1));
        TestCase.assertFalse(q3.isWrongAnswer(2));
        TestCase.assertTrue(q3.isStrangeAnswer(0));
    }

    public void isAcceptableTest()
    {
        // For three answers, the test expects the one-based values 1 to 3 to be accepted and 0 and
        // 4 rejected.
        TestCase.assertFalse(q3.isAcceptable(0));
        TestCase.assertTrue(q3.isAcceptable(1));
        TestCase.assertTrue(q3.isAcceptable(3));
        TestCase.assertFalse(q3.isAcceptable(4));
    }

	/**
	 * Tests are added by name because their names don't start with test, which a TestSuite built
	 * from the class would require. JUnit 3 runs each by reflecting on the name passed to the
	 * constructor.
	 */
	public static TestSuite suite() {
		TestSuite s= new TestSuite();
        s.addTest(new QuestionTest("registerPlayerTest"));
        s.addTest(new QuestionTest("getTeamScoreTest"));
        s.addTest(new QuestionTest("receiveVoteTest"));
        s.addTest(new QuestionTest("isVotingCompleteTest"));
        s.addTest(new QuestionTest("isAcceptableTest"));
        s.addTest(new QuestionTest("isWrongAnswerTest"));
		return s;
	}
}
