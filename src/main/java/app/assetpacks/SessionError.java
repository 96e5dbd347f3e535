/*
 * Carries a session failure as an error code, a time in milliseconds and a detail string, on top
 * of the id and name held by ExtractionBase.
 */
package app.assetpacks;

public final class SessionError extends ExtractionBase {
    public final int errorCode;
    public final long timeMillis;
    public final String detail;

    public SessionError(int id, String name, int errorCode, long timeMillis, String detail) {
        super(id, name);
        this.errorCode = errorCode;
        this.timeMillis = timeMillis;
        this.detail = detail;
    }
}
