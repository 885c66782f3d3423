package fenrotor;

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

    /**
     * JUnit 3 runs the method whose name is passed here, so each suite entry must match a method
     * name exactly.
     */
    public QuestionTest(String s) {
        super(s);
    }

    @Override
    public void setUp()
    {
        questionText = "This is the question text.";

        answerText = "This is an answer";

        wrongAnswerText = "This is a wrong answer";

        strangeAnswerText = "This is a strange answer";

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

        // vote, otherVote, strangeVote and wrongVote share clicker ID 106691 and differ only in
        // value; badVote differs from vote only in its ID.
        vote = new Vote(1, 106691, 1, 0);

        badVote = new Vote(1, 106692, 1, 0);

        otherVote = new Vote(1, 106691, 2, 0);

        strangeVote = new Vote(1, 106691, 4, 0);
        
        wrongVote = new Vote(1, 106691, 3, 0);

	}

    public void registerPlayerTest()
    {
    }

    public void getTeamScoreTest()
    {
    }

    public void receiveVoteTest()
    {
        // The team is found from the same clicker ID the votes carry, and that player is
        // registered before any vote is sent.
        Team team = Team.findTeam(106691);
        Question.registerPlayer(team, vote);

        // Expected grid, all null at first, indexed [team][player] like getVotes().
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
        // The test expects the first accepted vote at slot [0][0].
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
                // badVote carries another clicker ID, so the grid is expected to stay unchanged.
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q1.getVotes()[teamno][playerno]);
            }

        // Try changing vote
        q1.receiveVote(team, otherVote);

        // One vote should be recorded
        votes[0][0] = otherVote;
        // A later vote from the same ID is expected to replace the earlier one in the same slot,
        // not take a new slot.
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q1.getVotes()[teamno][playerno]);
            }

        // q3 keeps its own grid, separate from q1's, and its answers map holds correct, wrong and
        // strange entries.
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
        // The slot is expected to hold only the latest vote, whatever its answer type.
        for (int teamno = 0; teamno < UpopVote.MAX_TEAMS; teamno++)
            for (int playerno = 0; playerno < UpopVote.MAX_TEAM_SIZE; playerno++)
            {
                TestCase.assertEquals("Unexpected vote recorded", votes[teamno][playerno],
                        q3.getVotes()[teamno][playerno]);
            }

    }

    public void isVotingCompleteTest()
    {
    }

    public void isWrongAnswerTest()
    {
    }

    public void isAcceptableTest()
    {
    }

	/**
	 * These method names end in "Test" and do not start with "test", so JUnit 3 finds them only
	 * through this suite, not by reflection.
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
