/*
 * Wraps a string in the app's token type by passing it straight to BaseToken.
 */
package app.model;

import common.BaseToken;

public final class Token extends BaseToken {
  public Token(String value) {
    super(value);
  }
}
