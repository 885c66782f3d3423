package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.SwingUtilities;

import fenrotor.Question;
import fenrotor.VoteReceiver;

/**
 * This is an extremely fundamental class.  It does the following:
 * 1) Keeps track of what state the game is in (pre-first question, first round, between the rounds, second round, et al)
 * 2) Obeys the pause/next/addTime/removeTime commands the user inputs from the timerPanel's buttons
 * 3) Contains only the timer thread for the application, and keeps track of game-progress and time-remaining.
 * 
 *
 */
public class GameFlowModel implements Runnable, ActionListener
{
  public static final long serialVersionUID = 20050112L;
  public static final int DEFAULT_QUESTION_TIME = 60;
  
  /** Keep track of where we are in the game. */
  public enum State {idle, registration, round_1, round_1_winner, inter_round_text, round_2, round_2_winner};
  private State m_state = State.idle;
  private int m_questionNumber = 0;
  /**
   * Starts paused; the first next() unpauses, since next() flips the pause whenever it is set.
   */
  private boolean m_paused = true;
  private int m_remainingTime = 0;
  private UpopVote m_upopVote;
  private QuestionPanel m_qp;
  private Vector<Question> m_round1Questions;
  private Vector<Question> m_round2Questions;
  private Scoreboard m_sb;
  private TimerPanel m_tp;
  private Thread m_timerThread;
  
  /**
   * Ctor.  The UpopVote class calls this on initialization. 
   */
  public GameFlowModel(UpopVote g,
                       Vector<Question> round1Questions,
                       Vector<Question> round2Questions)
  {
    m_upopVote = g;
    m_qp       = g.getQuestionPanel();
    m_sb       = g.getScoreboard();
    m_tp       = g.getTimerPanel();
    m_round1Questions = round1Questions;
    m_round2Questions = round2Questions;
    m_tp.addButtonListener(this);
    
    // The timer thread starts as soon as the model is built and ticks even while idle.
    m_timerThread = new Thread(this, "Timer");
    m_timerThread.start();
  }
  
  /**
   * Return a text message descriptive of the current state of the game, in full detail
   * if it's running.
   */
  public String getGameStateString()
  {
    switch (m_state)
    {
      case idle:
        return "Welcome to the Groupthink Specification Exercise";
      case registration:
        return "Registration mode";
      case round_1:
        // Question numbers are kept zero-based and shown one-based, e.g. index 0 of 10 reads
        // "Question 1 of 10".
        return "Question " + (m_questionNumber + 1) + " of " + m_round1Questions.size();
      case round_1_winner:
        return "Groupthink Specification Exercise";
      case inter_round_text:
        return "Groupthink Specification Exercise";
      case round_2:
        return "Question " + (m_questionNumber + 1) + " of " + m_round2Questions.size();
      case round_2_winner:
        return "Groupthink Specification Exercise";
      default:
        throw new RuntimeException("Unexpected state type: " + m_state);
    }
  }
  
  /**
   * Return a key name signifying where we are in the game. 
   */
  public State getGameState()
  {
    return m_state;
  }
  
  /**
   * The Timer thread, which ticks the timer down once a second. Each tick runs on the event
   * thread, as the buttons do, so a tick and a button never change the game at the same time.
   */
  public void run()
  {
    try
    {
      Thread me = Thread.currentThread();
      // Loops only while this thread is still the one recorded as the timer thread.
      while (m_timerThread == me)
      {
        Thread.sleep(1000L);
        SwingUtilities.invokeLater(this::decrementTimer);
      }
    }
    catch (InterruptedException ie)
    {
      run();
    }
  }
  
  /**
   * Receive a command from the button panel.
   */
  public void actionPerformed(ActionEvent e)
  {
    String action = e.getActionCommand();
    if ("Advance".equals(action))
    {
      next();
    }
    else if ("Pause".equals(action))
    {
      pause();
    }
    else if ("Add 10s".equals(action))
    {
      addTime();
    }
    else if ("Remove 10s".equals(action))
    {
      removeTime();
    }
  }
  
  /**
   * Decrement the timer. 
   */
  public synchronized void decrementTimer()
  {
    // Time at 1 or below is never counted down; a paused timer keeps its value.
    if (m_remainingTime > 1)
    {
      if (!m_paused)
      {
        m_remainingTime--;
        m_tp.setTime(m_remainingTime);
      }
    }
    // A question ends once the count reaches 1, e.g. from 60 after 59 unpaused ticks; endQuestion
    // then shows 0.
    if (m_remainingTime == 1)
    {
      if (m_state == State.round_1 || m_state == State.round_2)
      {
        m_remainingTime = 0;
        endQuestion();
      }
    }
  }
  
  /**
   * A plumbing function which is shared by other methods. 
   */
  private void startQuestion()
  {
    // Each round's list needs at least one question, since round start reads index 0.
    assert (m_state == State.round_1 || m_state == State.round_2);
    Question q;
    if (m_state == State.round_1) q = m_round1Questions.get(m_questionNumber);
    else                          q = m_round2Questions.get(m_questionNumber);
    m_sb.displayAllTransmitterIDs();
    m_qp.setText(q.toString(false));
    m_remainingTime = DEFAULT_QUESTION_TIME;
    m_tp.setTime(m_remainingTime);
    VoteReceiver.setDestination(q);
  }
  
  /**
   * A plumbing function which is shared by other methods.
   */
  private void endQuestion()
  {
    assert (m_state == State.round_1 || m_state == State.round_2);
    // Votes stop being routed to the question before its answer is revealed.
    VoteReceiver.setDestination(null);
    // Zero remaining time marks the question as ended; next() and the timer buttons rely on it.
    m_remainingTime = 0;
    m_tp.setTime(0);
    Question q;
    if (m_state == State.round_1) q = m_round1Questions.get(m_questionNumber);
    else                          q = m_round2Questions.get(m_questionNumber);
    m_qp.setText(q.toString(true));
    m_sb.displayScoreSummary(q);
  }
  
  /**
   * Advance the game state.  This function is tightly integrated
   * with the titlebar and the other UpopVote components;
   * the title bar is updated after every change.
   */
  public void next()
  {
    // Any advance resumes the timer.
    if (m_paused) pause();
    switch (m_state)
    {
      case idle:
        m_state = State.registration;
        break;
      case registration:
        m_state = State.round_1;
        m_questionNumber = 0;
        startQuestion();
        break;
      case round_1:     
      {
        // While a question is running, the first click only ends it and shows the results; the
        // next click moves on.
        if (m_remainingTime > 0)
        {
          //Usually we advance to the case round_1 -> round_1_winner.
          //But if we're currently showing a question, the first skip of "next"
          // merely causes it to show the result summary,
          // and a second click will result in the next question.
          endQuestion();
          break;
        }
        else
        {
          m_questionNumber = m_questionNumber + 1;
          if (m_questionNumber < m_round1Questions.size())
          {
            startQuestion();
            break;
          }
          //No questions left; declare round-1 victors.
          m_state = State.round_1_winner;
          m_sb.clearIdSection();
          Team[] winners = m_sb.getWinner();
          String winText = "Congratulations to: <ul>";
          for (Team w : winners) winText += "<li>" + w.toString();
          winText += "</ul>";
          m_qp.setText(winText);
        }
      }
        break;
      case round_1_winner: 
        m_state = State.inter_round_text;
        m_sb.displayMostImproved();
        m_qp.setText("Round 2 changes<br><ul>" +
                      "<li>Some answers are marked as wrong<ul>" +
                         "<li>Violates requirements</li>" +
                         "<li>Impossible behavior</li>" +
                      "</ul></li>" +
                      "<li>All point values are doubled<br>" +
                      "<li>Two winning teams<ul>" +
                      "<li>Highest overall score</li>" +
                      "<li>Most improved</li>" +
                      "</ul></li></ul>");
        break;
      case inter_round_text:
        m_state = State.round_2;
        m_questionNumber = 0;
        startQuestion();
        break;
      case round_2:
      {
        if (m_remainingTime > 0)
        {
          //Usually we advance to the case round_2 -> round_2_winner.
          //But if we're currently showing a question, the first skip of "next"
          // merely causes it to show the result summary,
          // and a second click will result in the next question.
          endQuestion();
          break;
        }
        else
        {
          m_questionNumber = m_questionNumber + 1;
          if (m_questionNumber < m_round2Questions.size())
          {
            startQuestion();
            break;
          }
          //No questions left; declare round-2 victors.
          m_state = State.round_2_winner;
          m_sb.clearIdSection();
          Team[] winners = m_sb.getWinner();
          Team[] mostImproved = m_sb.getMostImproved();
          String winText = "Congratulations to <ul>";
          for (Team w : winners) winText += "<li>" + w.toString() + " (high score)</li>";
          for (Team w : mostImproved) winText += "<li>" + w.toString() + " (most improved)</li>";
          winText += "</ul>";
          m_qp.setText(winText);
        }
      }
        break;
      // The final state; the title is still refreshed below.
      case round_2_winner:
        //Do nothing.
        break;
      default:
        throw new RuntimeException("Unexpected state type: " + m_state);
    }
    // Runs after every transition, including the no-op one.
    m_upopVote.setTitle(getGameStateString());
  }
  
  /**
   * Pause, or un-pause the timer.  This is bound to
   * the "Pause" button.
   */
  public void pause()
  {
    m_paused = !m_paused;
    VoteReceiver.setPaused(m_paused);
  }
  
  /**
   * Add 10 seconds on the timer.  This is bound to
   * the "Add 10s" button.
   */
  public void addTime()
  {
    // Adds time only during a running question and only below 90, so the most reachable is 99.
    if (m_remainingTime > 0 && m_remainingTime < 90)
    {
      m_remainingTime = m_remainingTime + 10;
      m_tp.setTime(m_remainingTime);
    }
  }
  
  /**
   * Subtract 10 seconds on the timer.  This is bound to
   * the "Remove 10s" button.
   */
  public void removeTime()
  {
    if (m_remainingTime > 0)
    {
      // At 10 seconds or less, removing time ends the question by advancing instead of reaching
      // zero.
      if (m_remainingTime > 10)
      {
        m_remainingTime = m_remainingTime - 10;
        m_tp.setTime(m_remainingTime);
      }
      else
      {
        next();
      }
    }
  }
 
}
