/*
 * Gathers the summary text of every question when the window starts closing, writes it all to one
 * file, then exits the program.
 */
package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;

import fenrotor.Question;

/**
 * 
 *	Generates a summary file containing the results of all the 
 *	questions.
 */
public class SummaryGenerator extends WindowAdapter {

	Collection<Collection<Question>> allQuestions;

	public SummaryGenerator(Collection<Collection<Question>> questions){
		super();
		this.allQuestions = questions;
	}
	public void windowClosing(WindowEvent e) {
		// Generate summary
		StringBuffer summary = new StringBuffer();
		for(Collection<Question> questionSet : allQuestions){
			for(Question question : questionSet){
				// Two newlines after each summary leave a blank line between questions in the
				// file.
				summary.append(question.writeSummary() + "\n\n");
			}
		}
		
		File summaryFile = null;
		try{
			// The path is relative to the working directory, so a missing upopvote folder makes
			// FileWriter throw an IOException.
			summaryFile = new File("upopvote" + File.separator + "summary.txt");
			BufferedWriter writer = new BufferedWriter(new FileWriter(summaryFile));
			writer.write(summary.toString());
			writer.close();
		}catch(IOException exception){
			System.out.println("Failed to generate summary file:  " + 
					summaryFile + "\n" + exception + ".  " + exception.getMessage());
		}

		// Runs even when writing failed, so closing the window always ends the program.
		System.exit(0);
	}
}
