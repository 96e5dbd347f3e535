package app.assetpacks;

import java.io.File;
import java.io.FilenameFilter;

/** FilenameFilter that accepts APKs whose names start with the assigned prefix and a dash. */
public final class ApkFilenameFilter implements FilenameFilter {

  public final String prefix;

  public ApkFilenameFilter(final String prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean accept(final File dir, final String filename) {
    // A null prefix becomes "null-", so only names starting with that text match.
    return filename.startsWith(String.valueOf(prefix).concat("-")) && filename.endsWith(".apk");
  }
}
