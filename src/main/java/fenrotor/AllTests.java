/*
 * Gathers the JUnit suites for questions, vote receiving, the XML parser, the game flow and
 * scoreboard models, the vote connector, the ActiveX container and the program into one suite.
 */
package fenrotor;

import junit.framework.Test;
import junit.framework.TestSuite;

import gui.GameFlowModelTest;
import gui.ProgramTest;
import gui.ScoreboardModelTest;
import jalmero.JComActiveXContainerTest;
import mirefen.MireFenTest;

public class AllTests extends TestSuite 
{
	public AllTests()
	{
		addTest(QuestionTest.suite());
		addTest(VoteReceiverTest.suite());
		addTest(MireFenTest.suite());
		addTest(GameFlowModelTest.suite());
		addTest(ScoreboardModelTest.suite());
		addTest(JalmeRoUpopVoteConnectorTest.suite());
		addTest(JComActiveXContainerTest.suite());
		addTest(ProgramTest.suite());
	}	
	public static Test suite()
	{
		return new AllTests();
	}

}
