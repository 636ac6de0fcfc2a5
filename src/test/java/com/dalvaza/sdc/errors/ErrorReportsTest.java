/*
 * Checks the messages of three error reports. The first is a CompilationException built from
 * several CompilationErrors. The second is a ParseException describing the token found after the
 * last consumed one and the token sequences expected. The third is the TypedException that
 * SDCErrors throws for an invalid configuration value.
 */
package com.dalvaza.sdc.errors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalvaza.dataintegration.sdc.aggregation.parser.ParseException;
import com.dalvaza.dataintegration.sdc.aggregation.parser.Token;
import com.dalvaza.util.TypedException;

import java.util.List;

import org.junit.jupiter.api.Test;

class ErrorReportsTest {
    @Test
    void compilationExceptionListsEveryError() {
        // The three constructors cover a kind with a line and start and end columns, a kind with a
        // Location spanning two other Locations, and a bare message. The expected text shows the
        // span running from the first Location's start, 1:2, to the second one's end, 2:7.
        CompilationException e = new CompilationException(List.of(
            new CompilationError(CompilationError.ErrorKind.PARSING, 3, 5, 9, "unexpected ')' "),
            new CompilationError(CompilationError.ErrorKind.TYPE,
                new Location(new Location(1, 2, 1, 4), new Location(2, 1, 2, 7)), "string expected"),
            new CompilationError("no rule")));
        // Each error gives one line, "kind: start-end: message", ending in a newline, the last one
        // included. The trailing space of the first message is dropped, and the bare error shows
        // neither a kind name nor a location.
        assertEquals("Parsing error: 3:5-3:9: unexpected ')'\n"
            + "Type error: 1:2-2:7: string expected\n"
            + "Error: no rule\n", e.getMessage());
        // An error built from a message alone reports line -1.
        assertEquals(-1, e.getCompilationErrors().get(2).getLineNumber());
    }

    @Test
    void parseExceptionNamesTheTokenFoundAndThoseExpected() {
        Token consumed = new Token();
        Token found = new Token();
        found.kind = 2;
        found.image = "x\ty";
        found.beginLine = 3;
        found.beginColumn = 5;
        Token end = new Token();
        consumed.next = found;
        found.next = end;
        // Token images indexed by kind: kind 0 is "<EOF>", and kind 2 is the "<IDENT>" of found.
        String[] images = { "<EOF>", "\";\"", "<IDENT>", "\")\"" };

        String eol = System.lineSeparator();
        // The longest expected sequence, {3, 0}, has two tokens, so two tokens are printed from
        // found on: <IDENT> with its image, the tab escaped as \t, then <EOF> for kind 0.
        // Sequences print one per line after four spaces. {1} gets a trailing "...", while {3, 0},
        // which ends in kind 0, does not. The line and column come from found.
        assertEquals("Encountered \" <IDENT> \"x\\ty \" <EOF>\" at line 3, column 5." + eol
            + "Was expecting one of:" + eol
            + "    \";\" ..." + eol
            + "    \")\" <EOF> " + eol
            + "    ", new ParseException(consumed, new int[][] { { 1 }, { 3, 0 } }, images).getMessage());
        assertEquals("Encountered \"<EOF>\" at line 0, column 0." + eol
            + "Was expecting:" + eol
            + "    \";\" ..." + eol
            + "    ", new ParseException(found, new int[][] { { 1 } }, images).getMessage());
    }

    @Test
    void invalidConfigurationValueThrowsATypedException() {
        // The thrown exception carries code 140001, and its message ends with the value after a
        // colon.
        TypedException e = assertThrows(TypedException.class, () -> SDCErrors.throwSDC_CONF_INVALID_VALUE("abc"));
        assertEquals(140001, e.getCode());
        assertEquals("Invalid value in SDC configuration: abc", e.getMessage());
        // With a null value the message stops at the fixed text, with no colon.
        assertEquals("Invalid value in SDC configuration",
            assertThrows(TypedException.class, () -> SDCErrors.throwSDC_CONF_INVALID_VALUE(null)).getMessage());
    }
}
