/*
 * Plain mutable record filled by the parser: kind, text, and begin and end line and column, with
 * next linking tokens into a chain.
 */
package com.dalvaza.dataintegration.sdc.aggregation.parser;

/**
 * A token read by the parser: its kind, its text and its position, chained to the next token.
 */
public class Token {
  /** The kind of the token, an index into the parser's token images; 0 is the end of input. */
  public int kind;

  public int beginLine;
  public int beginColumn;
  public int endLine;
  public int endColumn;

  /** The text of the token. */
  public String image;

  /** The token read after this one, or null. */
  public Token next;
}
