package gui;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

import fenrotor.Question;

/**
 * A widget which graphically describes the game.
 * It's a really large JTable, organized and rendered to look like the boxes
 * on the old Wall Street stock ticker boards.
 */
public class Scoreboard extends JScrollPane
{
  static final long serialVersionUID = 20050112L;

  public boolean showMostImproved;
  
  public JTable table;
  public ScoreboardModel model;
  
  /**
   * Ctor.  Initalizes the JTable with the model and its renderers.
   * 
   * Also sets the row height and the preferred size. 
   */
  public Scoreboard()
  {
    table = new JTable();
    model = new ScoreboardModel();
    
    table.setModel(model);
    this.setViewportView(table);
    
    table.setIntercellSpacing(new Dimension(0,0));
    table.setDefaultRenderer(Object.class, new ScoreboardRenderer());
    // Columns 1 to MAX_TEAM_SIZE come before the scoring columns, which run from here to the last
    // column.
    int firstScoringColumn = UpopVote.MAX_TEAM_SIZE + 1;
    int lastScoringColumn = model.getColumnCount() - 1;
    for (int i = firstScoringColumn; i <= lastScoringColumn; ++i)
    {
      // Renderers are looked up by column name, so the names must stay unique.
      table.getColumn(model.getColumnName(i)).setCellRenderer(new RankingRenderer());
    }
    
    // The row height is set before the view size is read below, so the preferred height reflects
    // it.
    table.setRowHeight(20);
    
    
    JViewport viewPort = this.getViewport();
    Dimension preferred = viewPort.getViewSize();
    // The extra 25 pixels leave room for the table header.
    preferred.setSize(preferred.width, preferred.height + 25);//for table header
    this.setPreferredSize(preferred);
    
    // Preferred height covers every row, so no vertical scrolling is offered.
    this.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
    
    for (int i = 1; i <= UpopVote.MAX_TEAM_SIZE; ++i)
    {
      // A preferred width of 1 keeps these columns as narrow as the table layout allows, leaving
      // the width to the others.
      table.getColumn(table.getColumnName(i))
        .setPreferredWidth(1);
    }
    table.getColumn(table.getColumnName(firstScoringColumn + 1))
      .setPreferredWidth(1);
  }
  
  /** Show all transmitter IDs on the scoreboard. */
  public void displayAllTransmitterIDs()
  {
    model.displayAllTransmitterIDs();
  }
  
  /**
   * Clear the ID section of the scoreboard.
   */
  public void clearIdSection()
  {
    model.clearIdSection();
  }
  
  /**
   * Report which team has most improved from the last round of questions to this one.
   */
  public void displayMostImproved()
  {
    model.displayMostImproved();
    
    //reinitialize the RankingRenderer
    int firstScoringColumn = UpopVote.MAX_TEAM_SIZE + 1;
    int lastScoringColumn = model.getColumnCount() - 1;
    for (int i = firstScoringColumn; i <= lastScoringColumn; ++i)
    {
      table.getColumn(model.getColumnName(i)).setCellRenderer(new RankingRenderer());
    }
    
    //fix width of variable-width columns
    for (int i = 1; i <= UpopVote.MAX_TEAM_SIZE; ++i)
    {
      table.getColumn(table.getColumnName(i))
        .setPreferredWidth(1);
    }
    table.getColumn(table.getColumnName(firstScoringColumn + 1))
      .setPreferredWidth(1);
    
    // The last column is narrowed too, since the structure change may have added it.
    table.getColumn(table.getColumnName(lastScoringColumn))
      .setPreferredWidth(1);
  }
  
  /**
   * Add a display column which shows how well the teams did on q, whether they voted for an answer
   * and whether it was correct.
   * @param q a Question that has just been voted on.
   */
  public void displayScoreSummary(Question q)
  {
    model.displayScoreSummary(q);
    repaint();
  }
  
  /**
   * Fetch the winner of the susbset of questions currently loaded into
   * this scoreboard's ScoreboardModel
   * @return winner, or tied team-pointers.
   */
  public Team[] getWinner()
  {
    return model.getWinner();
  }
  /**
   * Fetch the most-improved team of the subset of questions currently loaded into
   * this scoreboard's ScoreboardModel
   * @return most improved team, or a set/cluster of tied Team-pointers.
   */
  public Team[] getMostImproved()
  {
    return model.getMostImproved();
  }
}
