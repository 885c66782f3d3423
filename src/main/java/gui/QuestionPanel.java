package gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JEditorPane;
import javax.swing.border.LineBorder;

/**
 * The widget on which we draw the questions (and, eventually, the results).
 * In the massive window on the top of the screen full of big text.
 * This setText method intercepts the HTML text and supplies it with some &lt;style&gt; markup
 * which sets the font size, shrinking it while the text doesn't fit.
 */
public class QuestionPanel extends JEditorPane
{
  static final long serialVersionUID = 20050112L;
  
  public QuestionPanel()
  {
    setBorder(new LineBorder(Color.BLACK, 2));
    setBackground(Color.WHITE);
    setContentType("text/html");
    setFont(new Font(null, Font.BOLD, 36));
    setEditable(false);
  }
  
  @Override
  public void setText(String text)
  {
    if (text == null)
    {
      // A null text is passed through without style markup.
      super.setText(text);
      return;
    }
    int fontsize = 36; //start big
    String styleText = "<STYLE TYPE=\"text/css\"> " +
                       " div { font-size:" + fontsize + ";}" +
                       "</STYLE> <div>" + text + "</div>";
    super.setText(styleText);
    
    
    // Shrinks the font until the content fits in the height or the size limit is reached. The size
    // is lowered after each pass, so 36 is applied twice, then 32, 28 and 24; 24 is the smallest.
    while(getHeight() < getPreferredScrollableViewportSize().height &&
          fontsize > 20)
    {
      styleText = "<STYLE TYPE=\"text/css\"> " +
                  " div { font: arial ; font-size:" + fontsize + ";}" +
                  "</STYLE> <div>" + text + "</div>";
      super.setText(styleText);
      fontsize -= 4;
    }
  }
}
