/*
 * Loads a question file into an ordered list of questions and steps through it. next hands out the
 * questions in file order. Calling it past the last question sums each question's round 1 team
 * scores into a per-team total, marks the set finished and throws. getTeamScore reads those totals
 * and refuses to answer until then.
 */
package fenrotor;

import gui.GameFlowModel;
import gui.Team;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Vector;

import fenrotor.Question.AnswerType;

import mirefen.MireFen;
import mirefen.SimpleElement;

public class QuestionSet {
	/**
	 * Starts at -1 so the first next() returns the question at index 0.
	 */
	private int currentQuestion=-1;
	private Vector<Question> questions=new Vector<Question>();
	private HashMap<Team, Integer> teamScore=null;
	private boolean finished=false;
	
	private QuestionSet() { }
	
	public void add(Question q) {
		questions.add(q);
	}

	public Question next() throws ArrayIndexOutOfBoundsException {
		if(questions.size()<=currentQuestion+1) { 
			storeTeamScores();
			throw new ArrayIndexOutOfBoundsException("No more questons in the set."); 
		} // TODO? Throw nullpointerexception instead
		currentQuestion++;
		return questions.get(currentQuestion);
	}
	
	/**
	 * Each question's score is cast to int before adding; a team already scored on a question adds
	 * 0, since Question hands out a team's score only once.
	 */
	private void storeTeamScores() {
		teamScore=new HashMap<Team, Integer>();
		for(Team t : Team.values()) {
			teamScore.put(t, 0);
		}
		for(Question q : questions) {
			for(Team t : Team.values()) {
				teamScore.put(t, (int) (teamScore.get(t) + q.getTeamScore(t, GameFlowModel.State.round_1)));
			}
		}
		finished=true;
	}
	
	public int getTeamScore(Team t) {
		if(finished) { return teamScore.get(t); }
		else { throw new RuntimeException("Must complete all questions before calling."); }
	}
	
	/**
	 * A missing file becomes a RuntimeException; other read errors propagate as IOException, and
	 * the reader is closed either way.
	 */
	public static QuestionSet parseQuestionsFile(File f) throws IOException {
		try (BufferedReader reader=new BufferedReader(new FileReader(f))) {
			SimpleElement allQuestions = new MireFen().parse(reader);

			QuestionSet qs=new QuestionSet();
			simpleElementToQuestionSet(allQuestions, qs);

			return qs;

		} catch (FileNotFoundException e1) {
			throw new RuntimeException("File not found / file selection dialog not implemented");
		}

	}

	/**
	 * An "upopvote" element recurses into its children, so these elements may nest; a "question"
	 * element becomes a Question; any other tag throws. Only correct and wrong answer types are
	 * produced here, so a "strange-answer" child is rejected as an unknown tag.
	 */
	private static void simpleElementToQuestionSet(SimpleElement simpleElement, QuestionSet questionSet) {
		if(simpleElement.getTagName().equalsIgnoreCase("upopvote")) {
			for(Object o : simpleElement.getChildElements()) {
				SimpleElement child=(SimpleElement) o;
				// Recursively gather elements from children
				simpleElementToQuestionSet(child, questionSet); 
			}
		}
		else if(simpleElement.getTagName().equalsIgnoreCase("question")) {
			Vector<String> answers = new Vector<String>();
			HashSet<String> incorrectAnswers = new HashSet<String>();
			for(Object o : simpleElement.getChildElements()) {
				SimpleElement child=(SimpleElement) o;
				if(child.getTagName().equalsIgnoreCase("answer")) {
					answers.add(child.getText().trim());
				}
				else if(child.getTagName().equalsIgnoreCase("wrong-answer")) {					
					answers.add(child.getText().trim());
					incorrectAnswers.add(child.getText().trim());
				}
				else if (child.getTagName().equalsIgnoreCase("time")) {
					// time elements are ignored
				}
				else {
					throw new RuntimeException("Error parsing SimpleElement.  Unkown tag: "+child.getTagName());
				}
			}
			// Answers keep their file order; an answer text listed twice keeps one entry, and it
			// is wrong if either listing was a wrong-answer.
			LinkedHashMap<String, AnswerType> answerMap = new LinkedHashMap<String, AnswerType>();
			for(String answer : answers) {
				answerMap.put(answer, (incorrectAnswers.contains(answer)) ? AnswerType.wrong : AnswerType.correct);
			}
			questionSet.add(new Question(simpleElement.getText().trim(), answerMap));
		}
		else {
			throw new RuntimeException("Error parsing SimpleElement.  Unkown tag: "+simpleElement.getTagName());
		}
	}

	public String toString() {
		StringBuilder s=new StringBuilder();
		for(Question q : questions) {
			s.append(q);
		}
		return s.toString();
	}
}
