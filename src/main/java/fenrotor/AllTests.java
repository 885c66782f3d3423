package fenrotor;

import junit.framework.Test;
import junit.framework.TestSuite;

import mirefen.MireFenTest;

/**
 * Collects the JUnit suites for questions, vote receiving and parsing.
 */
public class AllTests extends TestSuite 
{
	public AllTests()
	{
		addTest(QuestionTest.suite());
		addTest(VoteReceiverTest.suite());
		addTest(MireFenTest.suite());
	}	
	public static Test suite()
	{
		return new AllTests();
	}

}
