/*
 * Source span for AST nodes. It covers one token from begin to end, runs from the first token's
 * begin to the second token's end, or merges two existing spans.
 */
package com.dalvaza.dataintegration.sdc.aggregation.ast;

import com.dalvaza.dataintegration.sdc.aggregation.parser.Token;

public class Location extends com.dalvaza.sdc.errors.Location {
    public Location(Token token) {
        super(token.beginLine, token.beginColumn, token.endLine, token.endColumn);
    }
    public Location(Token beginToken, Token endToken) {
        super(beginToken.beginLine, beginToken.beginColumn, endToken.endLine, endToken.endColumn);
    }
    public Location(Location begin, Location end) {
        super(begin, end);
    }
}
