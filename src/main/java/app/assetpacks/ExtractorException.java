/*
 * Unchecked exception for a failed extraction that carries an integer code. The constructors
 * without a code set it to -1, and the others store the given code.
 */
package app.assetpacks;

/** An exception that is thrown when extraction failed. */
public final class ExtractorException extends RuntimeException {

  public final int code;

  public ExtractorException(String msg) {
    super(msg);
    this.code = -1;
  }

  public ExtractorException(String msg, int code) {
    super(msg);
    this.code = code;
  }

  public ExtractorException(String msg, Exception cause) {
    super(msg, cause);
    this.code = -1;
  }

  public ExtractorException(String msg, Exception cause, int code) {
    super(msg, cause);
    this.code = code;
  }
}
