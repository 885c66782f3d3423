package gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *	This class extends DefaultTableCellRenderer so the scoreboard can have
 *	its current setup and require less work done in the Scoreboard class.
 *	These extra bonuses include bolding the text, custom colors for
 *	different rows, and big text.
 */
public class ScoreboardRenderer extends DefaultTableCellRenderer {



	static final long serialVersionUID = 20050112L;

	public static final float fontSize = 16F ;
	/**
	 * Gets the renderer for a single table cell component, and adds in the
	 * default renderer's options, a custom background color depending on the
	 * row being displayed, a text color depending on the value's marker, and
	 * bolds the text.
	 * 
	 * @param table the table this cell appears in.
	 * @param value the value for this specific cell.
	 * @param isSelected whether the cell is selected.
	 * @param hasFocus does the cell have focus?
	 * @param row what row the cell is in (zero-based).
	 * @param col what column the cell is in (zero-based).
	 * 
	 * @return a JLabel containing the data and now fully rendered.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		Component cell = super.getTableCellRendererComponent(table, value, 
				isSelected, hasFocus, row, col);
		// get team name to check color for.
		Team team = (Team)table.getModel().getValueAt(row, 0);
		cell.setBackground(team.getRowColor());
		// Foreground is set on every branch because the default renderer reuses one component for
		// all cells. "*" marks a wrong answer and "?" a strange one.
		if(value instanceof String && String.valueOf(value).endsWith("*")){
			cell.setForeground(Color.RED);
		} else if(value instanceof String && String.valueOf(value).endsWith("?")){
			cell.setForeground(Color.BLUE);
		} else{
			cell.setForeground(Color.BLACK);
		}
		cell.setFont(cell.getFont().deriveFont(Font.BOLD, fontSize));
		return cell;
		
	}


}
