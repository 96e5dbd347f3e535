/*
 * Exception for asset pack download failures, whose message names the error code and, for codes
 * found in ErrorCodes, its name and a reference link.
 */
package app.assetpacks;

import ba.ErrorCodes;
import ha.BaseException;

import java.util.HashMap;

public final class AssetPackDownloadException extends BaseException {
    /**
     * Because the super call must come first, describe runs even for 0. The exception for 0 is
     * thrown only after that message has been built.
     */
    public AssetPackDownloadException(final int errorCode) {
        super(describe(errorCode));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    /**
     * Builds the message from two maps keyed by code. Example: a code absent from
     * ErrorCodes.NAMES, say 7, gives "Asset Pack Download Error(7): " with an empty description.
     */
    private static String describe(final int errorCode) {
        final Object[] args = new Object[2];
        args[0] = errorCode;
        final HashMap names = ErrorCodes.NAMES;
        final Integer code = errorCode;
        String description = "";
        if (names.containsKey(code)) {
            final String name = (String) names.get(code);
            // The anchor is looked up only for codes found in NAMES, so a code present in URLS but
            // not in NAMES still gets an empty description.
            final String anchor = (String) ErrorCodes.URLS.get(code);
            final StringBuilder builder = new StringBuilder(String.valueOf(name).length() + 113 + String.valueOf(anchor).length());
            builder.append(name);
            builder.append(" (https://developer.android.com/reference/com/google/android/play/core/assetpacks/model/AssetPackErrorCode.html#");
            builder.append(anchor);
            builder.append(")");
            description = builder.toString();
        }
        args[1] = description;
        return String.format("Asset Pack Download Error(%d): %s", args);
    }
}
