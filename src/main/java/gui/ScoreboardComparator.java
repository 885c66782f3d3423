/*
 * Orders team-score entries by score from highest to lowest, then by team order when scores tie.
 */
package gui;

import java.util.Comparator;
import java.util.Map;

/**
 * A simple helper class for ordering the scoreboard.
 */
public class ScoreboardComparator
 implements Comparator<Map.Entry<Team, Double> >
{
 public int compare(Map.Entry<Team, Double> et1, Map.Entry<Team, Double> et2)
 {
   Team t1 = et1.getKey();
   Double d1 = et1.getValue();
   Team t2 = et2.getKey();
   Double d2 = et2.getValue();
   // Comparing d2 to d1 puts higher scores first: with scores 5.0 and 3.0 the result is negative.
   int result = d2.compareTo(d1);
   if (result == 0)
     result = t1.compareTo(t2);
   return result;
  }
}
