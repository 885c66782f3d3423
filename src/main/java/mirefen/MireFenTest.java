/*
 * Checks that MireFen parses question files into SimpleElement trees, reading one XML fixture per
 * test from a directory relative to the working directory. Each test opens its file into the
 * shared reader field so tearDown can close it, and an IOException is turned into a test failure.
 */
package mirefen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Test case for MireFen
 *
 */
public class MireFenTest extends TestCase {

	/**
	 * A relative File resolves against the process's working directory, so these tests only find
	 * their fixtures when run from the folder containing upopvote.
	 */
	public final File DIRECTORY = new File("upopvote"+File.separator+"test"+File.separator+"mirefen");
	
	BufferedReader reader;

	public MireFenTest(String s) {
		super(s);
	}

	/** Closes the file that the test opened, whether it passed or failed. */
	protected void tearDown() throws IOException {
		// The suite builds a new instance per test, so reader stays null when the FileReader
		// constructor throws before assignment.
		if (reader != null) {
			reader.close();
		}
	}
	
	
	public void BasicTest() {
		// A missing fixture throws FileNotFoundException, an IOException, so it is reported as a
		// failure with its message rather than an error.
		try {
			reader = new BufferedReader(new FileReader(new File(DIRECTORY,"BasicTest.xml")));
			SimpleElement simpleElement = new MireFen().parse(reader);
			// The element text is trimmed because the text around the question in the fixture may
			// carry layout whitespace.
			TestCase.assertEquals("Unexpected text.", "What day of the year is Christmas?", simpleElement.getText().trim());
			TestCase.assertEquals("Unexpected tag.", "question", simpleElement.getTagName());
		} catch (IOException e) {
			TestCase.fail(e.getMessage());
		}
	}

	public void ChildrenTest() {
		try {
			reader = new BufferedReader(new FileReader(new File(DIRECTORY,"ChildrenTest.xml")));
			SimpleElement simpleElement = new MireFen().parse(reader);
			TestCase.assertEquals("Unexpected text.", "What day of the year is Christmas?", simpleElement.getText().trim());
			// getChildElements returns Object[], so each child is checked as a SimpleElement
			// before the casts below.
			Object[] objects = simpleElement.getChildElements();
			for(Object o: objects)
			{
				TestCase.assertTrue("Unexpected child type -- expected SimpleElement", o instanceof SimpleElement);
			}
			TestCase.assertEquals("Incorrect number of answers parsed", 4, objects.length);
			// Answers are compared untrimmed and in file order, so whitespace or reordering in the
			// fixture breaks these checks.
			TestCase.assertEquals("Answer parsed incorrectly", "December 25", ((SimpleElement) objects[0]).getText());
			TestCase.assertEquals("Answer tag parsed incorrectly", "answer", ((SimpleElement) objects[0]).getTagName());
			TestCase.assertEquals("Answer parsed incorrectly", "December 1", ((SimpleElement) objects[1]).getText());
			TestCase.assertEquals("Answer tag parsed incorrectly", "answer", ((SimpleElement) objects[1]).getTagName());
			TestCase.assertEquals("Answer parsed incorrectly", "July 4", ((SimpleElement) objects[2]).getText());
			TestCase.assertEquals("Answer tag parsed incorrectly", "answer", ((SimpleElement) objects[2]).getTagName());
			TestCase.assertEquals("Answer parsed incorrectly", "January 1", ((SimpleElement) objects[3]).getText());
			TestCase.assertEquals("Answer tag parsed incorrectly", "answer", ((SimpleElement) objects[3]).getTagName());
		} catch (IOException e) {
			TestCase.fail(e.getMessage());
		}
	
	}
	
	public void MultipleQuestionsTest() {
		try {
			reader = new BufferedReader(new FileReader(new File(DIRECTORY,"MultipleQuestionsTest.xml")));
			SimpleElement simpleElement = new MireFen().parse(reader);
			// In this fixture the root holds question elements as its children, two of them.
			Object[] questions = simpleElement.getChildElements();
			TestCase.assertEquals("Incorrect number of questions parsed", 2, questions.length);
			TestCase.assertEquals("Incorrect question parsed", "What day of the year is Christmas?", ((SimpleElement) questions[0]).getText().trim());
			TestCase.assertEquals("Incorrect question parsed", "What is the third day of the week?", ((SimpleElement) questions[1]).getText().trim());
		} catch (IOException e) {
			TestCase.fail(e.getMessage());
		}
	}
	
	/**
	 * Methods are added by name since they don't begin with test, so a class-based TestSuite would
	 * not find them.
	 */
	public static TestSuite suite() {
		TestSuite t = new TestSuite();
		t.addTest(new MireFenTest("BasicTest"));
		t.addTest(new MireFenTest("ChildrenTest"));
		t.addTest(new MireFenTest("MultipleQuestionsTest"));
		return t;
	}
}
