package gui;

import java.awt.Component;

import javax.swing.JTable;

/**
 *	Renders the ranked columns of the scoreboard: the team and score pair,
 *	and from round 2 the team and improvement pair. Rows there are ranks,
 *	not team numbers, so each cell takes the row color of the team ranked
 *	in its row instead of the team in column 0.
 */
public class RankingRenderer extends ScoreboardRenderer {

	static final long serialVersionUID = 20050112L;

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int col) {
		Component cell = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, col);
		// A pair's team stands in its first column, just left of the score.
		Object team = value instanceof Team ? value
				: table.getModel().getValueAt(row, table.convertColumnIndexToModel(col) - 1);
		cell.setBackground(((Team) team).getRowColor());
		return cell;
	}
}
