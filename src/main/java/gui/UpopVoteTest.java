package gui;

import java.util.Random;

import fenrotor.VoteReceiver;

/**
 * Load generator: it opens the real frame without the receiver, then feeds simulated votes from
 * this thread.
 */
public class UpopVoteTest extends Thread
{
	private static final Random random=new Random();
	private static final boolean haveJalmeRo = false;
	private static final int MAX_MILLIS_BETWEEN_VOTES=1;
	private static final int id_modulus = 3;
	
	public UpopVoteTest()
	{
		UpopVote.main(new String[]{String.valueOf(haveJalmeRo)});
		start();
	}
	public void run()
	{
		try 
		{
			while(true)
			{
				// nextInt(1) is always 0, so this never waits and votes arrive continuously.
				sleep(random.nextInt(MAX_MILLIS_BETWEEN_VOTES));
				randomVote();
			}
		} catch (InterruptedException e) 
		{
			throw new RuntimeException(e.getMessage());
		}	
	}
	
	public void randomVote()
	{
		// The ID is a base value plus MAX_TEAM_SIZE per team plus the member index.
		int id = 106691 + UpopVote.MAX_TEAM_SIZE * random.nextInt(UpopVote.MAX_TEAMS) + random.nextInt(UpopVote.MAX_TEAM_SIZE);		
		// Only IDs divisible by 3 vote, which is about a third of the draws.
		if(id % id_modulus != 0)
		{
			return;
		}
		short vote = (short) (random.nextInt(10));
		// These nine IDs are team index 3 under the formula above, and they always vote 1.
		if(id >= 106718 && id <= 106726)
			vote = 1;
		// Confidence is -1, 0 or 1.
		short confidence = (short) (random.nextInt(3) - 1);
		
		VoteReceiver.receive(new short[]{1}, new int[]{id}, new short[]{vote}, new short[]{confidence});		
	}
	
	private int[] ids = new int[]{106741,106742,106743};
	private short[] votes = new short[]{1,1,1};
	private short[] confidences = new short[]{-1,1,1};
	private int index=0;
	
	public void nonRandomVote()
	{
		// The index moves on before it is used, so the first call uses index 1, then 2, then 0.
		index = (index + 1) % ids.length;
		VoteReceiver.receive(new short[]{1}, new int[]{ids[index]}, new short[]{votes[index]}, new short[]{confidences[index]});		
	}
	short[][] hardCodedVotes = 
	{
		{1,1,1,1,1,1,1,1,1},
		{2,3,2,3,2,3,2,3,2},
		{3,3,3,3,3,3,3,3,3},
		{3,3,3,3,3,4,4,4,4},
		{1,1,1,1,1,5,5,5,5},
		{2,2,2,2,2,2,2,2,2},
		// Real answers!
		{1,2,3,4,3,1,1,1,2}, //Fast
		{1,2,3,4,3,2,1,1,2}, //On Time - this shouldn't equal moderate, imho
		{1,2,3,4,2,2,1,1,2}, //On Time, if you stand back and frown
		{1,2,3,4,3,3,1,1,2}, //Moderate
		{1,2,1,4,3,3,1,1,2}, //Slow (and complicated)
		{1,1,1,4,1,3,1,1,2}, //Slow
		{1,2,3,4,3,3,1,1,2}, // This ones still "slow"
	};
	
	public void hardCodedVote()
	{
		for(int i=0;i<UpopVote.MAX_TEAMS;i++)
		{
			for(int j=0;j<UpopVote.MAX_TEAM_SIZE;j++)
			{
				// Row i is team i and column j is member j, so every row needs MAX_TEAM_SIZE
				// entries.
				VoteReceiver.receive(new short[]{1}, new int[]{Team.values()[i].getIDs()[j]}, new short[]{hardCodedVotes[i][j]},new short[]{1});
			}				
		}
	}
	
	public static void main(String[] args)
	{
		new UpopVoteTest();
	}
}
