/*
 * Runs the whole game through Knot, with the given player names as arguments and the chat text on
 * stdin. It captures everything printed and compares it with the exact head lines expected.
 */
package dev.velsarix.headpulsessc;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.fabricmc.loader.Knot;

import org.junit.Test;

public class HeadPulseSSCTest {
	private static String start(String chat, String... players) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(chat.getBytes()));
		System.setOut(new PrintStream(printed));
		// Sends stderr to the new capture stream as well, so log lines from either stream land in
		// the same string.
		System.setErr(System.out);
		Knot.main(players);
		System.setOut(out);
		System.setErr(err);
		// The dot does not match a newline, so a line such as "INFO HeadPulseSSC is active" is cut
		// down to just the phrase. Any other printed line is kept and would fail the test.
		return printed.toString().replaceAll(".*(HeadPulseSSC is active).*", "$1");
	}

	@Test
	public void chatHeads() throws Exception {
		// The expected text has chat heads only for Alex and Steve, and none for Alexis, the
		// system line or the second line of the split message. It also has the tab heads at x 160
		// (320 / 2) with y 10 and 19 (10 + 9 × row). The "parts" value is the count of visible
		// model parts.
		assertEquals("HeadPulseSSC is active\nhead Alex at 4,147 size 9 parts 3\nhead Steve at 4,165 size 9 parts 3\n"
			+ "head Steve at 4,192 size 9 parts 3\nhead Alex at 160,10 size 8 parts 3\nhead Steve at 160,19 size 8 parts 3\n",
			start("<Alex> hi Steve\nServer restarts: Alex\n<Steve> hi\\nagain\n<Alexis> hi all\n<Steve> AlexWho?", "Alex", "Steve"));
	}

	@Test
	public void tabListHeads() throws Exception {
		// With empty chat, only the two tab list heads for rows 0 and 1 are printed.
		assertEquals("HeadPulseSSC is active\nhead Alex at 160,10 size 8 parts 3\nhead Steve at 160,19 size 8 parts 3\n",
			start("", "Alex", "Steve"));
	}
}
